/*
 * Reads and writes single bytes and byte runs at absolute stream positions. Each call seeks and
 * transfers while holding the stream's sync root, so another caller that locks the same root
 * cannot come between the seek and the transfer. The writers also lock this instance because they
 * share the one-byte scratch buffer.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.system.io.Stream;

class ByteAccessor<T> extends ValueSerializer
{
    private final byte[] scratch = new byte[1];

    public Byte readBoxed(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            // The int from readByte is narrowed to a byte, which keeps only its low eight bits.
            return (byte)stream.readByte();
        }
    }

    public static byte readByte(Stream stream, long pos)
    {
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            return (byte)stream.readByte();
        }
    }

    @Override
    public void readArray(Stream stream, long pos, Object dst, int idx, int count)
    {
        byte[] dstArray = (byte[])dst;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.read(dstArray, idx, count);
        }
    }

    public synchronized void writeBoxed(Byte v, Stream stream, long pos)
    {
        scratch[0] = v;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 1);
        }
    }

    public synchronized void writeByte(byte v, Stream stream, long pos)
    {
        scratch[0] = v;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            stream.write(scratch, 0, 1);
        }
    }

    @Override
    public synchronized void writeArray(Object src, long offset, long count, Stream stream, long pos)
    {
        byte[] srcArray = (byte[])src;
        synchronized (syncRootOf(stream))
        {
            stream.setPosition(pos);
            if (srcArray != null)
            {
                // Offset and count are narrowed to int, so the run must fit the int range of the
                // array.
                stream.write(srcArray, (int) offset, (int) count);
            }
            else
            {
                // With no source array, count zero bytes are written one at a time from the
                // scratch buffer.
                scratch[0] = (byte)0;
                for (long i = 0; i < count; i++)
                {
                    stream.write(scratch, 0, 1);
                }
            }
        }
    }

    @Override
    public int getSize()
    {
        return 1;
    }

    @Override
    public void writeValue(Object obj, Stream stream, long pos)
    {
        // Unboxing a null Byte in writeBoxed throws NullPointerException.
        writeBoxed((Byte)obj, stream, pos);
    }

    @Override
    public Object readValue(Stream stream, long pos)
    {
        return readBoxed(stream, pos);
    }
}
