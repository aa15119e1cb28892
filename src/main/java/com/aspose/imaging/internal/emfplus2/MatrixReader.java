/*
 * Reads six floats straight into a Matrix; Java evaluates arguments left to right, so read order
 * equals argument order.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.geometry.Matrix;

public class MatrixReader
{
	public static Matrix readMatrix(final DataInput reader)
	{
		return new Matrix(
			reader.readFloat(),
			reader.readFloat(),
			reader.readFloat(),
			reader.readFloat(),
			reader.readFloat(),
			reader.readFloat());
	}
}
