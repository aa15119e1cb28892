/*
 * Stores the whole resource payload as a byte array block without any length or content check, so
 * an empty array is kept as it is.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ByteArrayBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

/**
 * Layer groups information.
 */
public class LayerGroupsLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x430;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ByteArrayBlock resource = new ByteArrayBlock();
        resource.setData(dataBytes);

        return resource;
    }
}
