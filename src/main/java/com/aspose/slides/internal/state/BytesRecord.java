/*
 * Holds three short values, a string and a byte array as mutable state for the Owner passed up
 * through the constructor. Each value has a plain getter and setter with no validation.
 */
package com.aspose.slides.internal.state;

public class BytesRecord extends Owner
{
    private short firstShort;
    private String text;
    private short secondShort;
    private short thirdShort;
    private byte[] bytes;

    public BytesRecord(Owner owner)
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

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        text = value;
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

    public final byte[] getBytes()
    {
        return bytes;
    }

    public final void setBytes(byte[] value)
    {
        // Stores the caller's array reference itself rather than a copy, so later changes to that
        // array show through getBytes. Null is accepted, and the field is also null before any
        // call.
        bytes = value;
    }
}
