/*
 * Wraps a DataInput over a stream, reverses the byte order of every 16, 32 and 64-bit value it
 * returns, and adds bulk readers that scale raw integers to floats. IccProfile also uses its
 * position accessors to seek to tag offsets.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

public class IccReader
{
    private final DataInput reader;

    public IccReader( Stream baseStream)
    {
        // Rewinds to the start, so every later offset counts from byte 0 of the stream.
        baseStream.setPosition(0);
        reader =   new  DataInput( baseStream);
    }

    public byte readByte()
    {
        return reader.readByte();
    }

    public int readUInt16()
    {
        return swap16(reader.readUInt16());
    }

    public long readUInt32()
    {
        return swap32(reader.readUInt32());
    }

    public long readUInt64()
    {
        return swap64(reader.readUInt64());
    }

    public byte[] readBytes(int count)
    {
        return reader.readBytes(count);
    }

    public float[] readNormalizedBytes(int count)
    {
        float[] values = new float[count];

        for (int i = 0; i < count; i++)
        {

            // Maps 0..255 onto 0.0..1.0, e.g. 0x80 gives about 0.502.
            values[i] = (this.readByte() & 0xFF) / 255.0f;
        }

        return values;
    }

    public float[] readNormalizedUInt16s(int count)
    {
        float[] values = new float[count];

        for (int i = 0; i < count; i++)
        {
            values[i] = (this.readUInt16() & 0xFFFF) / 65535.0f;
        }

        return values;
    }

    public float[] readS15Fixed16s(int count)
    {
        float[] values = new float[count];

        for (int i = 0; i < count; i++)
        {
            // The int cast makes the value signed 15.16 fixed point: 0xFFFF8000 becomes -32768 and
            // yields -0.5.
            values[i] = (int)this.readUInt32() / 65536.0f;
        }

        return values;
    }

    public long[] readUInt32s(int count)
    {
        long[] values = new long[count];

        for (int i = 0; i < count; i++)
        {
            values[i] = this.readUInt32();
        }

        return values;
    }

    public void align()
    {

        reader.align();
    }

    private static int swap16(int v)
    {
        // Swaps the two low bytes, e.g. 0x1234 becomes 0x3412.
        return ((v & 255) << 8) | (int)(((long)v >> 8) & 255);
    }

    private static long swap32(long v)
    {
        // 255 * 256 binds before &, so each mask keeps one byte: 0x11223344 becomes 0x44332211.
        return ((v >> 24) & 255) | ((v >> 8) & 255 * 256)
                | ((v << 8) & 255 * 65536) | ((v & 255) << 24);
    }

    private static long swap64(long v)
    {
        // Same byte reversal over eight bytes, with long masks for the upper four.
        return ((v >> 56) & 255) | ((v >> 40) & (255 * 256))
                | ((v >> 24) & (255 * 65536)) | ((v >> 8) & 0xFF000000L)
                | ((v << 8) & (255 * 256L * 256L * 256L * 256L))
                | ((v << 24) & 0xFF0000000000L)
                | ((v << 40) & 0xFF000000000000L)
                | ((v & 255) << 56);
    }

    public long getPosition2()
    {
        return reader.getBaseStream().getPosition();
    }

    public void setPosition2(long value)
    {
        reader.getBaseStream().setPosition(value);
    }
}
