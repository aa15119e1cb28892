/*
 * Reads and writes elements of a float[]; set needs a non-null Float, not a Double or Integer.
 */
package com.aspose.imaging.internal.array;

class FloatArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((float[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((float[])array)[index] = (Float)data;
    }
}
