/*
 * A shape that holds only its position; save applies the matrix to that point, and copy carries
 * the position over.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.internal.drawing4.Matrix2;

public class AnchorShape extends Shape2 {
	@Override
	public void save(Matrix2 matrix)
	{
		position.transform(matrix);
	}

	@Override
	public Shape2 copy()
	{
		AnchorShape res = new AnchorShape();
		res.setPosition(getPosition());
		return res;
	}
}
