/*
 * Builds a PNG image of the requested size from PngOptions and returns null for any other options
 * type. The class is package-private and is reached through its descriptor.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

class PngImageCreator implements IImageCreator {

    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        PngImage result = null;
        PngOptions pngOptions = ValueConverter.tryCast(imageOptions, PngOptions.class);
        if (pngOptions != null) {
            result = new PngImage(pngOptions, width, height);
        }
        return result;
    }
}
