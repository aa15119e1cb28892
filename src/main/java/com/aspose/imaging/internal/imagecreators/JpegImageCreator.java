/*
 * Builds a new JPEG image of the requested size from JpegOptions, passing the options object
 * straight to the JpegImage constructor.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class JpegImageCreator implements IImageCreator {
    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        JpegImage result = null;
        // Any other options type makes tryCast return null, so the method returns null without
        // throwing.
        JpegOptions jpegOptions = ValueConverter.tryCast(imageOptions, JpegOptions.class);
        if (jpegOptions != null) {
            result = new JpegImage(jpegOptions, width, height);
        }
        return result;
    }
}
