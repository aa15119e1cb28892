/*
 * Checks the BmpOptions and the height, then builds a BMP image from the options' bit depth,
 * palette, compression and resolution. Bad input throws before any image is made. If the
 * constructor throws, the passed stream is closed; on success the stream is left open for the
 * caller.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.BmpImageException;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BmpImageCreator implements IImageCreator {

    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        final BmpOptions bmpOptions = ValueConverter.tryCast(imageOptions, BmpOptions.class);
        // A wrong options type throws here rather than producing a null image.
        if (bmpOptions == null) {
            throw new ArgumentOutOfRangeException("imageOptions", "Expected BmpOptions.");
        }

        // Only negative heights fail; a height of zero passes this check.
        if (height < 0) {
            throw new BmpImageException("The height should be positive.");
        }

        // Depths of 8 bits or less need a palette: for example, 8 bpp with no palette throws,
        // while 24 bpp with no palette passes.
        if (bmpOptions.getBitsPerPixel() <= 8 && bmpOptions.getPalette() == null) {
            throw new ArgumentException("Palette should be specified for images with 8 bits per pixel or less.", "imageOptions");
        }

        // Stays true until the image is built, so the finally block closes the stream only when
        // construction fails.
        boolean shouldClose = true;
        try {
            // The 0xFFFF mask reads the bit depth as an unsigned 16-bit value.
            BmpImage result = new BmpImage(
                    width,
                    height,
                    bmpOptions.getBitsPerPixel() & 0xFFFF,
                    bmpOptions.getPalette(),
                    bmpOptions.getCompression(),
                    bmpOptions.getResolutionSettings().getHorizontalResolution(),
                    bmpOptions.getResolutionSettings().getVerticalResolution());
            shouldClose = false;
            return result;
        } finally {
            if (shouldClose) {
                imageStream.close();
            }
        }

    }

}
