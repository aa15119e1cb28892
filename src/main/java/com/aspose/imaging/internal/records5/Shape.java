package com.aspose.imaging.internal.records5;

/**
 * Shape with an integer index and a geometry. The geometry is null until set.
 */
public class Shape
        extends Element2
{
    private int index;
    private Geometry geometry;

    public Shape()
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
     * @return Returns the value of the index field.
     */
    public final int getIndex()
    {
        return this.index;
    }

    /**
     * Sets the value of the {@link #getIndex()} field.
     *
     * @param value The value to assign to the index field.
     */
    public final void setIndex(int value)
    {
        this.index = value;
    }
}
