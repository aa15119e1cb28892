/*
 * Stores a fixed count of boolean values packed in a BitSet. The primitive, boxed and Object
 * accessors all read and write the same bits. The length given at construction bounds iteration
 * and is what getLength and getLongLength report, while the accessors pass indices straight to the
 * BitSet. There is no plain Java array behind it to hand out, so getArray throws.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.binaryio.BooleanStore;

import java.util.BitSet;
import java.util.Iterator;

public class BooleanArray extends ArrayBase implements BooleanStore {
    private final BitSet bits;
    // BitSet.length() only counts up to the highest set bit, so the size is kept separately.
    private final int length;

    public BooleanArray(int length) {
        // The BitSet starts with every bit clear, so a new array of length 3 reads as false,
        // false, false.
        bits = new BitSet(length);
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public long getLongLength() {
        return length;
    }

    public Boolean getBoxed(int index) {
        return bits.get(index);
    }

    public void setBoxed(int index, Boolean value) {
        // A null value fails when it is unboxed, before any bit changes.
        bits.set(index, value);
    }

    public Boolean getBoxedAt(long index) {
        // The long index is narrowed to int, so it only reaches the intended bit when it lies
        // within int range.
        return bits.get((int) index);
    }

    public void setBoxedAt(long index, Boolean value) {
        bits.set((int) index, value);
    }

    @Override
    public boolean releaseResources() {
        // Returns false here, while the array-backed wrappers in this package return true.
        return false;
    }

    @Override
    public Object getArray() {
        // Raw storage is not available, so callers must use the element accessors instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Boolean> iterator() {
        // The iterator shares this BitSet, so bits changed during iteration are seen by it.
        return new BooleanArrayIterator(this.bits, this.length);
    }

    @Override
    public boolean get(int index) {
        return bits.get(index);
    }

    @Override
    public void set(int index, boolean value) {
        bits.set(index, value);
    }

    @Override
    public boolean getAt(long index) {
        return bits.get((int) index);
    }

    @Override
    public void setAt(long index, boolean value) {
        bits.set((int) index, value);
    }

    @Override
    public void setElementAt(long index, Object item) {
        setBoxedAt(index, (Boolean) item);
    }

    @Override
    public void setElement(int index, Object item) {
        setBoxed(index, (Boolean) item);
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
