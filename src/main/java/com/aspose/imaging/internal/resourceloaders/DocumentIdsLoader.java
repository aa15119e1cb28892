/*
 * Reads the first four bytes of a resource payload as one big-endian signed int and stores it in
 * an int block.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.IntBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class DocumentIdsLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0414;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        IntBlock block = new IntBlock();
        // Fewer than four bytes throws, and bytes after the fourth are ignored, so an 8-byte
        // payload yields only its first int.
        if (dataBytes.length < 4) {
            throw new PsdRecordException("The Document specific ids resource data is corrupted.", block);
        }

        block.setValue(BigEndianReader.readInt(dataBytes, 0));

        return block;
    }

}
