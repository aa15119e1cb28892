/*
 * Assembles a new PSD image in memory from PsdOptions. It enforces the palette rule for color
 * modes 2 and 8, fills and validates a header, converts the palette into PSD color data, builds
 * the resource blocks and passes every section to ImageContainer.create. The result is null when
 * the options are not PsdOptions or the stream is null.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.imageoptions.PsdOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.psdheader.ColorDataSection;
import com.aspose.imaging.internal.psdheader.ImageDataSection;
import com.aspose.imaging.internal.psdheader.ImageResourcesSection;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public class PsdImageCreator implements IImageCreator {
    /**
     * 256 entries of three bytes each gives 768; PALETTE_ENTRY_COUNT divides back to 256.
     */
    public static final int RGB_PALETTE_LENGTH = 256 * 3;
    public static final int PALETTE_ENTRY_COUNT = RGB_PALETTE_LENGTH / 3;

    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        ImageContainer result = null;
        PsdOptions psdOptions = ValueConverter.tryCast(imageOptions, PsdOptions.class);
        if (psdOptions != null && imageStream != null) {
            IColorPalette palette = psdOptions.getPalette();
            // Modes 2 and 8, which the message calls indexed and duotone, cannot be built without
            // a palette.
            if ((psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) && palette == null) {
                throw new PsdImageException("Cannot create a new indexed or duotone psd image while palette is not specified.");
            }

            PsdHeader header = new PsdHeader();
            header.setDepth(psdOptions.getChannelBitsCount());
            header.setChannelCount(psdOptions.getChannelsCount());
            header.setColorMode(psdOptions.getColorMode());
            header.setHeight(height);
            header.setWidth(width);
            // Runs after all five header values are set and before any section is built, so a bad
            // header fails before palette work starts.
            header.validate();

            ColorDataSection colorData = new ColorDataSection();
            // For these modes the palette is replaced by its PSD form, so the resource blocks and
            // the container see the converted palette. Other modes keep the options' palette,
            // which may be null, and empty color data.
            if (psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) {
                IndexedPalette psdPalette = PsdPaletteUtils.createPsdPalette(psdOptions.getPalette());
                colorData.setData(psdPalette.getPaletteBytes());
                palette = psdPalette;
            }

            ImageResourcesSection imageResources = new ImageResourcesSection();
            // Starts from the new section's own blocks. A transparent RgbColorPalette adds a block
            // and needs version 6 or later.
            imageResources.setResources(PsdPaletteUtils.getResourceBlocks(imageResources.getResources(), palette, psdOptions.getVersion()).toArray(new ResourceBlock[0]));
            LayerAndMaskWriter layerAndMaskSection = new LayerAndMaskWriter();
            ImageDataSection imageData = new ImageDataSection();
            imageData.setCompressionMethod(psdOptions.getCompressionMethod());
            result = ImageContainer.create(header,
                    colorData,
                    imageResources,
                    layerAndMaskSection,
                    imageData,
                    palette,
                    psdOptions.getVersion(),
                    null,
                    true);
        }

        return result;
    }
}
