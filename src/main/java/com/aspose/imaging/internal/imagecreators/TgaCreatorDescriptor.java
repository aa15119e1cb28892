package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.IImageCreatorDescriptor;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.TgaOptions;
import com.aspose.imaging.internal.casting.TypeCast;

/**
 * Represents tga image creator descriptor
 *
 */
public class TgaCreatorDescriptor implements IImageCreatorDescriptor {
    /**
     * Gets the supported format.
     *
     * @return The supported format.
     */
    @Override
    public final long getSupportedFormat() {
        // Fixed format value this descriptor reports as a long. It is kept as a plain constant and
        // only ever returned, never computed.
        return 16777216L;
    }

    /**
     * Determines whether image creator descriptor can create instance with the specified options.
     *
     * @param options The image options.
     * @return Returns {@code true} if image creator can create instance.
     */
    @Override
    public final boolean canCreate(ImageOptionsBase options) {
        // Accepts TgaOptions and its subclasses only. Any other options type gives false, so
        // createInstance is meant to be reached only after this check passes.
        return TypeCast.isInstance(options, TgaOptions.class);
    }

    /**
     * Creates the instance of image creator.
     *
     * @return The {@link IImageCreator}.
     */
    @Override
    public final IImageCreator createInstance() {
        return new TgaImageCreator();
    }
}
