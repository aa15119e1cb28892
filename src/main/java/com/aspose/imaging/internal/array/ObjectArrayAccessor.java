/*
 * Reads and writes a reference array; the T[] cast erases, so any Object[] passes but primitive
 * arrays throw.
 */
package com.aspose.imaging.internal.array;

class ObjectArrayAccessor<T> implements ArrayAccessor<T>
{
    @Override
    public T get(Object array, int index)
    {
        return ((T[])array)[index];
    }

    @Override
    public void set(Object array, int index, T data)
    {
        ((T[])array)[index] = data;
    }
}
