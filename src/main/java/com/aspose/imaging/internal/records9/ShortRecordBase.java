/*
 * Shared base for records with one 16-bit payload. read takes the value from the byte array,
 * writeData puts it back and returns the next index, and subclasses use value in play.
 */
package com.aspose.imaging.internal.records9;

import java.io.IOException;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records8.Record;

abstract class ShortRecordBase extends Record
{
    /**
     * Package-private and 0 by default; subclasses without a value constructor keep 0 until read
     * runs.
     */
    short value;


    @Override
    public void read(byte[] data, int startIndex, int len) throws ImageException2, IOException
    {
        value = BinaryConverter.readShort(data, startIndex);
    }

    @Override
    public int getPayloadSize()
    {
        return 2;
    }


    @Override
    public int writeData(byte[] data, int startIndex)
    {
        BinaryConverter.writeShort(data, startIndex, value);
        // Returns startIndex + 2, matching getPayloadSize.
        return startIndex + 2;
    }
}
