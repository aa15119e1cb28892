package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;

/**
 * Provides scale helpers for APS canvas transforms.
 */
public final class MatrixUtils
{
    /**
     * Uses only the X of the transformed point, less the X of the transformed origin, so the
     * result reflects the first row of the matrix without translation.
     */
    public static float getUniformScale(Matrix2 matrix, float sampleLength)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        return matrix.transform(new PathPoint(sampleLength, sampleLength)).getX()
                - matrix.transform(new PathPoint(0f, 0f)).getX();
    }

    public static boolean hasNonZeroScale(Matrix2 matrix)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        // Rounding to five places treats near-zero scales such as 0.000001 as zero.
        return MathUtils.round((double) matrix.getM11(), 5) != 0.0
                && MathUtils.round((double) matrix.getM22(), 5) != 0.0;
    }

    public static Matrix2 getScaleMatrix(Matrix2 matrix)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        // Keeps only the diagonal scale; shear and translation are cleared.
        return new Matrix2(matrix.getM11(), 0.0f, 0.0f, matrix.getM22(), 0.0f, 0.0f);
    }

    private MatrixUtils()
    {
    }
}
