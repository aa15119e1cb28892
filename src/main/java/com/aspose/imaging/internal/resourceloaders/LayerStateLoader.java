/*
 * Reads one big-endian signed 16-bit value from the start of a resource payload into a short
 * block.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ShortBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class LayerStateLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0400;
    }

    public static final int MIN_DATA_LENGTH = 2;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ShortBlock resource = new ShortBlock();
        // Two bytes are needed for the read. Longer payloads are accepted with everything after
        // byte 1 ignored, so bytes 00 05 FF give 5.
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The Layer state resource data is corrupted.", resource);
        }

        resource.setValue(BigEndianReader.readShort(dataBytes, 0));

        return resource;
    }
}
