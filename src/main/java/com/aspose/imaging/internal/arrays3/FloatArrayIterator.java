/*
 * Walks a float array from index 0 to its end and returns each value boxed. hasNext advances the
 * position, so exactly one hasNext call must come before each next.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

import java.util.Iterator;

class FloatArrayIterator implements Iterator {
    private int index;
    private final float[] values;

    public FloatArrayIterator(float[] values) {
        this.index = -1;
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return ++index < values.length;
    }

    public Float current() {
        return values[this.index];
    }

    @Override
    public void remove() {
        throw new NotSupportedException();
    }

    @Override
    public Object next() {
        return current();
    }
}
