/*
 * Builds a WebP image of the requested size from the creation options, without using the stream
 * container.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.imageoptions.WebPOptions;
import com.aspose.imaging.internal.casting.TypeCast;

/**
 * Represents image creator for webp.
 */
public class WebPImageCreator implements IImageCreator
{

    @Override
    public Image create(StreamContainer streamContainer, ImageOptionsBase options, int width, int height)
    {
        // tryCast yields null when the options are not WebPOptions, and that null is passed
        // straight to the WebPImage constructor.
        WebPOptions webPOptions = TypeCast.tryCast(options, WebPOptions.class);
        return new WebPImage(width, height, webPOptions);
    }
}
