/*
 * Struct holding a Rectangle2 array named points and a separate pointCount. The two are set
 * independently, so the count need not equal the array length.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.Rectangle2;

public class ShapePath extends Struct
{
	private int pointCount;
	private Rectangle2[] points;

	public final int getPointCount()
	{
		return this.pointCount;
	}

	public final void setPointCount(int value)
	{
		this.pointCount = value;
	}

	public final Rectangle2[] getPoints()
	{
		return this.points;
	}

	public final void setPoints(Rectangle2[] value)
	{
		this.points = value;
	}
}
