/*
 * Decodes a 12-byte record: a big-endian int at offset 0 is stored as the value, and a big-endian
 * double at offset 4 is stored as the ratio.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.DoubleBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class PixelAspectRatioLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0428;
    }

    /**
     * Twelve is the 4-byte int plus the 8-byte double. Shorter payloads throw, and longer ones
     * have their tail ignored.
     */
    public static final int MIN_DATA_LENGTH = 12;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        DoubleBlock resource = new DoubleBlock();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The PixelAspectRatio resource data is corrupted.", resource);
        }

        resource.setValue(BigEndianReader.readInt(dataBytes, 0));
        resource.setRatio(BigEndianReader.readDouble(dataBytes, 4));

        return resource;
    }
}
