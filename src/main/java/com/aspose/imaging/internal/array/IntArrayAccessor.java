/*
 * Reads and writes elements of an int[]; set needs a non-null Integer, not a Long or Short.
 */
package com.aspose.imaging.internal.array;

class IntArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((int[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((int[])array)[index] = (Integer)data;
    }
}
