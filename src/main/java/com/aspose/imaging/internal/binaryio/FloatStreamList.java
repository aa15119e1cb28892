/*
 * Presents a range of a Stream as a fixed-length list of floats, each stored as 4 big-endian
 * bytes, with element i at baseOffset + i * 4. Index access checks the bounds, then goes through
 * the nested FloatStreamIo, which encodes and decodes through one shared 4-byte buffer. Each use
 * of that buffer holds a lock on it. When the stream supplies a sync root, that lock is also held
 * while moving the position and transferring the bytes. Both public constructors write every
 * element once, either zeros or values copied from another FloatStore.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.io.Stream;

/**
 * Stream wrapper provides list-like interface for a stream.
 */
public class FloatStreamList implements FloatStore {

    private final Stream stream;
    private final FloatStreamIo io;
    private final long baseOffset;
    private long length;

    /**
     * Writes count zero floats one after another. Example: baseOffset 10 and count 2 fill bytes 10
     * to 13 and 14 to 17.
     */
    public FloatStreamList(long count, Stream stream, long baseOffset) {
        this(stream, baseOffset);
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        length = count;
        long position = baseOffset;
        final float defaultValue = 0.0F;
        while (count-- > 0) {
            io.writeFloat(defaultValue, stream, position);
            position += io.getSize();
        }
    }

    /**
     * Copies count floats from source, starting at source index offset, reading each one with
     * getFloatAt.
     */
    public FloatStreamList(FloatStore source, long offset, long count, Stream stream, long baseOffset) {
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
        long position = baseOffset;
        while (count-- > 0) {
            io.writeFloat(source.getFloatAt(offset++), stream, position);
            position += io.getSize();
        }
    }

    private FloatStreamList(Stream stream, long baseOffset) {
        this.stream = stream;
        io = new FloatStreamIo();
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

    public Float getBoxedAt(int index) {
        return getFloat(index);
    }

    @Override
    public void setAt(int index, Float value) {
        setFloat(index, value.floatValue());
    }

    public Float getBoxedAtLong(long index) {
        return getFloatAt(index);
    }

    @Override
    public void setAtLong(long index, Float value) {
        setFloatAt(index, value.floatValue());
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
    public final float getFloat(int index) {
        checkIndex(index);
        // The index is widened to long before it is multiplied by 4, so index 600000000 maps to
        // baseOffset + 2400000000 without int overflow.
        return io.readFloat(stream, baseOffset + (long) index * io.getSize());
    }

    @Override
    public final void setFloat(int index, float value) {
        checkIndex(index);
        io.writeFloat(value, stream, baseOffset + (long) index * io.getSize());
    }

    @Override
    public final float getFloatAt(long index) {
        checkIndex(index);
        return io.readFloat(stream, baseOffset + index * io.getSize());
    }

    @Override
    public final void setFloatAt(long index, float value) {
        checkIndex(index);
        io.writeFloat(value, stream, baseOffset + index * io.getSize());
    }

    /**
     * Valid indexes run from 0 to length - 1.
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

    private static class FloatStreamIo {
        private final int byteCount;
        /**
         * Scratch bytes shared by every read and write of this instance, which is why both methods
         * lock it.
         */
        private final byte[] buffer;
        private final float defaultValue;

        public FloatStreamIo() {
            this.byteCount = 4;
            this.buffer = new byte[byteCount];
            this.defaultValue = 0.0F;
        }

        public final int getSize() {
            return byteCount;
        }

        public final void writeFloat(float value, Stream stream, long position) {
            synchronized (buffer) {
                // Encodes the value into the buffer before moving the stream position, while the
                // buffer lock is already held.
                BigEndianReader.putFloat(value, buffer, 0);
                if (ValueConverter.isInstance2(stream, SyncRootHolder.class)) {
                    synchronized (((SyncRootHolder) stream).getSyncRoot()) {
                        writeBuffer(stream, position);
                    }
                } else {
                    writeBuffer(stream, position);
                }
            }
        }

        public final float readFloat(Stream stream, long position) {
            synchronized (buffer) {
                boolean readResult;
                if (ValueConverter.isInstance2(stream, SyncRootHolder.class)) {
                    synchronized (((SyncRootHolder) stream).getSyncRoot()) {
                        readResult = readBuffer(stream, position);
                    }
                } else {
                    readResult = readBuffer(stream, position);
                }

                // A short read, such as one past the stream's end, yields 0.0 instead of decoding
                // partial bytes.
                if (!readResult) {
                    return defaultValue;
                }

                return BigEndianReader.getFloat(buffer, 0);
            }
        }

        private void writeBuffer(Stream stream, long position) {
            stream.setPosition(position);
            stream.write(buffer, 0, byteCount);
        }

        private boolean readBuffer(Stream stream, long position) {
            stream.setPosition(position);
            int readCount = stream.read(buffer, 0, byteCount);
            // Only a full 4-byte read counts as success; a single read call is made, with no
            // retry.
            return readCount == byteCount;
        }
    }
}
