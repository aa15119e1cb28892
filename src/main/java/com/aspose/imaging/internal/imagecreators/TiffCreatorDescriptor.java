package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.casting.TypeCast;

/**
 * Represents tiff image creator descriptor
 */
public class TiffCreatorDescriptor implements IImageCreatorDescriptor {
    /**
     * Gets the supported format.
     *
     * @return The supported image file type
     */
    @Override
    public long getSupportedFormat() {
        // Fixed format value reported for TIFF, returned as a long constant like the other
        // descriptors.
        return 32L;
    }

    /**
     * Determines whether image creator can create instance of image with the specified options.
     *
     * @param options The image options.
     * @return Whether instance of image with the specified options can be created
     */
    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // Accepts TiffOptions and subclasses only. This keeps TiffImageCreator receiving options
        // that its tryCast can convert.
        return TypeCast.isInstance(options, TiffOptions.class);
    }

    /**
     * Creates the instance of image creator.
     *
     * @return Instance of image creator
     */
    @Override
    public IImageCreator createInstance() {
        return new TiffImageCreator();
    }
}
