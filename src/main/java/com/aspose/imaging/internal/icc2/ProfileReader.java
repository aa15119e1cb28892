package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

/// <remarks>
/// ICC profiles store their data big-endian.
/// </remarks>
public class ProfileReader
{
    private DataInput reader;

    /**
     * Rewinds the stream to the start, so every position used later is an offset from the
     * beginning of the profile.
     */
    public ProfileReader(Stream data)
    {
        data.setPosition(0);
        reader = new DataInput(data);
    }

    public byte readByte()
    {
        return reader.readByte();
    }

    /// <summary> Reads a big-endian unsigned 16-bit value. </summary>
    public int readUInt16()
    {
        // Reorders the two bytes that the underlying reader returned, so the value comes out
        // big-endian as the profile stores it.
        return decodeU8Fixed8(reader.readUInt16());
    }

    public long readUInt32()
    {
        // Reverses the four bytes to turn the underlying reader's byte order into big-endian.
        return decodeUInt32(reader.readUInt32());
    }

    /// <summary> Reads UInt64Number (unsigned int64). </summary>
    public long readUInt64()
    {
        // Reverses all eight bytes for the same reason; the result is read back as a signed long.
        return decodeUInt64(reader.readUInt64());
    }

    public byte[] readBytes(int count)
    {
        checkCount(count, 1);
        return reader.readBytes(count);
    }

    /// <summary>
    /// Reads byte array as list of floats in range 0‥1.
    /// </summary>
    /// <returns> Values are in range 0‥1. </returns>
    public float[] readNormalizedBytes(int count)
    {
        checkCount(count, 1);
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
        {
            values[i] = (readByte() & 0xFF) / 255f;
        }

        return values;
    }

    /// <summary> Reads array of <paramref name="count"/> 16-bit integers in range 0-65535 as float in range 0‥1. </summary>
    /// <returns> Values are in range 0‥1. </returns>
    public float[] readNormalizedUInt16s(int count)
    {
        checkCount(count, 2);
        float[] v = new float[count];
        for (int i = 0; i < count; i++)
        {
            // The value 65535 maps to exactly 1.0 and 0 maps to 0.0.
            v[i] = readUInt16() / 65535f;
        }

        return v;
    }

    /// <summary> Reads s15Fixed16Number (float array). </summary>
    public float[] readS15Fixed16Array(int count)
    {
        checkCount(count, 4);
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
        {
            // A s15Fixed16 value is a signed 32-bit integer divided by 65536, so 0x00018000 gives
            // 1.5.
            values[i] = ValueConverter.toInt(readUInt32(), 10) / 65536.0f;
        }

        return values;
    }

    /// <summary> Reads uInt32Number (unsigned long) array. </summary>
    public long[] readUInt32Array(int count)
    {
        checkCount(count, 4);
        long[] values = new long[count];
        for (int i = 0; i < count; i++)
        {
            values[i] = readUInt32();
        }

        return values;
    }

    public void align()
    {
        reader.align();
    }

    /**
     * Rejects negative counts and counts that would read past the end of the stream, so a corrupt
     * length fails with ProfileException before the array is allocated.
     */
    private void checkCount(int count, int bytesPerItem)
    {
        long remaining = reader.getBaseStream().getLength() - getPosition();
        // The long multiplication keeps a large count from overflowing int and slipping past the
        // check.
        if (count < 0 || (long) count * bytesPerItem > remaining)
        {
            throw new ProfileException();
        }
    }

    private static int decodeU8Fixed8(int signed9_7)
    {
        byte[] ushort = ByteConverter.getUInt16Bytes(signed9_7);
        return ValueConverter.toUnsignedShort(ValueConverter.toInt(ushort[0], 6) << 8 | ValueConverter.toInt(ushort[1], 6), 9);
    }

    private static long decodeUInt32(long signedInt)
    {
        byte[] bytes = ByteConverter.getUInt32Bytes(signedInt);
        ByteArrayConverter.reverse(bytes);
        return ByteConverter.readUInt32(bytes, 0);
    }

    private static long decodeUInt64(long uint64)
    {
        byte[] bytes = ByteConverter.getInt64BytesCopy(uint64);
        ArrayFactory.reverse(ArrayFactory.wrap(bytes));
        return ByteConverter.readInt64(bytes, 0);
    }

    public long getPosition()
    {
        return reader.getBaseStream().getPosition();
    }

    public void setPosition(long value)
    {
        reader.getBaseStream().setPosition(value);
    }
}
