/*
 * Builds a JPEG 2000 image of the requested size from Jpeg2000Options.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000Image;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Jpeg2000ImageCreator implements IImageCreator {

    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        final Jpeg2000Options jpeg2000Options = ValueConverter.tryCast(imageOptions, Jpeg2000Options.class);
        // A wrong options type throws ArgumentOutOfRangeException instead of returning null, so a
        // caller that gets a result back always has an image.
        if (jpeg2000Options == null) {
            throw new ArgumentOutOfRangeException("imageOptions", "Expected Jpeg2000Options.");
        }

        // This constructor takes the size first and the options last.
        return new Jpeg2000Image(width, height, jpeg2000Options);
    }
}
