/*
 * Converts doubles to and from eight-byte records at absolute stream positions, with ByteOrderUtil
 * setting the byte order. Each method takes this instance's lock and then the stream's sync root,
 * always in that order. That way the shared scratch buffer, and each seek followed by a transfer,
 * are used by one thread at a time.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.bytes.ByteConverters;
import com.aspose.imaging.system.io.Stream;

class DoubleAccessor extends ValueSerializer
{
    /**
     * The scratch buffer belongs to this instance, and the methods lock this instance while using it.
     */
    private final byte[] scratch = new byte[8];

    public synchronized Double readBoxed(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // The bytes are decoded with the byte order of ByteOrderUtil, and a short read
            // decodes as zero.
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getDouble(scratch, 0);
        }
    }

    public synchronized double readDouble(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getDouble(scratch, 0);
        }
    }

    @Override
    public synchronized void readArray(Stream stream, long pos, Object dst, int idx, int count)
    {
        double[] dstArray = (double[])dst;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // The stream advances eight bytes per read, so only the first element needs a seek,
            // and dst is filled from idx for count entries.
            for(int i = 0; i < count; i++)
            {
                readScratch(stream);
                dstArray[idx++] = ByteConverters.ByteOrderUtil.getDouble(scratch, 0);
            }
        }
    }

    private void readScratch(Stream stream)
    {
        // The byte count has to be checked, because a partial read would otherwise leave bytes
        // from an earlier value in the scratch buffer.
        if (stream.read(scratch, 0, 8) < 8)
        {
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = scratch[4] = scratch[5]
                    = scratch[6] = scratch[7] = (byte)0;
        }
    }

    public synchronized void writeBoxed(Double v, Stream stream, long pos)
    {
        // The value is encoded before the stream lock is taken, so only the seek and the write
        // hold that lock; a null Double fails on unboxing.
        ByteConverters.ByteOrderUtil.putDouble(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 8);
        }
    }

    public synchronized void writeDouble(double v, Stream stream, long pos)
    {
        ByteConverters.ByteOrderUtil.putDouble(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 8);
        }
    }

    @Override
    public synchronized void writeArray(Object src, long offset, long count, Stream stream, long pos)
    {
        double[] srcArray = (double[])src;
        // With no source array the scratch buffer is zeroed once, and the loop never refills it,
        // so count records of zero bytes are written.
        if (srcArray == null)
        {
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = scratch[4] = scratch[5]
                    = scratch[6] = scratch[7] = (byte)0;
        }

        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            for (long i = 0; i < count; i++, offset++)
            {
                if (srcArray != null)
                {
                    // Element offset + i is encoded here, and offset is narrowed to int to serve
                    // as the array index.
                    ByteConverters.ByteOrderUtil.putDouble(srcArray[(int)offset], scratch, 0);
                }
                stream.write(scratch, 0, 8);
            }
        }
    }
    @Override
    public int getSize()
    {
        return 8;
    }

    @Override
    public void writeValue(Object obj, Stream stream, long pos)
    {
        writeBoxed((Double)obj, stream, pos);
    }

    @Override
    public Object readValue(Stream stream, long pos)
    {
        return readBoxed(stream, pos);
    }
}
