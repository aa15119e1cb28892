/*
 * Describes a rectangular region by two corner pairs, along with an offset, a length, flags, a
 * float ratio and an array of ResolutionInfo objects, all through plain accessors.
 */
package com.aspose.imaging.internal.jpeg2000;

public class ImageTile extends Object
{
    /**
     * x0, y0, x1 and y1 are stored independently, and nothing enforces x0 <= x1 or y0 <= y1, so a
     * width computed as x1 - x0 can come out zero or negative.
     */
    private int x0;
    private int y0;
    private int x1;
    private int y1;
    private long offset;
    private int flags;
    private float ratio;
    /**
     * Null until setResolutions runs, and the array is shared with the caller rather than copied.
     */
    private ResolutionInfo[] resolutions;
    private long length;
    
    public int getX0()
    {
        return x0;
    }

    public void setX0(int newValue)
    {
        x0 = newValue;
    }

    public int getY0()
    {
        return y0;
    }

    public void setY0(int newValue)
    {
        y0 = newValue;
    }

    public int getX1()
    {
        return x1;
    }

    public void setX1(int newValue)
    {
        x1 = newValue;
    }

    public int getY1()
    {
        return y1;
    }

    public void setY1(int newValue)
    {
        y1 = newValue;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long newValue)
    {
        offset = newValue;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int newValue)
    {
        flags = newValue;
    }

    public float getRatio()
    {
        return ratio;
    }

    public void setRatio(float newValue)
    {
        ratio = newValue;
    }

    public ResolutionInfo[] getResolutions()
    {
        return resolutions;
    }

    public void setResolutions(ResolutionInfo[] value)
    {
        resolutions = value;
    }
    
    public long getLength()
    {
        return length;
    }

    public void setLength(long newValue)
    {
        length = newValue;
    }
}
