package com.aspose.imaging.internal.resources;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

/**
 * Static utility class for extracting resource blocks from raster images.
 */
public final class ResourceExtractor {

    private ResourceExtractor() {
        // Static utility class
    }

    /**
     * Extracts resource blocks from a raster image.
     *
     * @param source the source raster image
     * @return array of resource blocks (empty if no resources are supported)
     */
    public static ResourceBlock[] extractResources(final RasterImage source) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        // Only TIFF frames carry resources that are converted; every other image yields an empty
        // array rather than null.
        if (source instanceof TiffFrame) {
            return TiffResourceConverter.fromTiffFrame((TiffFrame) source);
        }

        return new ResourceBlock[0];
    }
}
