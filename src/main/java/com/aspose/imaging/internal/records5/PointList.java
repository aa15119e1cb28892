/*
 * Primitive holding a PointF array with a separate count. setCount and setPoints are independent,
 * so the count need not match the array length.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.PointF;

public final class PointList extends Primitive
{
	private int count;
	private PointF[] points;

	public final int getCount()
	{
		return this.count;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}

	public final PointF[] getPoints()
	{
		return this.points;
	}

	public final void setPoints(PointF[] value)
	{
		this.points = value;
	}
}
