/*
 * Builds an SVG image of the requested size from SvgOptions, passing the options object to the
 * SvgImage constructor. Any other options type leaves the result null. The class is
 * package-private and is created only through its descriptor.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

class SvgImageCreator implements IImageCreator {
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height)
    {
        SvgImage result = null;
        SvgOptions svgOptions = (SvgOptions)ValueConverter.tryCast(imageOptions, SvgOptions.class);
        if (svgOptions != null)
        {
            result = new SvgImage(svgOptions, width, height);
        }
        return result;
    }
}
