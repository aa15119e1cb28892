/*
 * Copies the six affine elements of a public Matrix into a Matrix2 in the order M11, M12, M21,
 * M22, M31, M32. A null matrix throws NullPointerException.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.internal.drawing4.Matrix2;

public final class MatrixConverter
{
    private MatrixConverter()
    {
    }

    public static Matrix2 convertMatrix(com.aspose.imaging.Matrix matrix)
    {
        return new Matrix2(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix.getM32());
    }
}
