/*
 * Registers PSD creation: it reports a fixed format code, accepts only PsdOptions and hands out a
 * new PsdImageCreator on each createInstance call.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.PsdOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PsdImageCreatorDescriptor implements IImageCreatorDescriptor {

    @Override
    public long getSupportedFormat() {
        return 64L;
    }

    @Override
    public boolean canCreate(ImageOptionsBase imageOptions) {
        return ValueConverter.isInstance2(imageOptions, PsdOptions.class);
    }

    @Override
    public IImageCreator createInstance() {
        return new PsdImageCreator();
    }
}
