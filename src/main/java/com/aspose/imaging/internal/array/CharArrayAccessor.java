/*
 * Reads and writes elements of a char[]; set unboxes a Character, so null or another box type
 * throws.
 */
package com.aspose.imaging.internal.array;

class CharArrayAccessor implements ArrayAccessor
{
    @Override
    public Object get(Object array, int index)
    {
        return ((char[])array)[index];
    }

    @Override
    public void set(Object array, int index, Object data)
    {
        ((char[])array)[index] = (Character)data;
    }
}
