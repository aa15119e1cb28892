package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Registers PNG creation by reporting a fixed format code and accepting only PngOptions.
 * createInstance returns a new package-private PngImageCreator on each call.
 */
public class PngImageCreatorDescriptor implements IImageCreatorDescriptor {

    @Override
    public long getSupportedFormat() {
        return 16L;
    }

    @Override
    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, PngOptions.class);
    }

    @Override
    public IImageCreator createInstance() {
        return new PngImageCreator();
    }
}
