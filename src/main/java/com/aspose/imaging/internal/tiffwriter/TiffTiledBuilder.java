package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.helpers.Predicate;

/**
 * Class TiffTiledBuilder.
 */
public class TiffTiledBuilder extends TiffDocumentBuilder
{
    /**
     * Initializes a new instance of the {@link TiffTiledBuilder} class.
     *
     * @param image     The image.
     * @param options   The options.
     * @param tiffBound The bounds.
     */
    public TiffTiledBuilder(RasterImage image, TiffOptions options, Rectangle tiffBound)
    {
        super(image, options, tiffBound.Clone());
    }

    /**
     * Writes the bits per sample.
     */
    @Override
    public void bitsPerSample()
    {
        TiffOptions userOpt = getOptions();
        // Defaults to 8 bits. Unlike the parent, only tag 258 is added and not SamplesPerPixel.
        int[] bps = new int[]{8};
        if (userOpt.isTagPresent(258))
        {
            bps = userOpt.getBitsPerSample();
        }
        TiffOptions opt = getOptions2();
        opt.setBitsPerSample(bps);
        TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
        {
            @Override
            public boolean invoke(TiffDataType p)
            {
                return p.getTagId() == 258;
            }
        }, TiffDataType.class)[0];

        this.getTags().addItem(t);
    }
}
