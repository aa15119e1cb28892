/*
 * Registers WebP creation by reporting a fixed format code and accepting only WebPOptions.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.WebPOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents instance for WebP image creator descriptor.
 */
public class WebPImageCreatorDescriptor implements IImageCreatorDescriptor {
    @Override
    public long getSupportedFormat() {
        return 2048L;
    }

    @Override
    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, WebPOptions.class);
    }

    @Override
    public IImageCreator createInstance() {
        // Each call returns a fresh WebPImageCreator, so creators are never shared between
        // callers.
        return new WebPImageCreator();
    }
}
