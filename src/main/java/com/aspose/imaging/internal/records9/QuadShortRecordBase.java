/*
 * Base for records that carry four 16-bit values in an eight-byte payload. read and writeData use
 * the same byte order, so a record that is written and read back keeps each field in place.
 * Subclasses pass the fields to the renderer in declaration order.
 */
package com.aspose.imaging.internal.records9;

import java.io.IOException;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records8.Record;

abstract class QuadShortRecordBase extends Record
{

    /**
     * 2 bytes.
     */
    short x;

    /**
     * 2 bytes.
     */
    short width;

    /**
     * 2 bytes.
     */
    short y;

    /**
     * 2 bytes.
     */
    short height;

    protected QuadShortRecordBase()
    {
    }

    /**
     * Arguments follow declaration order, not the byte order that read and writeData use.
     */
    protected QuadShortRecordBase(short x, short width, short y, short height)
    {
        this.x = x;
        this.width = width;
        this.y = y;
        this.height = height;
    }


    // The fields are stored in reverse order of declaration.
    @Override
    public void read(byte[] data, int startIndex, int length) throws ImageException2, IOException
    {
        // Layout from startIndex: height at +0, y at +2, width at +4 and x at +6; length is
        // ignored. With startIndex 10, x comes from bytes 16 and 17.
        int recordPos = startIndex;
        height = BinaryConverter.readShort(data, recordPos);
        recordPos += 2;
        y = BinaryConverter.readShort(data, recordPos);
        recordPos += 2;
        width = BinaryConverter.readShort(data, recordPos);
        recordPos += 2;
        x = BinaryConverter.readShort(data, recordPos);
        recordPos += 2;
    }


    @Override
    public int getPayloadSize()
    {
        return 8;
    }

    @Override
    public int writeData(byte[] data, int startIndex)
    {
        int recordPos = startIndex;
        BinaryConverter.writeShort(data, recordPos, height);
        recordPos += 2;
        BinaryConverter.writeShort(data, recordPos, y);
        recordPos += 2;
        BinaryConverter.writeShort(data, recordPos, width);
        recordPos += 2;
        BinaryConverter.writeShort(data, recordPos, x);
        recordPos += 2;
        // Returns startIndex + 8, matching getPayloadSize, so the caller's next write starts right
        // after the payload.
        return recordPos;
    }
}
