/*
 * The base type for the shapes here. It keeps a position point that every subclass except the
 * empty shape transforms in save, and it requires each subclass to produce an independent copy.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.drawing4.Matrix2;

public abstract class Shape2
{
	protected PointD position = new PointD();

	public final PointD getPosition()
	{
		return this.position;
	}

	public final void setPosition(PointD value)
	{
		// The value is written into the existing position instance through CloneTo rather than
		// replacing the field, so getPosition always returns that same instance.
		value.CloneTo(position);
	}

	public abstract void save(Matrix2 matrix);

	public abstract Shape2 copy();
}
