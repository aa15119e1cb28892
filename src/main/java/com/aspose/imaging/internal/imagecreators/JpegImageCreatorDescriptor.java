package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Registers JPEG creation: it reports a fixed format code, accepts only JpegOptions and returns a
 * new JpegImageCreator on each createInstance call.
 */
public class JpegImageCreatorDescriptor implements IImageCreatorDescriptor {

    @Override
    public long getSupportedFormat() {
        return 8L;
    }

    @Override
    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, JpegOptions.class);
    }

    @Override
    public IImageCreator createInstance() {
        return new JpegImageCreator();
    }
}
