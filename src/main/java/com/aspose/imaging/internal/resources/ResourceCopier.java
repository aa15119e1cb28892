package com.aspose.imaging.internal.resources;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

/**
 * Static utility class for copying resources between raster images.
 */
public final class ResourceCopier {

    private ResourceCopier() {
        // Static utility class
    }

    /**
     * Copies all supported resources from source to destination image.
     *
     * @param source the source image
     * @param destination the destination image
     */
    public static void copyResources(final RasterImage source, final RasterImage destination) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }

        // When the source has no supported resources, an empty array is still applied, which
        // clears the destination's resource blocks if it is an ImageContainer.
        ResourceBlock[] resources = ResourceExtractor.extractResources(source);
        ResourceApplier.applyResources(resources, destination);
    }
}
