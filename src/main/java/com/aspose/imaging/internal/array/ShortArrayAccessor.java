/*
 * Reads and writes elements of a short[]; set needs a non-null Short, not an Integer.
 */
package com.aspose.imaging.internal.array;

class ShortArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((short[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((short[])array)[index] = (Short)data;
    }
}
