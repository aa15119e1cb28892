/*
 * Wraps a caller-supplied char[] without copying it and exposes it through boxed and Object
 * accessors. getArray returns that same array, so changes through either side are shared.
 */
package com.aspose.imaging.internal.arrays3;

import java.util.Iterator;

public class CharArray extends ArrayBase {
    private final char[] chars;

    public CharArray(Object array) {
        // Anything other than a char[] fails here with ClassCastException.
        this.chars = (char[]) array;
    }

    @Override
    public int getLength() {
        return this.chars.length;
    }

    @Override
    public long getLongLength() {
        return this.chars.length;
    }

    public Character getBoxed(int index) {
        return this.chars[index];
    }

    public void setBoxed(int index, Character value) {
        // A null value fails on unboxing and leaves the array unchanged.
        this.chars[index] = value;
    }

    public Character getBoxedAt(long index) {
        // The long index is narrowed to int, so only values within int range address the intended
        // element.
        return this.chars[(int) index];
    }

    public void setBoxedAt(long index, Character value) {
        this.chars[(int) index] = value;
    }

    @Override
    public boolean releaseResources() {
        return true;
    }

    @Override
    public Object getArray() {
        return this.chars;
    }

    @Override
    public Iterator<Character> iterator() {
        return new CharArrayIterator(this.chars);
    }

    @Override
    public void setElementAt(long index, Object item) {
        // The item must be a Character, or the cast throws ClassCastException.
        setBoxedAt(index, (Character) item);
    }

    @Override
    public void setElement(int index, Object item) {
        setBoxed(index, (Character) item);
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
