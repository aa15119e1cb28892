package com.aspose.imaging.internal.resources;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

/**
 * Static utility class for applying resource blocks to raster images.
 */
public final class ResourceApplier {

    private ResourceApplier() {
        // Static utility class
    }

    /**
     * Applies resource blocks to a destination raster image.
     *
     * @param blocks the resource blocks to apply (can be empty array but never null)
     * @param destination the destination raster image
     */
    public static void applyResources(final ResourceBlock[] blocks, final RasterImage destination) {
        if (blocks == null) {
            throw new ArgumentNullException("resourceBlocks");
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }

        // Destinations that are not ImageContainer are quietly ignored. The blocks replace
        // whatever the container held before.
        if (destination instanceof ImageContainer) {
            ((ImageContainer) destination).setResourceBlocks(blocks);
        }
    }
}
