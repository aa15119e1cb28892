/*
 * A shape with a position and one extra handle point. save calls transform on both with the same
 * matrix, and copy passes both into a new instance through their setters.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class OnePointShape extends Shape2 {
	private PointD handle = new PointD();

	public final PointD getHandle()
	{
		return handle;
	}

	public final void setHandle(PointD value)
	{
		// The value is written into the existing handle through CloneTo, so the field keeps its
		// own instance, and getHandle returns that live instance.
		value.CloneTo(handle);
	}

	@Override
	public void save(Matrix2 matrix)
	{
		position.transform(matrix);
		handle.transform(matrix);
	}

	@Override
	public Shape2 copy()
	{
		OnePointShape res = new OnePointShape();
		res.setPosition(getPosition());
		res.setHandle(handle);
		return res;
	}
}
