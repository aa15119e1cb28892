/*
 * Reads big-endian integers from a byte array at a cursor, and each read moves position forward by
 * the bytes it consumed, so a series of calls walks a table field by field. The reads do no bounds
 * check of their own, so reading past the end fails with Java's array index exception.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.runtime.TypeChecks;

class TableReader
{
    private int position;
    public final int getPosition() {return position;}
    /**
     * Accepts 0 through data.length inclusive, so the cursor may sit just past the last byte.
     */
    public final void setPosition(int value)
    {
        if (value < 0)
            throw new ArgumentException("Position cannot be less than zero");
    
        if (value > data.length)
            throw new ArgumentException("Position is out of input bounds");
    
        position = value;
    }
    private byte[] data;
    public final int getLength() {return data.length;}

    public TableReader(byte[] data)
    {
        this.data = data;
    }

    public final long readLongPair()
    {
        // Combines two 32-bit reads with the first as the high half: bytes 00 00 00 01 00 00 00 02
        // give 0x0000000100000002.
        long high = TypeChecks.toUInt64(readLong(), 10) << 32;
        long low = TypeChecks.toUInt64(readLong(), 10);
        return high | low;
    }

    public final long readLong()
    {
        long high = TypeChecks.toUInt32(TypeChecks.toUInt32(TypeChecks.toUInt32(TypeChecks.toUInt32(readUShort(), 8), 10) << 16, 10), 10);
        long low = TypeChecks.toUInt32(readUShort(), 8);
        return TypeChecks.toUInt32(high | low, 10);
    }

    public final int readInt()
    {
        // The first byte is the most significant: bytes 12 34 56 78 give 0x12345678.
        int byte0 = TypeChecks.toInt32(data[position], 6) << 24;
        int byte1 = TypeChecks.toInt32(data[position + 1], 6) << 16;
        int byte2 = TypeChecks.toInt32(data[position + 2], 6) << 8;
        int byte3 = TypeChecks.toInt32(data[position + 3], 6);
        int result = byte0 | byte1 | byte2 | byte3;
        position += 4;
        return result;
    }

    public final int readUShort()
    {
        int high = TypeChecks.toInt32(data[position], 6) << 8;
        int low = TypeChecks.toInt32(data[position + 1], 6);
        int result;

        result = TypeChecks.toUInt16(high | low, 9);
        position += 2;
        return result;
    }

    public final short readShort()
    {
        int high = TypeChecks.toInt32(data[position], 6) << 8;
        int low = TypeChecks.toInt32(data[position + 1], 6);
        short result = (short)(high | low);
        position += 2;
        return result;
    }

    /**
     * Returns the raw byte, so values above 0x7F come back negative as Java bytes.
     */
    public final byte readByte()
    {
        byte result = data[position];
        position++;
        return result;
    }
}
