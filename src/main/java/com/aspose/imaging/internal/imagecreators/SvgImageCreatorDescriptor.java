package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents instance for Svg image creator descriptor.
 */
public class SvgImageCreatorDescriptor implements IImageCreatorDescriptor {
    /**
     * Fixed format code used when looking up this descriptor; canCreate admits only SvgOptions,
     * and createInstance returns a new SvgImageCreator on each call.
     */
    public long getSupportedFormat() {
        return 16384L;
    }

    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, SvgOptions.class);
    }

    public IImageCreator createInstance() {
        return new SvgImageCreator();
    }
}
