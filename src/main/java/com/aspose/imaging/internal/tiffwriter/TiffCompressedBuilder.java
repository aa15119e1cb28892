/*
 * Adapts the tiled builder for palette images: photometric interpretation defaults to palette
 * color, and a color map tag is built from a generated palette. Each override reads the user's
 * options through getOptions and writes the resolved value into the builder's own options from
 * getOptions2. It then takes that tag back out of their tag list and appends it to the builder's
 * tags.
 */
package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.helpers.Predicate;

/**
 * Class TiffCompressedBuilder.
 */
public class TiffCompressedBuilder extends TiffTiledBuilder
{
    /**
     * Initializes a new instance of the {@link TiffCompressedBuilder} class.
     *
     * @param image The image.
     * @param options The options.
     * @param tiffBound The tiff bound.
     */
    public TiffCompressedBuilder(RasterImage image, TiffOptions options, Rectangle tiffBound)
    {
        super(image, options, tiffBound.Clone());
    }

    /**
     * Writes the photometric interpretation.
     */
    @Override
    public void photometricInterpretation()
    {
        TiffOptions userOpt = getOptions();
        // palette color by default
        int ph = 3;
        // 262 is the photometric tag; a value present in the user options overrides the default of
        // 3.
        if (userOpt.isTagPresent(262))
        {
            ph = userOpt.getPhotometric();
        }

        TiffOptions opt = getOptions2();
        opt.setPhotometric(ph);
        // Looked up after the setter so the tag carries the new value; indexing [0] throws if no
        // tag 262 exists there.
        TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
        {
            @Override
            public boolean invoke(TiffDataType p)
            {
                return p.getTagId() == 262;
            }
        }, TiffDataType.class)[0];

        this.getTags().addItem(t);
    }

    /**
     * Writes the color map of the image.
     */
    @Override
    public void colorMap()
    {
        TiffOptions userOpt = getOptions();
        TiffOptions opt = getOptions2();
        int[] tags = userOpt.getBitsPerSample();
        // Only a first bits-per-sample entry of 8 selects the 8-bit palette; a null array or any
        // other depth falls back to the 4-bit palette.
        IColorPalette palette = tags != null && tags[0] == 8
                ? ColorPaletteHelper.create8Bit()
                : ColorPaletteHelper.create4Bit();

        opt.setPalette(palette);
        // The map derived from the palette just set is used, unless the user options carry tag
        // 320, whose map replaces it.
        int[] colormap = opt.getColorMap();
        if (userOpt.isTagPresent(320))
        {
            colormap = userOpt.getColorMap();
        }

        opt.setColorMap(colormap);
        TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
        {
            @Override
            public boolean invoke(TiffDataType p)
            {
                return p.getTagId() == 320;
            }
        }, TiffDataType.class)[0];

        this.getTags().addItem(t);
    }
}
