/*
 * Holds a double-precision x/y pair with value-style copying and exact equality, plus conversions
 * to and from the float PointF2. Both clone overrides and CloneTo route through copyTo, which
 * writes straight into another instance's fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringHelper;

class PointD2 extends com.aspose.slides.internal.util.CloneableValue
{
	private double x;
	private double y;

	public PointD2()
	{
	}

	public final double getX()
	{
		return x;
	}

	public final double getY()
	{
		return y;
	}

	public PointD2(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString()
	{
		// Each coordinate is printed with at most one decimal, so (1.26, 3) prints "X = 1.3 Y =
		// 3".
		return StringHelper.format("X = {0:0.#} Y = {1:0.#}", x, y);
	}

	public static PointF2 toFloatPoint(PointD2 point)
	{
		// The narrowing cast can drop precision that a double keeps.
		return new PointF2((float)point.x, (float)point.y);
	}

	public static PointD2 fromFloatPoint(PointF2 point)
	{
		return new PointD2(point.getX(), point.getY());
	}

	public static BoundsPoint subtract(PointD2 pt1, PointD2 pt2)
	{
		// The result is a BoundsPoint built from pt1 minus pt2 per axis, so (5,3) and (2,1) give
		// (3,2).
		return new BoundsPoint(pt1.getX() - pt2.getX(), pt1.getY() - pt2.getY());
	}


	public void copyTo(PointD2 ret)
	{
		ret.x = x;
		ret.y = y;
	}

	public PointD2 copy()
	{
		PointD2 copy = new PointD2();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsCoords(PointD2 pt)
	{
		// Uses exact ==, so a NaN coordinate makes a point unequal even to its own copy.
		return pt.x == x && pt.y == y;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Instances of PointD2 subclasses also pass this check.
		if (!(obj instanceof PointD2))
		{
			return false;
		}

		return equalsCoords((PointD2)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((PointD2)o);
	}

}
