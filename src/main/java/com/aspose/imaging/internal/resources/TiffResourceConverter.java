package com.aspose.imaging.internal.resources;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.blocks.RawBlock;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.pathconversion.PathResourceConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Converter for TIFF path resources to ResourceBlock.
 */
public final class TiffResourceConverter {

    private TiffResourceConverter() {
        // Utility class
    }

    /**
     * Extracts all path resources from a TIFF frame and converts them to ResourceBlock instances.
     *
     * @param tiffFrame the TIFF frame
     * @return array of resource blocks
     */
    public static ResourceBlock[] fromTiffFrame(final TiffFrame tiffFrame) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        // Despite its name, this call gives the frame's path resources, which are converted one by
        // one in order.
        List<PathResource> pathResources = tiffFrame.copyPixelsToCache();
        ResourceBlock[] blocks = new ResourceBlock[pathResources.size()];

        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = fromPathResource(pathResources.get(i));
        }

        return blocks;
    }

    /**
     * Converts a single TIFF PathResource to a ResourceBlock.
     */
    private static ResourceBlock fromPathResource(final PathResource pathResource) {
        ImageResourceBlock resourceBlock = PathResourceConverter.convert(pathResource);

        return fromResourceInfo(resourceBlock);
    }

    /**
     * Converts internal resource info to ResourceBlock.
     */
    private static ResourceBlock fromResourceInfo(final ImageResourceBlock resourceInfo) {
        // Only the data, id and name are carried over into the RawBlock.
        RawBlock rawBlock = new RawBlock(resourceInfo.getResourceData());
        rawBlock.setResourceId(resourceInfo.getResourceId());
        rawBlock.setResourceName(resourceInfo.getResourceName());
        return rawBlock;
    }
}
