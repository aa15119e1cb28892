package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Block with four integer edges and a reserved word. The edges are unchecked, so left may exceed
 * right.
 */
public class Cell
        extends Block
{
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int reserved;

    public Cell()
    {
        super();
    }

    /**
     * @return Returns the value of the left field.
     */
    public final int getLeft()
    {
        return this.left;
    }

    /**
     * Sets the value of the {@link #getLeft()} field.
     *
     * @param value The value to assign to the left field.
     */
    public final void setLeft(int value)
    {
        this.left = value;
    }

    /**
     * @return Returns the value of the top field.
     */
    public final int getTop()
    {
        return this.top;
    }

    /**
     * Sets the value of the {@link #getTop()} field.
     *
     * @param value The value to assign to the top field.
     */
    public final void setTop(int value)
    {
        this.top = value;
    }

    /**
     * @return Returns the value of the right field.
     */
    public final int getRight()
    {
        return this.right;
    }

    /**
     * Sets the value of the {@link #getRight()} field.
     *
     * @param value The value to assign to the right field.
     */
    public final void setRight(int value)
    {
        this.right = value;
    }

    /**
     * @return Returns the value of the bottom field.
     */
    public final int getBottom()
    {
        return this.bottom;
    }

    /**
     * Sets the value of the {@link #getBottom()} field.
     *
     * @param value The value to assign to the bottom field.
     */
    public final void setBottom(int value)
    {
        this.bottom = value;
    }

    /**
     * @return Returns the value of the reserved field.
     */
    public final int getReserved()
    {
        return this.reserved;
    }

    /**
     * Sets the value of the {@link #getReserved()} field.
     *
     * @param value The value to assign to the reserved field.
     */
    public final void setReserved(int value)
    {
        // The reserved word must be 0, and any other value throws.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        this.reserved = value;
    }
}
