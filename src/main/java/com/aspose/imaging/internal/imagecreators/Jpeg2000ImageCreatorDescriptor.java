package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Registers JPEG 2000 creation by reporting a fixed format code and accepting only
 * Jpeg2000Options. Each createInstance call returns a new Jpeg2000ImageCreator.
 */
public class Jpeg2000ImageCreatorDescriptor implements IImageCreatorDescriptor {

    public long getSupportedFormat() {
        return 512L;
    }

    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, Jpeg2000Options.class);
    }

    public IImageCreator createInstance() {
        return new Jpeg2000ImageCreator();
    }
}
