package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;

/**
 * Class TiffDefaultBuilder.
 */
public class TiffDefaultBuilder extends TiffBuilder
{
    /**
     * Initializes a new instance of the {@link TiffDefaultBuilder} class.
     *
     * @param image     The image.
     * @param options   The options.
     * @param tiffBound The bounds.
     */
    public TiffDefaultBuilder(RasterImage image, TiffOptions options, Rectangle tiffBound)
    {
        super(image, options, tiffBound.Clone());
    }


}
