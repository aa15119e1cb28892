/*
 * Holds integer width, height and depth with plain accessors. No value is checked, so zero or
 * negative numbers are kept as given.
 */
package com.aspose.slides.internal.emfplus;

public final class EmfPlusDimensions extends EmfPlusRecordBase
{
    private int width;

    private int height;

    private int depth;

    /**
     * All three dimensions start at zero.
     */
    public EmfPlusDimensions()
    {
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final void setWidth(int value)
    {
        this.width = value;
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final void setHeight(int value)
    {
        this.height = value;
    }

    public final int getDepth()
    {
        return this.depth;
    }

    public final void setDepth(int value)
    {
        this.depth = value;
    }
}
