/*
 * Checks that a resource payload is at least 72 bytes long and stores the entire array, longer
 * ones included, in a fixed-size byte block.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ByteBlock72;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

/**
 * (0x03F5) Color halftone information.
 */
public class ColorHalftoneLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x03F5;
    }

    public static final int MIN_DATA_LENGTH = 72;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ByteBlock72 resource = new ByteBlock72();
        // A payload of 71 bytes or fewer throws and passes the unfilled block to the exception,
        // while exactly 72 bytes is accepted.
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The Color halfrone information resource data is corrupted.", resource);
        }

        resource.setData(dataBytes);
        return resource;
    }
}
