/*
 * A 2D point whose coordinates are fixed at construction, which rejects NaN; the only later write
 * is copyTo, which overwrites another point's fields. Geometry code such as Vector2D.offset and
 * Rectangle2D2 builds new points rather than changing existing ones, and copy, clone, Clone and
 * CloneTo all route through copyTo. Equality compares coordinates exactly.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Point2D2 extends CloneableValue
{
	private double posX = 0.0;

	private double posY = 0.0;

	public final double getX()
	{
		return posX;
	}

	public final double getY()
	{
		return posY;
	}

	public Point2D2(double x, double y)
	{
		if (DoubleHelper.isNaN(x))
			throw new ArgumentOutOfRangeException("x");
		if (DoubleHelper.isNaN(y))
			throw new ArgumentOutOfRangeException("y");

		posX = x;
		posY = y;
	}

	/**
	 * The no-argument constructor leaves the point at (0, 0) and is what copy uses before filling
	 * it through copyTo.
	 */
	public Point2D2() { }

	/**
	 * Returns the vector leading from p2 to p1. Example: (5, 3) minus (2, 1) gives (3, 2).
	 */
	public static Vector2D subtract(Point2D2 p1, Point2D2 p2)
	{
		return new Vector2D(p1.getX() - p2.getX(), p1.getY() - p2.getY());
	}

	@Override
	public String toString()
	{
		return StringUtil.format("X = {0:0.#} Y = {1:0.#}", posX, posY);
	}

	/**
	 * Every point returns the same constant, so any two equal points share a hash code.
	 */
	@Override
	public int hashCode()
	{
		int hash = 23454;
		return hash;
	}

	/**
	 * Narrows both coordinates to float, which can lose precision for large or finely fractional
	 * values.
	 */
	final PointF2 toPointF()
	{
		return new PointF2((float)posX, (float)posY);
	}

	public void copyTo(Point2D2 destObj)
	{
		destObj.posX = getX();
		destObj.posY = getY();
	}

	public Point2D2 copy()
	{
		Point2D2 dest = new Point2D2();
		copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

    private boolean equalsPoint(Point2D2 other)
    {
        // Exact comparison: points that differ only by rounding error are unequal.
        return other.posX == this.posX && other.posY == this.posY;
    }

	@Override
	public boolean equals(Object other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals((Object)this, other))
			return true;
		if (!(other instanceof Point2D2))
			return false;
		return equalsPoint((Point2D2)other);
	}

	@Override
	public Object Clone() { return copy(); }

	@Override
	public void CloneTo(Object destObj) {
		copyTo((Point2D2)destObj);
	}
}
