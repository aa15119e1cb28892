/*
 * Describes a rectangle by its corner coordinates, with offset, length and position values and an
 * array of ImageTile sub-images that the constructor creates in advance.
 */
package com.aspose.imaging.internal.jpeg2000;

public class TileComponentInfo extends Object
{
    private int x0;
    private int y0;
    private int x1;
    private int y1;
    private long offset;
    private long length;
    /**
     * position is kept apart from offset and length, and no method here moves or updates it.
     */
    private long position;
    private ImageTile[] subImages;

    public TileComponentInfo()
    {
        // Creates three empty slots but not the ImageTile objects themselves, so each element is
        // null until it is assigned.
        subImages = new ImageTile[3];
    }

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

    public long getLength()
    {
        return length;
    }

    public void setLength(long newValue)
    {
        length = newValue;
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long newValue)
    {
        position = newValue;
    }

    public ImageTile[] getSubImages()
    {
        return subImages;
    }

    /**
     * Replaces the whole array, so after this call its length need not be three.
     */
    public void setSubImages(ImageTile[] newValue)
    {
        subImages = newValue;
    }
}
