/*
 * Holds a shape position as two 16-bit offsets plus an integer mode, and duplicate returns a new
 * object with the same three fields. Setters keep the low 16 bits as a short and getters mask them
 * back to 0 to 65535, so setOffsetX(-1) reads back as 65535.
 */
package com.aspose.imaging.internal.codec2;

public class PixelOffset
{
    private int offsetX;
    private int offsetY;
    private int mode;

    public int getOffsetX()
    {
        return 0xffff & offsetX;
    }

    public void setOffsetX(int value)
    {
        if (this.getOffsetX() != value)
        {
            offsetX = (short) value;
        }
    }

    public int getOffsetY()
    {
        return 0xffff & offsetY;
    }

    public void setOffsetY(int value)
    {
        if (this.getOffsetY() != value)
        {
            offsetY = (short) value;
        }
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        if (mode != value)
        {
            mode = value;
        }
    }

    public PixelOffset duplicate()
    {
        return (PixelOffset)(this.createCopy());
    }

    protected Object createCopy()
    {
        PixelOffset obj = new PixelOffset();

        obj.offsetX = offsetX;
        obj.offsetY = offsetY;
        obj.mode = mode;

        return obj;
    }
}
