/*
 * Stores a fixed number of int elements directly in a Stream rather than in memory, each element
 * at baseOffset plus its index times a 4-byte width. Both public constructors first call the
 * private one to set the stream, the base offset and a private IntBuffer. They then fill every
 * slot, either with zero or with consecutive elements read from another IntSequence. Reads and
 * writes check the index against count, then pass the computed byte offset to IntBuffer. IntBuffer
 * encodes or decodes through one shared scratch array while holding locks.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.io.Stream;

public class StreamIntList implements IntSequence
{
    /**
     * Backing store for all elements; nothing in this class closes or flushes it.
     */
    private final Stream stream;

    private final IntBuffer buffer;

    /**
     * Byte position of element 0; element i starts at baseOffset + i * 4.
     */
    private final long baseOffset;

    /**
     * Set once by a constructor and changed by no method, so it is both the list length and the
     * exclusive upper bound used by checkIndex.
     */
    private long count;

    public StreamIntList(long count, Stream stream, long baseOffset)
    {
        this(stream, baseOffset);
        // A count of 0 is accepted and writes nothing to the stream.
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        this.count = count;
        long offset = baseOffset;
        int value = 0;
        // every element is initialized with zero
        while (count-- > 0)
        {
            buffer.writeValue(value, stream, offset);
            // Slots are written back to back; for count 3 and baseOffset 100 the zeros occupy
            // bytes 100 through 111.
            offset += buffer.getSize();
        }
    }

    /**
     * Copies countValue elements from intSequence, starting at source index offsetValue, into
     * consecutive slots from baseOffset.
     */
    public StreamIntList(IntSequence intSequence, long offsetValue, long countValue, Stream stream, long baseOffset)
    {
        this(stream, baseOffset);

        if (intSequence == null)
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
            // Source index and destination offset advance together, so source element offsetValue
            // + k lands at baseOffset + k * 4.
            buffer.writeValue(intSequence.readIntAt(offsetValue++), stream, offset);
            offset += buffer.getSize();
        }
    }

    private StreamIntList(Stream stream, long baseOffset)
    {
        this.stream = stream;
        buffer = new IntBuffer();
        this.baseOffset = baseOffset;
    }

    @Override
    public int getCount()
    {
        // The long count is narrowed to int; getLongCount returns it unchanged.
        return (int) this.count;
    }

    @Override
    public long getLongCount()
    {
        return this.count;
    }

    public Integer getItem(int i)
    {
        return readInt(i);
    }

    @Override
    public void setItem(int i, Integer value)
    {
        // Unboxes value, so a null value throws before any byte is written.
        writeInt(i, value);
    }

    public Integer getItem(long i)
    {
        return readIntAt(i);
    }

    @Override
    public void setItem(long i, Integer value)
    {
        writeIntAt(i, value);
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray()
    {
        // Elements exist only in the stream, so there is no backing array and both getArray and
        // getSource return null.
        return null;
    }

    @Override
    public AbstractArray getSource()
    {
        return null;
    }

    @Override
    public final int readInt(int index)
    {
        checkIndex(index);
        // For baseOffset 100 and index 5 the element is read from bytes 120 through 123.
        return buffer.readValue(stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final void writeInt(int index, int value)
    {
        checkIndex(index);
        buffer.writeValue(value, stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final int readIntAt(long index)
    {
        checkIndex(index);
        return buffer.readValue(stream, baseOffset + index * buffer.getSize());
    }

    @Override
    public final void writeIntAt(long index, int value)
    {
        checkIndex(index);
        buffer.writeValue(value, stream, baseOffset + index * buffer.getSize());
    }

    /**
     * Accepts 0 through count - 1; with count 0 every index is rejected.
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
     * Encodes and decodes one element at a time through a single reused scratch array; each list
     * has its own instance.
     */
    private static class IntBuffer
    {
        private final int width = 4;

        private final byte[] bytes = new byte[width];

        /**
         * Returned by readValue when the stream supplies fewer than 4 bytes, so a short read
         * yields 0.
         */
        private final int offset = 0;

        public final int getSize()
        {
            return width;
        }

        public final void writeValue(int value, Stream stream, long offset)
        {
            // Locking the scratch array stops concurrent calls on the same list from overwriting
            // its bytes between encoding and writing.
            synchronized (bytes)
            {
                BigEndianReader.writeInt(value, bytes, 0);
                final Stream lockTarget = stream;
                // When the stream exposes a sync root, positioning and writing also happen under
                // that lock, so code locking the same root cannot move the position between
                // setPosition and write.
                if (ValueConverter.isInstance2(lockTarget, SyncRootHolder.class))
                {
                    synchronized (((SyncRootHolder) lockTarget).getSyncRoot())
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

        public final int readValue(Stream stream, long offset)
        {
            synchronized (bytes)
            {
                final Stream lockTarget = stream;
                boolean result;

                if (ValueConverter.isInstance2(lockTarget, SyncRootHolder.class))
                {
                    synchronized (((SyncRootHolder) lockTarget).getSyncRoot())
                    {
                        result = readBytes(stream, offset);
                    }
                }
                else
                {
                    result = readBytes(stream, offset);
                }

                // A partial read, for example at end of stream, produces 0 instead of an
                // exception.
                if (!result)
                {
                    return this.offset;
                }

                return BigEndianReader.readInt(bytes, 0);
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
            // True only when a single read call fills all 4 bytes; a shorter result is not
            // retried.
            return stream.read(bytes, 0, width) == width;
        }
    }
}
