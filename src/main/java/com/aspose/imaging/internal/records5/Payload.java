package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.geometry.Matrix;

/**
 * Matrix plus an item array whose slots the typed getters interpret.
 */
public final class Payload
        extends Element2
{
    private Matrix matrix;
    private Vector2[] items;

    public Payload()
    {
        super();
    }

    /**
     * @return Returns a reference to the value of the matrix field.
     */
    public final Matrix getMatrix()
    {
        return this.matrix;
    }

    /**
     * Sets the value of the {@link #getMatrix()} field.
     *
     * @param value The value to assign to the matrix field.
     */
    public final void setMatrix(Matrix value)
    {
        this.matrix = value;
    }

    /**
     * @return Returns a reference to the value of the items field.
     */
    public final Vector2[] getItems()
    {
        return this.items;
    }

    /**
     * Sets the value of the {@link #getItems()} field.
     *
     * @param value The value to assign to the items field.
     */
    public final void setItems(Vector2[] value)
    {
        this.items = value;
    }

    /**
     * @return The vector.
     */
    public final IntVector getIntVector()
    {
        // Only a null array is guarded. An empty array throws an index exception, and an item of
        // the wrong type throws ClassCastException.
        if (this.items != null)
        {
            // Slot 0 read as an integer vector.
            return (IntVector)this.getItems()[0];
        }
        return null;
    }

    /**
     * @return The vector.
     */
    public final FloatVector getWeightVector()
    {
        if (this.items != null)
        {
            // Slot 1 read as weights, so the array needs at least two items.
            return (FloatVector)this.getItems()[1];
        }
        return null;
    }

    /**
     * @return The vector.
     */
    public final FloatVector getFloatVector()
    {
        if (this.items != null)
        {
            // Slot 0 read as floats. It is the same slot as getIntVector, so only one of the two
            // casts can succeed for a given array.
            return (FloatVector)this.getItems()[0];
        }
        return null;
    }
}
