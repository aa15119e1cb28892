/*
 * Holds integer width and height plus a palette reference, all through unchecked accessors.
 */
package com.aspose.slides.internal.emfplus;

public final class EmfPlusFontInfo extends EmfPlusRecordBase
{
    private int width;

    private int height;

    /**
     * Null until setPalette is called. The setter stores the caller's object, not a copy.
     */
    private EmfPlusPalette2 palette;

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

    public final EmfPlusPalette2 getPalette()
    {
        return this.palette;
    }

    public final void setPalette(EmfPlusPalette2 value)
    {
        this.palette = value;
    }
}
