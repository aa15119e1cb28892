/*
 * Keeps a fixed number of short elements in a Stream, each at baseOffset plus its index times the
 * width that ShortBuffer takes from ValueConverter.getElementSize. The public constructors
 * delegate to the private one for the stream, base offset and buffer. They then write every slot,
 * either with zero or with a range copied from another ShortSequence. Each read and write first
 * validates the index against count, then has ShortBuffer serialize the value at the computed byte
 * offset under its locks.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.io.Stream;

public class StreamShortList implements ShortSequence
{
    private final Stream stream;

    /**
     * Owns the scratch bytes for this list; all stream access for elements goes through it.
     */
    private final ShortBuffer buffer;

    /**
     * Byte position of element 0; element i starts at baseOffset + i * width.
     */
    private final long baseOffset;

    /**
     * Assigned only by a constructor, so it is the fixed length and the bound enforced by
     * checkIndex.
     */
    private long count;

    public StreamShortList(long count, Stream stream, long baseOffset)
    {
        this(stream, baseOffset);

        if (count < 0)
        {
            // Negative counts are rejected; zero gives an empty list with nothing written.
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        this.count = count;

        long offset = baseOffset;
        int value = 0;
        // every element is initialized with zero
        while (count-- > 0)
        {
            buffer.writeValue((short) value, stream, offset);
            // Each zero goes to the next slot, so count slots of width bytes each are covered
            // contiguously from baseOffset.
            offset += buffer.getSize();
        }
    }

    /**
     * Copies countValue shorts from shortSequence, beginning at its index offsetValue, into
     * consecutive slots from baseOffset.
     */
    public StreamShortList(ShortSequence shortSequence, int offsetValue, int countValue, Stream stream, long baseOffset)
    {
        this(stream, baseOffset);
        if (shortSequence == null)
        {
            throw new ArgumentNullException("collection", "source collection is null.");
        }

        if (offsetValue < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }
        if (countValue < 0)
        {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        this.count = countValue;

        long offset = baseOffset;
        while (countValue-- > 0)
        {
            // The source is read with readShort using an int index that advances in step with the
            // destination offset.
            buffer.writeValue(shortSequence.readShort(offsetValue++), stream, offset);
            offset += buffer.getSize();
        }
    }

    private StreamShortList(Stream stream, long baseOffset)
    {
        this.stream = stream;
        this.buffer = new ShortBuffer();
        this.baseOffset = baseOffset;
    }

    @Override
    public final int getCount()
    {
        // Narrows the long count to int; getLongCount gives the unnarrowed value.
        return (int) this.count;
    }

    @Override
    public final long getLongCount()
    {
        return this.count;
    }

    public Short getItem(int i)
    {
        return readShort(i);
    }

    @Override
    public void setItem(int i, Short value)
    {
        // Unboxing a null value throws before the stream is touched.
        writeShort(i, value);
    }

    public Short getItem(long i)
    {
        return readShortAt(i);
    }

    @Override
    public void setItem(long i, Short value)
    {
        writeShortAt(i, value);
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray()
    {
        // Values live only in the stream, so getArray and getSource have nothing to return and
        // give null.
        return null;
    }

    @Override
    public AbstractArray getSource()
    {
        return null;
    }

    @Override
    public final short readShort(int index)
    {
        checkIndex(index);
        // The byte offset is baseOffset plus index times width, so element 3 starts 3 * width
        // bytes after baseOffset.
        return buffer.readValue(stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final void writeShort(int index, short value)
    {
        checkIndex(index);
        buffer.writeValue(value, stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final short readShortAt(long index)
    {
        checkIndex(index);
        return buffer.readValue(stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final void writeShortAt(long index, short value)
    {
        checkIndex(index);
        buffer.writeValue(value, stream, baseOffset + index * buffer.getSize());
    }

    /**
     * Valid indices run from 0 to count - 1; an empty list rejects all of them.
     */
    private void checkIndex(long index)
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
        }

        if (index >= count)
        {
            throw new ArgumentOutOfRangeException("index", "specified index is greater than the higher bound of this collection.");
        }
    }

    @Override
    public Object getObject(long index)
    {
        return getItem(index);
    }

    @Override
    public Object getObject(int index)
    {
        return getItem(index);
    }

    /**
     * Serializes a single short through one reused scratch array; each list creates its own
     * instance.
     */
    private static class ShortBuffer
    {
        /**
         * Bytes per element, and the step between neighbouring slots.
         */
        private final int width = ValueConverter.getElementSize(7);

        private final byte[] bytes = new byte[width];
        
        /**
         * Value handed back by readValue when fewer than width bytes are read.
         */
        private final short offset = 0;

        public final int getSize()
        {
            return width;
        }

        public final void writeValue(short value, Stream stream, long offset)
        {
            // The scratch array is the lock, so two calls on the same list cannot interleave
            // encoding and writing.
            synchronized (bytes)
            {
                BigEndianReader.writeShort(value, bytes, 0);
                final Stream target = stream;
                // When the stream provides a sync root, setPosition and write run under it too,
                // keeping other holders of that root from moving the position in between.
                if (ValueConverter.isInstance2(target, SyncRootHolder.class))
                {
                    synchronized (((SyncRootHolder) target).getSyncRoot())
                    {
                        writeBytes(stream, offset);
                    }
                }
                else
                {
                    writeBytes(stream, offset);
                }
            }
        }

        public final short readValue(Stream stream, long offset)
        {
            synchronized (bytes)
            {
                boolean result;
                final Stream source = stream;
                if (ValueConverter.isInstance2(source, SyncRootHolder.class))
                {
                    synchronized (((SyncRootHolder) source).getSyncRoot())
                    {
                        result = readBytes(stream, offset);
                    }
                }
                else
                {
                    result = readBytes(stream, offset);
                }

                // A short read, such as past the end of the stream, yields 0 instead of an
                // exception.
                if (!result)
                {
                    return this.offset;
                }

                return BigEndianReader.readShort(bytes, 0);
            }
        }

        private void writeBytes(Stream stream, long offset)
        {
            stream.setPosition(offset);
            stream.write(bytes, 0, width);
        }

        private boolean readBytes(Stream stream, long offset)
        {
            stream.setPosition(offset);
            // Succeeds only when one read call returns exactly width bytes; fewer are treated as
            // failure.
            return stream.read(bytes, 0, width) == width;
        }
    }
}
