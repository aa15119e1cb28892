/*
 * Converts floats to and from four-byte records at absolute stream positions, with the byte order
 * taken from ByteOrderUtil. Methods take this instance's lock first and the stream's sync root
 * second, in that order every time. That way the scratch buffer, and each seek followed by a
 * transfer, are used by one thread at a time.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.bytes.ByteConverters;
import com.aspose.imaging.system.io.Stream;

class FloatAccessor extends ValueSerializer
{
    /**
     * The scratch buffer belongs to this instance, and the methods lock this instance while using it.
     */
    private final byte[] scratch = new byte[4];

    public synchronized Float readBoxed(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // The byte order comes from ByteOrderUtil, and a short read decodes as zero.
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getFloat(scratch, 0);
        }
    }

    public synchronized float readFloat(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            readScratch(stream);
            return ByteConverters.ByteOrderUtil.getFloat(scratch, 0);
        }
    }

    @Override
    public synchronized void readArray(Stream stream, long pos, Object dst, int idx, int count)
    {
        float[] dstArray = (float[])dst;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // Records are read back to back after the single seek, four bytes each, into dst from
            // idx onward.
            for(int i = 0; i < count; i++)
            {
                readScratch(stream);
                dstArray[idx++] = ByteConverters.ByteOrderUtil.getFloat(scratch, 0);
            }
        }
    }

    private void readScratch(Stream stream)
    {
        // Zeroing on a partial read keeps stale bytes from a previous value out of the result.
        if (stream.read(scratch, 0, 4) < 4)
        {
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = (byte)0;
        }
    }

    public synchronized void writeBoxed(Float v, Stream stream, long pos)
    {
        // Encoding happens before the stream lock is taken, and a null Float throws on unboxing.
        ByteConverters.ByteOrderUtil.putFloat(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 4);
        }
    }

    public synchronized void writeFloat(float v, Stream stream, long pos)
    {
        ByteConverters.ByteOrderUtil.putFloat(v, scratch, 0);
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 4);
        }
    }

    @Override
    public synchronized void writeArray(Object src, long offset, long count, Stream stream, long pos)
    {
        float[] srcArray = (float[])src;
        if (srcArray == null)
        {
            // The buffer is zeroed once for a null source; the loop never refills it, so count
            // zero records follow.
            scratch[0] = scratch[1] = scratch[2] = scratch[3] = (byte)0;
        }

        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // offset advances together with i, so element offset + i is written at position pos +
            // 4 * i.
            for (long i = 0; i < count; i++, offset++)
            {
                if (srcArray != null)
                {
                    ByteConverters.ByteOrderUtil.putFloat(srcArray[(int)offset], scratch, 0);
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
        // The cast throws ClassCastException unless obj is a Float.
        writeBoxed((Float)obj, stream, pos);
    }

    @Override
    public Object readValue(Stream stream, long pos)
    {
        return readBoxed(stream, pos);
    }
}
