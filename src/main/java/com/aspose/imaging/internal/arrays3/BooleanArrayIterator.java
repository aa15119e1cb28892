/*
 * Walks a BitSet from position 0 up to a given length and returns each bit boxed.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

import java.util.BitSet;
import java.util.Iterator;

class BooleanArrayIterator implements Iterator {
    private int index;
    private final BitSet bits;
    private final int length;

    public BooleanArrayIterator(BitSet array, int length) {
        index = -1;
        bits = array;
        this.length = length;
    }

    @Override
    public boolean hasNext() {
        // Advances the position itself, so call it exactly once before each next. Starting from -1
        // with length 2, successive calls return true, true, false.
        return ++index < length;
    }

    public Boolean current() {
        return bits.get(index);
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
