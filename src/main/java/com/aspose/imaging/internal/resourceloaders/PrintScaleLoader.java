/*
 * Decodes a 14-byte record into a three-component block: a big-endian short kind followed by three
 * big-endian floats for x, y and z.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.Vector3Block;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

public class PrintScaleLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0426;
    }

    /**
     * Two bytes for the kind plus 3 * 4 bytes for the floats gives 14, with the floats starting at
     * offsets 2, 6 and 10.
     */
    public static final int MIN_DATA_LENGTH = 14;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        Vector3Block resource = new Vector3Block();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The PrintScale resource data is corrupted.", resource);
        }

        resource.setKind(BigEndianReader.readShort(dataBytes, 0));
        resource.setX(BigEndianReader.readFloat(dataBytes, 2));
        resource.setY(BigEndianReader.readFloat(dataBytes, 6));
        resource.setZ(BigEndianReader.readFloat(dataBytes, 10));

        return resource;
    }

}
