package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class GifImageCreatorDescriptor implements IImageCreatorDescriptor {

    @Override
    public long getSupportedFormat() {
        // Distinct single-bit format flag for GIF.
        return 4L;
    }

    @Override
    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, GifOptions.class);
    }

    @Override
    public IImageCreator createInstance() {
        return new GifImageCreator();
    }
}
