/*
 * Copies the six elements of a public-API Matrix, in the order M11, M12, M21, M22, M31, M32, into
 * a new internal Transform2D, returning null when the matrix is null.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.graphics2.Transform2D;

/**
 * Converts API {@link Matrix} to internal {@link Transform2D} class
 */
public final class MatrixConverter
{
	private MatrixConverter() { }

	public static Transform2D toMatrixData(Matrix matrix)
	{
		Transform2D transformData = null; 
		if (matrix != null)
		{
			transformData = new Transform2D(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix.getM32());
		}
		return transformData; 
	}
}
