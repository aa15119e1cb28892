package com.aspose.imaging.internal.records5;

/**
 * Float displacement plus an integer mode. All values start at zero.
 */
public final class Offset
        extends Element2
{
    private float dx;
    private float dy;
    private int mode;

    public Offset()
    {
        super();
    }

    /**
     * @return Returns the value of the dx field.
     */
    public final float getDx()
    {
        return this.dx;
    }

    /**
     * Sets the value of the {@link #getDx()} field.
     *
     * @param value The value to assign to the dx field.
     */
    public final void setDx(float value)
    {
        this.dx = value;
    }

    /**
     * @return Returns the value of the dy field.
     */
    public final float getDy()
    {
        return this.dy;
    }

    /**
     * Sets the value of the {@link #getDy()} field.
     *
     * @param value The value to assign to the dy field.
     */
    public final void setDy(float value)
    {
        this.dy = value;
    }

    /**
     * @return Returns the value of the mode field.
     */
    public final int getMode()
    {
        return this.mode;
    }

    /**
     * Sets the value of the {@link #getMode()} field.
     *
     * @param value The value to assign to the mode field.
     */
    public final void setMode(int value)
    {
        this.mode = value;
    }
}
