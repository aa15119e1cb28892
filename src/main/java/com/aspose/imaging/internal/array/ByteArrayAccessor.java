/*
 * Reads and writes elements of a byte[]; get boxes the value, and set needs a non-null Byte.
 */
package com.aspose.imaging.internal.array;

class ByteArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((byte[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((byte[])array)[index] = (Byte)data;
    }
}
