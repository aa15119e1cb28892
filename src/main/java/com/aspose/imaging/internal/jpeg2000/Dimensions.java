/*
 * Holds an integer width and height, both zero until set, and rejects no value, including negative
 * ones.
 */
package com.aspose.imaging.internal.jpeg2000;

public class Dimensions
{
    private int width;
    private int height;
    
    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }
}
