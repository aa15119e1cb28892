/*
 * Builds a new APNG image of the requested size from ApngOptions, using the options object as
 * given.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.apng.ApngImage;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ApngImageCreator implements IImageCreator {
    public final Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height)
    {
        ApngImage result = null;
        // tryCast gives null for any other options type, so such a call returns null instead of
        // throwing and callers must check the result.
        ApngOptions apngOptions = ValueConverter.tryCast(imageOptions, ApngOptions.class);
        if (apngOptions != null)
        {
            result = new ApngImage(apngOptions, width, height);
        }
        return result;
    }
}
