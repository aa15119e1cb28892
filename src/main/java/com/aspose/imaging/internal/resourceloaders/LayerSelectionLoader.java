/*
 * Parses a big-endian 16-bit count followed by that many big-endian 32-bit ints into an int array
 * block.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.IntArrayBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class LayerSelectionLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x042D;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        IntArrayBlock resource = new IntArrayBlock();
        resource.setCount(BigEndianReader.readShort(dataBytes, 0));
        // The count must fit the bytes after the 2-byte prefix, so a 14-byte payload allows at
        // most (14 - 2) / 4 = 3 entries, and a negative count throws.
        if (resource.getCount() < 0 || resource.getCount() > (dataBytes.length - 2) / 4) {
            throw new PsdRecordException("The layer selection resource data is corrupted.", resource);
        }
        resource.setIndices(new int[resource.getCount()]);

        // 2-byte count followed by 4-byte entries
        for (int i = 0; i < resource.getCount(); i++) {
            // Entry i starts at 2 + 4 * i, so the third entry is read from bytes 10 to 13.
            resource.getIndices()[i] = BigEndianReader.readInt(dataBytes, i * 4 + 2);
        }

        return resource;
    }
}
