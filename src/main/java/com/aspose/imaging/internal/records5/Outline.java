package com.aspose.imaging.internal.records5;

/**
 * Outline with an integer mode and a geometry. The geometry is null until set.
 */
public class Outline
        extends Element2
{
    private int mode;
    private Geometry geometry;

    public Outline()
    {
        super();
    }

    /**
     * @return Returns a reference to the value of the geometry field.
     */
    public final Geometry getGeometry()
    {
        return this.geometry;
    }

    /**
     * Sets the value of the {@link #getGeometry()} field.
     *
     * @param value The value to assign to the geometry field.
     */
    public final void setGeometry(Geometry value)
    {
        this.geometry = value;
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
