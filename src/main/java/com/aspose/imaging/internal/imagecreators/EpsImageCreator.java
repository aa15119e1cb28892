/*
 * Chooses the EPS image type from the sub type in EpsOptions and returns the result of
 * saveThroughMemoryBuffer(true) on that type. The requested width and height play no part in the
 * choice.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.eps.EpsBinaryImage;
import com.aspose.imaging.fileformats.eps.EpsInterchangeImage;
import com.aspose.imaging.fileformats.eps.EpsOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EpsImageCreator implements IImageCreator {
    @Override
    public Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height) {
        EpsOptions epsOptions = ValueConverter.<EpsOptions>tryCast(imageOptions, EpsOptions.class);
        // Sub type 0 is the binary EPS variant
        if (epsOptions.getSubType() == 0)
            return EpsBinaryImage.saveThroughMemoryBuffer(true);
        // Every sub type other than 0, such as 1 or a negative value, ends up here with the
        // interchange type.
        return EpsInterchangeImage.saveThroughMemoryBuffer(true);
    }
}
