package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.geometry.Matrix;

/**
 * Groups a matrix, a vector and an offset. All are null until set.
 */
public class Attachment
        extends Element2
{
    private Matrix matrix;
    private Vector2 vector;
    private Offset offset;

    public Attachment()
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
     * @return Returns a reference to the value of the vector field.
     */
    public final Vector2 getVector()
    {
        return this.vector;
    }

    /**
     * Sets the value of the {@link #getVector()} field.
     *
     * @param value The value to assign to the vector field.
     */
    public final void setVector(Vector2 value)
    {
        this.vector = value;
    }

    /**
     * @return Returns a reference to the value of the offset field.
     */
    public final Offset getOffset()
    {
        return this.offset;
    }

    /**
     * Sets the value of the {@link #getOffset()} field.
     *
     * @param value The value to assign to the offset field.
     */
    public final void setOffset(Offset value)
    {
        this.offset = value;
    }
}
