/*
 * A shape with no geometry of its own; save leaves even the inherited position untouched, and copy
 * returns a new empty instance.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.internal.drawing4.Matrix2;

public class EmptyShape extends Shape2 {
	@Override
	public void save(Matrix2 matrix)
	{
	}

	@Override
	public Shape2 copy()
	{
		return new EmptyShape();
	}
}
