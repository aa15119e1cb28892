/*
 * Decodes a fixed 10-byte record into a mixed block made of a big-endian short, a single byte, a
 * big-endian int and another short.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.MixedBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class PrintFlagsLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x2710;
    }

    public static final int MIN_DATA_LENGTH = 10;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        MixedBlock resource = new MixedBlock();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The PrintFlags resource data is corrupted.", resource);
        }

        resource.setType(BigEndianReader.readShort(dataBytes, 0));
        // The level is the raw signed byte at offset 2. Byte 3 is never read, so the int begins at
        // offset 4 and the final short at offset 8, ending at byte 9.
        resource.setLevel(dataBytes[2]);
        resource.setOffset(BigEndianReader.readInt(dataBytes, 4));
        resource.setExtra(BigEndianReader.readShort(dataBytes, 8));
        return resource;
    }
}
