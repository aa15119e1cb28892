/*
 * Reads a single big-endian signed int from the start of a resource payload into a count block,
 * after checking that the payload holds at least four bytes.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.CountBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class GlobalAngleLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x40D;
    }

    public static final int MIN_DATA_LENGTH = 4;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        CountBlock block = new CountBlock();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The Global angle resource data is corrupted.", block);
        }

        // Bytes 0 to 3 form the value, so bytes 00 00 00 1E give 30, and any bytes after the
        // fourth are not read.
        block.setValue(BigEndianReader.readInt(dataBytes, 0));

        return block;
    }

}
