/*
 * Presents a byte range of a Stream as a fixed-length indexed byte collection, where element i
 * lives at stream position baseOffset + i. Single-byte reads and writes go through the nested
 * ByteStreamIo. It moves the stream position and then reads or writes while holding the stream's
 * sync root when the stream offers one, so another user of that root cannot move the position in
 * between. Bulk copies in readFrom and writeTo move the stream position without that lock and
 * transfer data in chunks through copyStream. The length is set by a public constructor, and no
 * member changes it afterwards.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.delegates.Delegates;
import com.aspose.imaging.system.io.Stream;

/**
 * Stream wrapper provides list-like interface for a stream.
 */
public class ByteStreamList implements ByteStore {

    private final Stream stream;
    private final ByteStreamIo io;
    private final long baseOffset;
    /**
     * Number of bytes in the list; every index and range check compares against it.
     */
    private long length;

    /**
     * Creates a list of count bytes and sets each to zero, writing one byte at a time from
     * baseOffset onward; with count 0 nothing is written.
     */
    public ByteStreamList(long count, Stream stream, long baseOffset) {
        this(stream, baseOffset);
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        length = count;
        long position = baseOffset;
        final byte defaultValue = 0;
        while (count-- > 0) {
            io.writeByte(defaultValue, stream, position++);
        }
    }

    /**
     * Copies count bytes of source, starting at offset, into the stream at baseOffset by having
     * the source write them into this stream (see ByteStreamIo.writeFrom).
     */
    public ByteStreamList(ByteStore source, long offset, long count, Stream stream, long baseOffset) {
        this(stream, baseOffset);
        if (source == null) {
            throw new ArgumentNullException("collection", "source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        length = count;
        io.writeFrom(source, offset, count, stream, baseOffset);
    }

    /**
     * Shared by both public constructors; length stays zero until the calling constructor sets it.
     */
    private ByteStreamList(Stream stream, long baseOffset) {
        this.stream = stream;
        io = new ByteStreamIo();
        this.baseOffset = baseOffset;
    }

    @Override
    public final int getCount() {
        return (int) length;
    }

    @Override
    public final long getLongCount() {
        return length;
    }

    @Override
    public final byte getByte(int index) {
        checkIndex(index);
        // Example: baseOffset 100 and index 5 read stream position 105; a byte beyond the stream's
        // end comes back as zero.
        return io.readByte(stream, baseOffset + index);
    }

    @Override
    public final byte getByteAt(long index) {
        checkIndex(index);
        return io.readByte(stream, baseOffset + index);
    }

    public Byte getBoxedAt(int index) {
        return getByte(index);
    }

    @Override
    public void setAt(int index, Byte value) {
        setByte(index, value.byteValue());
    }

    public Byte getBoxedAtLong(long index) {
        return getByteAt(index);
    }

    @Override
    public void setAtLong(long index, Byte value) {
        setByteAt(index, value.byteValue());
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getView() {
        return null;
    }

    @Override
    public AbstractArray getMetadata() {
        return null;
    }

    @Override
    public final void setByte(int index, byte value) {
        checkIndex(index);
        io.writeByte(value, stream, baseOffset + index);
    }

    @Override
    public final void setByteAt(long index, byte value) {
        checkIndex(index);
        io.writeByte(value, stream, baseOffset + index);
    }

    @Override
    public final void readFrom(final Stream dstStream) {
        // Copies the whole list, from its first byte, into dstStream.
        readFrom(dstStream, 0L, (int) length);
    }

    /**
     * Copies dstNumItems bytes, starting at srcOffset, into dstStream at its current position.
     * Example: with length 10, srcOffset 4 and dstNumItems 6 pass (4 + 6 = 10), while dstNumItems
     * 7 throws.
     */
    @Override
    public final void readFrom(final Stream dstStream, long srcOffset, long dstNumItems) {
        if (dstStream == null) {
            throw new ArgumentNullException("dstStream");
        }

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is negative.");
        }

        if (dstNumItems < 0) {
            throw new ArgumentOutOfRangeException("numItems", "count is negative.");
        }

        if (srcOffset + dstNumItems > length) {
            throw new ArgumentOutOfRangeException("numItems", "The sum of offset and numItems is greater than the buffer length.");
        }

        if (dstNumItems == 0) {
            return;
        }

        stream.setPosition(baseOffset + srcOffset);
        ByteStreamIo.copyStream(stream, dstStream, dstNumItems);

    }

    /**
     * Fills count bytes of this list, from offset on, with data read from srcStream's current
     * position. Returns how many bytes were copied, which is fewer than count when srcStream ends
     * early.
     */
    @Override
    public final int writeTo(Stream srcStream, long offset, long count) {
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is negative.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("numItems", "count is negative.");
        }

        if (offset + count > length) {
            throw new ArgumentOutOfRangeException("numItems", "The sum of offset and numItems is greater than the buffer length.");
        }

        if (count == 0) {
            return 0;
        }

        stream.setPosition(baseOffset + offset);
        return ByteStreamIo.copyStream(srcStream, stream, count);
    }

    /**
     * Accepts 0 through length - 1; on an empty list every index throws.
     */
    private void checkIndex(long index) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
        }

        if (index >= length) {
            throw new ArgumentOutOfRangeException("index", "specified index is greater than the higher bound of this collection.");
        }
    }

    @Override
    public Object getAtLong(long index) {
        return getBoxedAtLong(index);
    }

    @Override
    public Object getAt(int index) {
        return getBoxedAt(index);
    }

    /**
     * Moves the stream to a position and does one read or write as a single step, under the
     * stream's sync root when it has one.
     */
    private static class ByteStreamIo {
        private final byte defaultValue;

        public ByteStreamIo() {
            this.defaultValue = 0;
        }

        public final void writeFrom(final ByteStore collection, final long offset, final long count,
                                 final Stream stream, long position) {
            withPosition(stream, position, new Delegates.Action() {
                @Override
                public void invoke() {
                    // The source writes its bytes into stream, which withPosition has just moved
                    // to position.
                    collection.readFrom(stream, offset, count);
                }
            });
        }

        public final void writeByte(final byte value, final Stream stream, long position) {
            withPosition(stream, position, new Delegates.Action() {
                @Override
                public void invoke() {
                    stream.writeByte(value);
                }
            });
        }

        public final byte readByte(final Stream stream, long position) {
            // One-element array, so the anonymous action can hand back the int read from the
            // stream.
            final int[] result = new int[]{0};
            withPosition(stream, position, new Delegates.Action() {
                @Override
                public void invoke() {
                    result[0] = stream.readByte();
                }
            });

            // A negative result means the end of the stream was reached.
            return result[0] >= 0 ? (byte) result[0] : defaultValue;
        }

        /**
         * Moves up to count bytes through a buffer of at most 8192 bytes and stops early when
         * source.read returns zero or less. Example: count 20000 with full reads moves 8192, 8192
         * and then 3616 bytes. Returns the number of bytes actually moved.
         */
        public static int copyStream(Stream source, Stream destination, long count) {
            byte[] buffer = new byte[(int) MathUtils.min(count, 8192L)];
            int totalBytes = 0;
            int bytesRead;
            while (count > 0 && (bytesRead = source.read(buffer, 0, (int) MathUtils.min(count, 8192L))) > 0) {
                destination.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
                count -= bytesRead;
            }

            return totalBytes;
        }

        /**
         * Holding the sync root across setPosition and the action stops another holder of the same
         * root from moving the position between them.
         */
        private static void withPosition(Stream stream, long position, Delegates.Action action) {
            if (stream instanceof SyncRootHolder) {
                synchronized (((SyncRootHolder) stream).getSyncRoot()) {
                    stream.setPosition(position);
                    action.invoke();
                }
            } else {
                stream.setPosition(position);
                action.invoke();
            }
        }
    }
}
