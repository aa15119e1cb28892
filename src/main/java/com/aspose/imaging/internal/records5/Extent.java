package com.aspose.imaging.internal.records5;

/**
 * Three integer dimensions: width, height and depth. They are unchecked, so negative values are
 * stored as given.
 */
public class Extent
        extends Struct
{
    private int width;
    private int height;
    private int depth;

    public Extent()
    {
        super();
    }

    /**
     * @return Returns the value of the width field.
     */
    public final int getWidth()
    {
        return this.width;
    }

    /**
     * Sets the value of the {@link #getWidth()} field.
     *
     * @param value The value to assign to the width field.
     */
    public final void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * @return Returns the value of the height field.
     */
    public final int getHeight()
    {
        return this.height;
    }

    /**
     * Sets the value of the {@link #getHeight()} field.
     *
     * @param value The value to assign to the height field.
     */
    public final void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * @return Returns the value of the depth field.
     */
    public final int getDepth()
    {
        return this.depth;
    }

    /**
     * Sets the value of the {@link #getDepth()} field.
     *
     * @param value The value to assign to the depth field.
     */
    public final void setDepth(int value)
    {
        this.depth = value;
    }
}
