package com.aspose.imaging.internal.drawing2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.drawing4.Matrix2;

/**
 * Represents rendering state with a size and a transform.
 */
public class RenderState
{
    private SizeF2 matrix;
    private Matrix2 transform;

    /**
     * Initializes a new instance of the {@link RenderState} class.
     *
     * @param matrix    The size.
     * @param transform The transform.
     */
    public RenderState(SizeF2 matrix, Matrix2 transform)
    {
        // The field starts as an empty size, then the constructor replaces it with a copy.
        this.matrix = new SizeF2();

        if (transform == null)
        {
            throw new ArgumentNullException("transform");
        }

        // Copies are taken on the way in and out so outside changes to the size never reach this
        // state.
        setMatrix(matrix.copy());
        setTransform(transform);
    }

    /**
     * Gets a copy of the size.
     *
     * @return a {@link SizeF2} value.
     */
    public final SizeF2 getMatrix()
    {
        return matrix.copy();
    }

    private void setMatrix(SizeF2 value)
    {
        matrix = value.copy();
    }

    /**
     * Gets the transform.
     *
     * @return a transform matrix {@link Matrix2}.
     */
    public final Matrix2 getTransform()
    {
        // Unlike the size, the transform is returned without copying, so changes through it affect
        // this state.
        return transform;
    }

    private void setTransform(Matrix2 value)
    {
        transform = value;
    }
}
