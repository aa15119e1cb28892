/*
 * Reads and writes elements of a boolean[]; set unboxes data, so a null or non-Boolean value
 * throws.
 */
package com.aspose.imaging.internal.array;

class BooleanArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((boolean[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((boolean[])array)[index] = (Boolean)data;
    }
}
