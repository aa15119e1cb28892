/*
 * Walks a byte array from index 0 to its end and returns each byte boxed. hasNext advances the
 * position, so it must be called exactly once before each next.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

import java.util.Iterator;

class ByteArrayIterator implements Iterator {
    private int index;
    private final byte[] bytes;

    public ByteArrayIterator(byte[] array) {
        this.index = -1;
        this.bytes = array;
    }

    @Override
    public boolean hasNext() {
        return ++index < bytes.length;
    }

    public Byte current() {
        return bytes[index];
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
