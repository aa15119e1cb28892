/*
 * Ties APNG creation into the creator lookup by reporting a fixed format code, accepting only
 * ApngOptions and handing out a new ApngImageCreator on each createInstance call.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ApngImageCreatorDescriptor implements IImageCreatorDescriptor {
    public final long getSupportedFormat()
    {
        return 8388608L;
    }

    public final boolean canCreate(ImageOptionsBase imageOptions)
    {
        // Callers check this before create, which returns null for other option types anyway.
        return ValueConverter.isInstance2(imageOptions, ApngOptions.class);
    }

    public final IImageCreator createInstance()
    {
        return new ApngImageCreator();
    }
}
