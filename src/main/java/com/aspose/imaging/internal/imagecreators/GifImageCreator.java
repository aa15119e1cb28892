/*
 * Builds a one-frame GIF from GifOptions. It settles the global palette, packs the screen flags,
 * checks that the palette size agrees with the descriptor, works out the bits needed to index the
 * palette, and joins one full-size frame to the descriptor. Any other options type gives null.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.GifImage;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gifpixels.GifScreenDescriptor;

public class GifImageCreator implements IImageCreator {

    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        GifImage result = null;
        GifOptions gifOptions = ValueConverter.<GifOptions>tryCast(imageOptions, GifOptions.class);
        if (gifOptions != null) {
            IColorPalette palette = gifOptions.getPalette();
            boolean sorted = false;
            // Without a palette, the default 8-bit palette is used and sorted stays false; the
            // options' sorted setting counts only for a supplied palette.
            if (palette == null) {
                palette = ColorPaletteHelper.create8Bit();
            } else {
                sorted = gifOptions.isPaletteSorted();
            }

            int paletteSize = palette.getEntriesCount();
            byte flags = GifScreenDescriptor.composeFlags(paletteSize, true, sorted, gifOptions.getColorResolution());
            // Only the low 16 bits of the width and height survive; for example, 65537 becomes 1.
            GifScreenDescriptor globalScreenDescriptor = new GifScreenDescriptor((short) (width & 0xFFFF), (short) (height & 0xFFFF), flags, gifOptions.getBackgroundColorIndex(), gifOptions.getPixelAspectRatio());
            int screenPaletteSize = globalScreenDescriptor.getColorTableSize();
            // An empty palette skips this check; otherwise the descriptor's table size must equal
            // the entry count.
            if (screenPaletteSize != paletteSize && paletteSize > 0)
                throw new GifImageException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");

            // Bits needed to index the palette, at least 1: 2 entries give 1, 16 give 4, 100 give
            // 7 and 256 give 8.
            int fieldDataStartPos = 1;
            int sizeMultiptlier = 2;
            while (sizeMultiptlier < palette.getEntriesCount()) {
                sizeMultiptlier <<= 1;
                fieldDataStartPos++;
            }

            // Caps the value at 8 for palettes larger than 256 entries.
            if (fieldDataStartPos > 8)
                fieldDataStartPos = 8;

            // The single frame starts at the origin and spans the whole screen.
            GifFrameBlock block = new GifFrameBlock(0, 0, (short) (width & 0xFFFF), (short) (height & 0xFFFF), null, false, gifOptions.getInterlaced(), (byte) fieldDataStartPos);
            result = GifImage.createFromParts(globalScreenDescriptor, new IGifBlock[]{block}, palette, gifOptions.hasTrailer(), block);
        }

        return result;
    }
}
