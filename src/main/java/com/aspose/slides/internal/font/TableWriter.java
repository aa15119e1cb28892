/*
 * Writes big-endian integers in place into a byte array given by the caller, and moves a cursor
 * forward by the bytes written, mirroring TableReader. The array is never resized, so writing past
 * its end fails with Java's array index exception.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.runtime.TypeChecks;

class TableWriter
{
    private byte[] data;
    private int position;
    public final int getPosition() {return position;}
    /**
     * Uses the same range as the reader: 0 to data.length, where data.length means no more bytes
     * can be written.
     */
    public final void setPosition(int value)
    {
        if (value < 0)
            throw new ArgumentException("Position cannot be less than zero");
    
        if (value > data.length)
            throw new ArgumentException("Position is out of output bounds");
    
        position = value;
    }

    public TableWriter(byte[] data)
    {
        this.data = data;
    }

    public final void writeInt(int value)
    {
        // Most significant byte first: 0x12345678 is stored as 12 34 56 78.
        data[position] = (byte)(value >> 24 & 0xFF);
        data[position + 1] = (byte)(value >> 16 & 0xFF);
        data[position + 2] = (byte)(value >> 8 & 0xFF);
        data[position + 3] = (byte)(value & 0xFF);
        position += 4;
    }

    public final void writeLong(long value)
    {
        // Only the low 32 bits of the long are stored, in 4 bytes, the same width that
        // TableReader.readLong reads back.
        data[position] = TypeChecks.toByte(TypeChecks.toUInt32(TypeChecks.toUInt32(TypeChecks.toUInt32(value, 10) >> 24, 10) & 0xFFL, 10), 10);
        data[position + 1] = TypeChecks.toByte(TypeChecks.toUInt32(TypeChecks.toUInt32(TypeChecks.toUInt32(value, 10) >> 16, 10) & 0xFFL, 10), 10);
        data[position + 2] = TypeChecks.toByte(TypeChecks.toUInt32(TypeChecks.toUInt32(TypeChecks.toUInt32(value, 10) >> 8, 10) & 0xFFL, 10), 10);
        data[position + 3] = TypeChecks.toByte(TypeChecks.toUInt32(TypeChecks.toUInt32(value, 10) & 0xFFL, 10), 10);
        position += 4;
    }

    public final void writeShort(short value)
    {
        // 0x1234 becomes 12 34; the & 0xFF drops the sign-extension bits that the shift of a
        // negative short brings in.
        data[position] = (byte)(value >> 8 & 0xFF);
        data[position + 1] = (byte)(value & 0xFF);
        position += 2;
    }

    public final void writeUShort(int value)
    {
        data[position] = (byte)(TypeChecks.toUInt16(value, 8) >> 8 & 0xFF);
        data[position + 1] = (byte)(TypeChecks.toInt32(value, 8) & 0xFF);
        position += 2;
    }

    public final void writeByte(byte value)
    {
        data[position] = value;
        position++;
    }
}
