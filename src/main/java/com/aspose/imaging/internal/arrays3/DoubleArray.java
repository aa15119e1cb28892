/*
 * Wraps a caller-supplied double[] without copying it and exposes it through primitive, boxed and
 * Object accessors. getArray returns that same array, so changes through it and through this
 * wrapper are shared.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.binaryio.DoubleStore;

import java.util.Iterator;

public class DoubleArray extends ArrayBase implements DoubleStore {
    private final double[] values;

    public DoubleArray(Object array) {
        // Anything other than a double[] fails here with ClassCastException.
        this.values = (double[]) array;
    }

    @Override
    public int getLength() {
        return this.values.length;
    }

    @Override
    public long getLongLength() {
        return this.values.length;
    }

    public Double getBoxed(int index) {
        return this.values[index];
    }

    public void setBoxed(int index, Double value) {
        // A null value fails on unboxing and leaves the element unchanged.
        this.values[index] = value;
    }

    public Double getBoxedAt(long index) {
        return this.values[(int) index];
    }

    public void setBoxedAt(long index, Double value) {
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
    public Iterator<Double> iterator() {
        return new DoubleArrayIterator(this.values);
    }

    @Override
    public double get(int index) {
        return this.values[index];
    }

    @Override
    public void set(int index, double value) {
        this.values[index] = value;
    }

    @Override
    public double getAt(long index) {
        // The long index is narrowed to int, so only values within int range reach the intended
        // element.
        return this.values[(int) index];
    }

    @Override
    public void setAt(long index, double value) {
        this.values[(int) index] = value;
    }

    @Override
    public void setElementAt(long index, Object item) {
        // The item must be a Double. Any other type fails with ClassCastException, e.g. an Integer
        // 1 is not widened to 1.0.
        setBoxedAt(index, (Double) item);
    }

    @Override
    public void setElement(int index, Object item) {
        setBoxed(index, (Double) item);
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
