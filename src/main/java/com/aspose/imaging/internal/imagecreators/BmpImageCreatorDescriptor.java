/*
 * Registers BMP creation: it reports a fixed format code, accepts only BmpOptions and returns a
 * new BmpImageCreator on every createInstance call.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BmpImageCreatorDescriptor implements IImageCreatorDescriptor {
    public long getSupportedFormat() {
        return 2L;
    }

    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, BmpOptions.class);
    }

    public IImageCreator createInstance() {
        return new BmpImageCreator();
    }
}
