/*
 * Reads and writes elements of a double[]; set unboxes a Double, so null or a Float argument
 * throws.
 */
package com.aspose.imaging.internal.array;

class DoubleArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((double[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((double[])array)[index] = (Double)data;
    }
}
