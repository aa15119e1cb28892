/*
 * Wraps a caller-supplied float[] without copying it and exposes it through primitive, boxed and
 * Object accessors. getArray returns that same array, so changes through it and through this
 * wrapper are shared.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.binaryio.FloatStore;

import java.util.Iterator;

public class FloatArray extends ArrayBase implements FloatStore {
    private final float[] values;

    public FloatArray(Object array) {
        // Anything other than a float[] fails here with ClassCastException.
        this.values = (float[]) array;
    }

    @Override
    public int getLength() {
        return this.values.length;
    }

    @Override
    public long getLongLength() {
        return this.values.length;
    }

    public Float getBoxed(int index) {
        return this.values[index];
    }

    public void setBoxed(int index, Float value) {
        // A null value fails on unboxing and leaves the element unchanged.
        this.values[index] = value;
    }

    public Float getBoxedAt(long index) {
        return this.values[(int) index];
    }

    public void setBoxedAt(long index, Float value) {
        this.values[(int) index] = value;
    }

    @Override
    public boolean releaseResources() {
        return true;
    }

    @Override
    public Object getArray() {
        return this.values;
    }

    @Override
    public Iterator<Float> iterator() {
        return new FloatArrayIterator(this.values);
    }

    @Override
    public float get(int index) {
        return this.values[index];
    }

    @Override
    public void set(int index, float value) {
        this.values[index] = value;
    }

    @Override
    public float getAt(long index) {
        // The long index is narrowed to int, so only values within int range reach the intended
        // element.
        return this.values[(int) index];
    }

    @Override
    public void setAt(long index, float value) {
        this.values[(int) index] = value;
    }

    @Override
    public void setElementAt(long index, Object item) {
        // The item must be a Float. Any other type fails with ClassCastException, e.g. a Double
        // 1.0 is not narrowed to a float.
        setBoxedAt(index, (Float) item);
    }

    @Override
    public void setElement(int index, Object item) {
        setBoxed(index, (Float) item);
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
