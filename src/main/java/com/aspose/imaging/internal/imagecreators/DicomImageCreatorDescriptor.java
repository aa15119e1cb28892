package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Registers DICOM creation by reporting a fixed format code and accepting only DicomOptions. Each
 * createInstance call returns a new DicomImageCreator, which does not inspect the options itself.
 */
public class DicomImageCreatorDescriptor implements IImageCreatorDescriptor {
    public final long getSupportedFormat()
    {
        return 8192L;
    }

    public final boolean canCreate(ImageOptionsBase imageOptions)
    {
        return ValueConverter.isInstance2(imageOptions, DicomOptions.class);
    }

    public final IImageCreator createInstance()
    {
        return new DicomImageCreator();
    }
}
