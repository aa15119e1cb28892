/*
 * Wraps a caller-supplied object array of element type T without copying it. Element reads and
 * writes go straight to that array, and getArray hands back the same reference.
 */
package com.aspose.imaging.internal.arrays3;

import java.util.Iterator;

public class GenericArray<T> extends ArrayBase<T> {
    private final T[] items;

    public GenericArray(Object array) {
        // The cast erases to Object[], so a primitive array or a non-array fails here. A mismatch
        // between T and the actual element type shows up later, at the caller.
        this.items = (T[]) array;
    }

    @Override
    public int getLength() {
        return this.items.length;
    }

    @Override
    public long getLongLength() {
        return this.items.length;
    }

    @Override
    public T getElement(int index) {
        return this.items[index];
    }

    @Override
    public void setElement(int index, T value) {
        items[index] = value;
    }

    @Override
    public T getElementAt(long index) {
        return this.items[(int) index];
    }

    @Override
    public void setElementAt(long index, T value) {
        items[(int) index] = value;
    }

    @Override
    public boolean releaseResources() {
        return true;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        return (ArrayType) this.items;
    }

    @Override
    public Iterator<T> iterator() {
        return new GenericArrayIterator<>(this.items);
    }
}
