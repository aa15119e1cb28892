package com.aspose.slides.internal.icc;

import com.aspose.slides.exceptions.ArgumentException;

/**
 * Applies a 3x3 matrix, with an optional offset of three values, to the first three channels of a
 * pixel in place, passing inputs and results through IccHelper.clampUnit.
 */
class ColorMatrixTransform
{
	/**
	 * Row-major: elements 0 to 8 are the matrix rows, and when 12 are present, elements 9 to 11
	 * are the offsets added to each row's result.
	 */
	private float[] matrix;

	public ColorMatrixTransform(float[] matrix)
	{
		// Any other length is rejected here so that transform can index without checks.
		if (matrix.length != 12 && matrix.length != 9)
			throw new ArgumentException("Matrix can have 12 or 9 elements only");
		this.matrix = matrix;
	}

	public void transform(float[] pixel)
	{
		float a = IccHelper.clampUnit(pixel[0]);
		float b = IccHelper.clampUnit(pixel[1]);
		float c = IccHelper.clampUnit(pixel[2]);
		float z = matrix[0] * a + matrix[1] * b + matrix[2] * c;
		float y = matrix[3] * a + matrix[4] * b + matrix[5] * c;
		float x = matrix[6] * a + matrix[7] * b + matrix[8] * c;
		if (matrix.length == 12)
		{
			z += matrix[9];
			y += matrix[10];
			x += matrix[11];
		}
		pixel[0] = IccHelper.clampUnit(z);
		pixel[1] = IccHelper.clampUnit(y);
		pixel[2] = IccHelper.clampUnit(x);
	}
}
