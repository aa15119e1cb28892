/*
 * Wraps a caller-supplied byte[] without copying it and exposes it through primitive, boxed and
 * Object accessors, plus bulk transfer to and from a Stream. getArray returns the same array, so
 * writes through either side are visible to the other until resize replaces it.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;
import java.util.Iterator;

public class ByteArray extends ArrayBase implements ByteStore {
    private byte[] bytes;

    public ByteArray(Object array) {
        // Anything other than a byte[] fails here with ClassCastException.
        this.bytes = (byte[]) array;
    }

    @Override
    public int getLength() {
        return this.bytes.length;
    }

    @Override
    public long getLongLength() {
        return this.bytes.length;
    }

    public Byte getBoxed(int index) {
        return this.bytes[index];
    }

    public void setBoxed(int index, Byte value) {
        this.bytes[index] = value;
    }

    public Byte getBoxedAt(long index) {
        // The long index is narrowed to int, so only values within int range reach the intended
        // element.
        return this.bytes[(int) index];
    }

    public void setBoxedAt(long index, Byte value) {
        this.bytes[(int) index] = value;
    }

    @Override
    public boolean releaseResources() {
        return true;
    }

    @Override
    public Object getArray() {
        return this.bytes;
    }

    @Override
    public Iterator<Byte> iterator() {
        return new ByteArrayIterator(this.bytes);
    }

    @Override
    public byte get(int index) {
        return this.bytes[index];
    }

    @Override
    public void set(int index, byte value) {
        this.bytes[index] = value;
    }

    @Override
    public byte getAt(long index) {
        return this.bytes[(int) index];
    }

    @Override
    public void setAt(long index, byte value) {
        this.bytes[(int) index] = value;
    }

    @Override
    public void readFrom(Stream stream) {
        // Data flows out of this array: all of its bytes are written to the stream.
        stream.write(this.bytes, 0, this.bytes.length);
    }

    @Override
    public void readFrom(Stream stream, long offset, long count) {
        // offset and count select the slice of this array to write, e.g. offset 2 and count 3
        // writes bytes 2 to 4.
        stream.write(this.bytes, (int) offset, (int) count);
    }

    @Override
    public int writeTo(Stream stream, long offset, long count) {
        // Data flows into this array: it is filled from the stream starting at offset, and the
        // method returns whatever count stream.read reports.
        return stream.read(this.bytes, (int) offset, (int) count);
    }

    /**
     * Replaces the backing array with a copy of the new size. Growing from 4 to 6 appends two zero
     * bytes, and shrinking drops the tail. An equal size keeps the current array, so earlier
     * getArray results stay linked to it, while any other size leaves them detached. A negative
     * size makes Arrays.copyOf throw NegativeArraySizeException.
     */
    public void resize(long newSize) {
        if (newSize == this.bytes.length)
            return;

        this.bytes = Arrays.copyOf(this.bytes, (int) newSize);
    }

    @Override
    public void setElementAt(long index, Object item) {
        setBoxedAt(index, (Byte) item);
    }

    @Override
    public void setElement(int index, Object item) {
        setBoxed(index, (Byte) item);
    }

    @Override
    public Object getElementAt(long index) {
        return getBoxedAt(index);
    }

    @Override
    public Object getElement(int index) {
        return getBoxed(index);
    }
}
