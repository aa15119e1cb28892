/*
 * Records a marker's type, offset and length, with no logic beyond get and set.
 */
package com.aspose.imaging.internal.jpeg2000;

public class MarkerSegment extends Object
{
    /**
     * type is a signed short, so a code above 0x7FFF is stored as a negative number; for example,
     * 0xFF00 reads back as -256, so compare it after masking with 0xFFFF.
     */
    private short type;
    private long offset;
    private int length;

    public short getType()
    {
        return type;
    }

    public void setType(short value)
    {
        type = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        offset = value;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int value)
    {
        length = value;
    }
}
