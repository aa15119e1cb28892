/*
 * Collects three shorts, an int, a ShortRectangle, a string, a byte array and a short array as
 * mutable state of an Owner-linked record. Every setter assigns its argument directly, with no
 * null or range checks. The two arrays are kept by reference rather than copied.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.drawing4.ShortRectangle;

public class MixedRecord extends Owner
{
    private short firstShort;
    private short secondShort;
    private short thirdShort;
    private int intValue;
    /**
     * Reference-typed fields start null: this rectangle, the string and both arrays. Primitive
     * fields start at zero.
     */
    private ShortRectangle rectangle;
    private String text;
    private byte[] bytes;
    private short[] shorts;

    public MixedRecord(Owner owner)
    {
        super(owner);
    }

    public final short getFirstShort()
    {
        return firstShort;
    }

    public final void setFirstShort(short value)
    {
        firstShort = value;
    }

    public final short getSecondShort()
    {
        return secondShort;
    }

    public final void setSecondShort(short value)
    {
        secondShort = value;
    }

    public final short getThirdShort()
    {
        return thirdShort;
    }

    public final void setThirdShort(short value)
    {
        thirdShort = value;
    }

    public final int getIntValue()
    {
        return intValue;
    }

    public final void setIntValue(int value)
    {
        intValue = value;
    }

    public final ShortRectangle getRectangle()
    {
        return rectangle;
    }

    public final void setRectangle(ShortRectangle value)
    {
        rectangle = value;
    }

    public final void setText(String value)
    {
        text = value;
    }

    public final byte[] getBytes()
    {
        return bytes;
    }

    public final void setBytes(byte[] value)
    {
        bytes = value;
    }

    public final short[] getShorts()
    {
        return shorts;
    }

    public final void setShorts(short[] value)
    {
        // The caller's array object is kept, so any edits to it after this call are seen by anyone
        // reading getShorts.
        shorts = value;
    }
}
