/*
 * Requires a resource payload of at least 112 bytes and stores the full array unchanged in a byte
 * block, so extra bytes past 112 are kept.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ByteBlock112;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class ColorTransferLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x03F8;
    }

    public static final int MIN_DATA_LENGTH = 112;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ByteBlock112 resource = new ByteBlock112();
        // Too short a payload throws before any data is set, so the block given to the exception
        // is empty.
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The Color transfer functions resource data is corrupted.", resource);
        }

        resource.setData(dataBytes);
        return resource;
    }
}
