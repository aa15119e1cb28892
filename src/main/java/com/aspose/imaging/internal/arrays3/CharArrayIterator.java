/*
 * Walks a char array from index 0 to its end and returns each char boxed. hasNext moves the
 * position forward, so exactly one hasNext call must come before each next.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

import java.util.Iterator;

class CharArrayIterator implements Iterator {
    private int index;
    private final char[] chars;

    public CharArrayIterator(char[] array) {
        this.index = -1;
        this.chars = array;
    }

    @Override
    public boolean hasNext() {
        return ++index < chars.length;
    }

    public Character current() {
        return chars[index];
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
