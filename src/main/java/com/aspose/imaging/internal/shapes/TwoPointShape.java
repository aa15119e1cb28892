/*
 * A shape with a position plus start and end points. save calls transform on all three with the
 * same matrix, and copy passes each one into a new instance through its setter.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class TwoPointShape extends Shape2
{
	private PointD start = new PointD();
	private PointD end = new PointD();

	public final PointD getStart()
	{
		return start;
	}

	public final void setStart(PointD value)
	{
		// start and end are each written into their existing instances through CloneTo, so the
		// getters always return the same live objects.
		value.CloneTo(start);
	}

	public final PointD getEnd()
	{
		return end;
	}

	public final void setEnd(PointD value)
	{
		value.CloneTo(end);
	}

	@Override
	public void save(Matrix2 matrix)
	{
		position.transform(matrix);
		start.transform(matrix);
		end.transform(matrix);
	}

	@Override
	public Shape2 copy()
	{
		TwoPointShape res = new TwoPointShape();
		res.setPosition(getPosition());
		res.setStart(start);
		res.setEnd(end);
		return res;
	}
}
