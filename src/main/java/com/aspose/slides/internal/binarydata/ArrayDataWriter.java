/*
 * Encodes primitive arrays into a byte buffer supplied by the caller, for a DataWriter built on a
 * StreamWrapper. Each method walks the values in order and hands value i to ByteConverter at
 * offset i times a fixed stride. Sizing the buffer is left to the caller.
 */
package com.aspose.slides.internal.binarydata;

import com.aspose.slides.internal.imaging3.ByteConverter;
import com.aspose.slides.internal.imaging3.StreamWrapper;

/**
 *
 *             To encode data the array-based logic is used.
 */
public final class ArrayDataWriter extends DataWriter {
    public ArrayDataWriter(final StreamWrapper stream)
    {
        super(stream);
    }

    @Override
    protected void encodeInts(final int[] values, final byte[] buffer)
    {
        // Value i lands at offset i * 4, so the buffer must hold at least values.length * 4 bytes,
        // for example 12 bytes for three ints.
        for (int i = 0; i < values.length; i++)
        {
            ByteConverter.putInt(values[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeLongs(final long[] values, final byte[] buffer)
    {
        for (int i = 0; i < values.length; i++)
        {
            ByteConverter.putLong(values[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeShorts(final short[] values, final byte[] buffer)
    {
        for (int i = 0; i < values.length; i++)
        {
            ByteConverter.putShort(values[i], buffer, i * 2);
        }
    }

    @Override
    protected void encodeUnsignedShorts(final int[] values, final byte[] buffer)
    {
        // Values arrive as ints but take 2 bytes each at offset i * 2, so three values fill bytes
        // 0 to 5.
        for (int i = 0; i < values.length; i++)
        {
            ByteConverter.putUnsignedShort(values[i], buffer, i * 2);
        }
    }

    @Override
    protected void encodeFloats(final float[] values, final byte[] buffer)
    {
        for (int i = 0; i < values.length; i++)
        {
            ByteConverter.putFloat(values[i], buffer, i * 4);
        }
    }

    @Override
    protected void encodeDoubles(final double[] values, final byte[] buffer)
    {
        for (int i = 0; i < values.length; i++)
        {
            // Doubles use an 8-byte stride, so the buffer needs values.length * 8 bytes.
            ByteConverter.putDouble(values[i], buffer, i * 8);
        }
    }
}
