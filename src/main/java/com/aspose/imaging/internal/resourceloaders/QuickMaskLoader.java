/*
 * Reads a big-endian short code and a one-byte enabled flag from the first three bytes of a
 * resource payload.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.BoolShortBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

/**
 * (0x03FE) Quick Mask information.
 */
public class QuickMaskLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x03FE;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        BoolShortBlock resource = new BoolShortBlock();
        if (dataBytes.length < 3) {
            throw new PsdRecordException("Quick mask information resource data is corrupted", resource);
        }

        resource.setCode(BigEndianReader.readShort(dataBytes, 0));
        // Masking makes the byte unsigned, and only the exact value 1 sets the flag, so 0, 2 or
        // 0xFF all read as false.
        resource.setEnabled((dataBytes[2] & 0xFF) == 1);

        return resource;
    }
}
