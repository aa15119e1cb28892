/*
 * Decodes raw byte arrays into typed primitive arrays for a DataReader, whose constructors and
 * reading flow are inherited unchanged. Each override cuts the input into fixed-width slices (8
 * bytes for doubles, 4 for floats and ints, 2 for shorts) and turns each slice into one value
 * through ByteConverter. The unsigned variants decode the signed value first and then mask it into
 * a wider type.
 */
package com.aspose.slides.internal.binarydata;

import com.aspose.slides.internal.imaging3.ByteConverter;
import com.aspose.slides.internal.imaging3.StreamWrapper;

/**
 *
 *             To decode data the array-based logic is used.
 */
public final class ArrayDataReader extends DataReader {
    public ArrayDataReader(final byte[] data, final int startIndex, final int dataLength)
    {
        super(data, startIndex, dataLength);
    }

    public ArrayDataReader(final StreamWrapper stream)
    {
        super(stream);
    }

    @Override
    protected double[] readDoubles(final byte[] data)
    {
        // Bytes after the last full 8-byte group are ignored, so 20 input bytes give 2 doubles and
        // the final 4 bytes are dropped; fewer than 8 bytes give an empty array.
        final double[] result = new double[data.length / 8];
        for (int i = 0; i < data.length / 8; i++)
        {
            result[i] = ByteConverter.toDouble(data, i * 8);
        }
        return result;
    }

    @Override
    protected float[] readFloats(final byte[] data)
    {
        final float[] result = new float[data.length / 4];
        for (int i = 0; i < data.length / 4; i++)
        {
            result[i] = ByteConverter.toFloat(data, i * 4);
        }
        return result;
    }

    @Override
    protected int[] readInts(final byte[] data)
    {
        final int[] result = new int[data.length / 4];
        for (int i = 0; i < data.length / 4; i++)
        {
            result[i] = ByteConverter.toInt(data, i * 4);
        }
        return result;
    }

    @Override
    protected short[] readShorts(final byte[] data)
    {
        final short[] result = new short[data.length / 2];
        for (int i = 0; i < data.length / 2; i++)
        {
            result[i] = ByteConverter.toShort(data, i * 2);
        }
        return result;
    }

    @Override
    protected long[] readUnsignedInts(final byte[] data)
    {
        final long[] result = new long[data.length / 4];
        for (int i = 0; i < data.length / 4; i++)
        {
            // The mask keeps the 32 bits as an unsigned value in a long, so a decoded int of -1
            // becomes 4294967295.
            result[i] = ByteConverter.toInt(data, i * 4) & 0xFFFFFFFFL;
        }
        return result;
    }

    @Override
    protected int[] readUnsignedShorts(final byte[] data)
    {
        final int[] result = new int[data.length / 2];
        for (int i = 0; i < data.length / 2; i++)
        {
            // Masking with 0xFFFF turns a negative short into its unsigned value, so -1 becomes
            // 65535.
            result[i] = ByteConverter.toShort(data, i * 2) & 0xFFFF;
        }
        return result;
    }
}
