/*
 * Turns a resource payload into an index block holding one big-endian signed int taken from its
 * first four bytes, rejecting anything shorter.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.IndexBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

/**
 * The "global altitude" resource's loader.
 */
public class GlobalAltitudeLoader implements ResourceBlockParser {
    /**
     * (0x0419) Global altitude.
     */
    @Override
    public int getBlockId() {
        return 0x0419;
    }

    public static final int MIN_DATA_LENGTH = 4;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        IndexBlock block = new IndexBlock();
        // The check must come before the read at offset 0, which needs four bytes: a 3-byte
        // payload throws here, and any bytes beyond the fourth are ignored.
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The Global altitude resource data is corrupted.", block);
        }

        block.setValue(BigEndianReader.readInt(dataBytes, 0));

        return block;
    }
}
