/*
 * Reads and writes elements of a long[]; set needs a non-null Long, not an Integer.
 */
package com.aspose.imaging.internal.array;

class LongArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((long[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((long[])array)[index] = (Long)data;
    }
}
