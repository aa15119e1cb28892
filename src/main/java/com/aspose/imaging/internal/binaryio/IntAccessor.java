/*
 * Stores ints as four-byte records at absolute stream positions, encoded and decoded by
 * ByteOrderUtil. Every method holds this instance's lock and then the stream's sync root, in that
 * fixed order. This keeps the shared scratch buffer, and each seek followed by a transfer, to one
 * thread at a time. The boxed and primitive single-value methods do the same work as one step of
 * the array loops.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.bytes.ByteConverters;
import com.aspose.imaging.system.io.Stream;

public class IntAccessor extends ValueSerializer
{
    /**
     * The scratch buffer belongs to this instance, and the methods lock this instance while using it.
     */
    private final byte[] scratch = new byte[4];

    private void readScratch(Stream stream)
    {
        // A read that returns fewer than four bytes zeroes the buffer, so the result is 0 rather
        // than a mix of new and stale bytes.
        if (stream.read(scratch, 0, 4) < 4)
        {
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = (byte)0;
        }
    }

    public synchronized Integer readBoxed(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // The byte order comes from ByteOrderUtil, and a short read decodes as zero.
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getInt32(scratch, 0);
        }
    }

    public synchronized int readInt(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getInt32(scratch, 0);
        }
    }

    @Override
    public synchronized void readArray(Stream stream, long pos, Object dst, int idx, int count)
    {
        int[] dstArray = (int[])dst;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // After one seek the reads run back to back, four bytes each, so three elements at pos
            // 100 come from 100, 104 and 108.
            for(int i = 0; i < count; i++)
            {
                readScratch(stream);
                dstArray[idx++] = ByteConverters.ByteOrderUtil.getInt32(scratch, 0);
            }
        }
    }

    public synchronized void writeBoxed(Integer v, Stream stream, long pos)
    {
        ByteConverters.ByteOrderUtil.putInt32(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 4);
        }
    }

    public synchronized void writeInt(int v, Stream stream, long pos)
    {
        ByteConverters.ByteOrderUtil.putInt32(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 4);
        }
    }

    @Override
    public synchronized void writeArray(Object src, long offset, long count, Stream stream, long pos)
    {
        int[] srcArray = (int[])src;
        if (srcArray == null)
        {
            // For a null source the zeroed buffer is written count times without change.
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = (byte)0;
        }

        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            for (long i = 0; i < count; i++, offset++)
            {
                if (srcArray != null)
                {
                    // offset is narrowed to int to index the source array.
                    ByteConverters.ByteOrderUtil.putInt32(srcArray[(int)offset], scratch, 0);
                }
                stream.write(scratch, 0, 4);
            }
        }
    }
    @Override
    public int getSize()
    {
        return 4;
    }

    @Override
    public void writeValue(Object obj, Stream stream, long pos)
    {
        // A null or non-Integer obj fails in the cast or on unboxing.
        writeBoxed((Integer)obj, stream, pos);
    }

    @Override
    public Object readValue(Stream stream, long pos)
    {
        return readBoxed(stream, pos);
    }
}
