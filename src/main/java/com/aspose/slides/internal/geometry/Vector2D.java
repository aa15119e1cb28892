/*
 * A 2D displacement paired with Point2D2: points subtract to vectors, and Vector2D.offset moves a
 * point by a vector. Constructors reject NaN, static helpers return new vectors instead of
 * changing their inputs, and normalize, perpendicular and angleTo throw DivideByZeroException for
 * vectors shorter than 0.000001. Copying and cloning go through copyTo, and equality compares
 * components exactly.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.DivideByZeroException;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class Vector2D extends CloneableValue
{
	private double dx = 0.0;

	private double dy = 0.0;

	public final double getDx()
	{
		return dx;
	}

	public final double getDy()
	{
		return dy;
	}

	public final double length()
	{
		return MathHelper.sqrt(dx * dx + dy * dy);
	}

	public Vector2D(double dx, double dy)
	{
		if (DoubleHelper.isNaN(dx))
			throw new ArgumentOutOfRangeException("dx");
		if (DoubleHelper.isNaN(dy))
			throw new ArgumentOutOfRangeException("dy");

		this.dx = dx;
		this.dy = dy;
	}

	public Vector2D() { }

	/**
	 * Returns the unsigned angle in radians between the two vectors, from 0 to pi. The cosine is
	 * rounded to three decimals before acos, which keeps floating error from pushing it past 1 or
	 * -1 but makes angles near 0 or pi coarse. Example: (1, 0) and (0, 1) give cosine 0 and angle
	 * pi/2.
	 */
	public final double angleTo(Vector2D another)
	{
		if (this.length() < 0.000001 || another.length() < 0.000001)
			throw new DivideByZeroException();

		return MathHelper.acos(MathHelper.round(
			(getDx() * another.getDx() +
				getDy() * another.getDy()) /
			(this.length() * another.length()),
			3));
	}

	/**
	 * Dividing by the length yields a unit vector in the same direction.
	 */
	public final Vector2D normalize()
	{
		if (this.length() < 0.000001)
			throw new DivideByZeroException();

		return Vector2D.divide(this, this.length());
	}

	/**
	 * Rotates the unit vector a quarter turn, mapping (x, y) to (-y, x). Example: (3, 4)
	 * normalizes to (0.6, 0.8) and becomes (-0.8, 0.6); the result has length 1 whatever the
	 * input's magnitude.
	 */
	public final Vector2D perpendicular()
	{
		Vector2D nv = normalize().copy();

		return new Vector2D(-nv.getDy(), nv.getDx());
	}

	public static Vector2D add(Vector2D v1, Vector2D v2)
	{
		return new Vector2D(v1.dx + v2.dx, v1.dy + v2.dy);
	}

	/**
	 * Returns a new Point2D2 and leaves pt unchanged.
	 */
	public static Point2D2 offset(Point2D2 pt, Vector2D offset)
	{
		return new Point2D2(pt.getX() + offset.dx, pt.getY() + offset.dy);
	}

	public static Vector2D scale(Vector2D v, double ratio)
	{
		return new Vector2D(v.dx * ratio, v.dy * ratio);
	}

	/**
	 * A ratio of 0 divides each component by zero: nonzero components become infinite, and a zero
	 * component gives NaN, which the constructor rejects with ArgumentOutOfRangeException.
	 */
	public static Vector2D divide(Vector2D v, double ratio)
	{
		return new Vector2D(v.dx / ratio, v.dy / ratio);
	}

	public static Vector2D negate(Vector2D v)
	{
		return new Vector2D(-v.dx, -v.dy);
	}

	public void copyTo(Vector2D destObj)
	{
		destObj.dx = dx;
		destObj.dy = dy;
	}

	public Vector2D copy()
	{
		Vector2D dest = new Vector2D();
		copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

    private boolean equalsVector(Vector2D other)
    {
        return other.dx == this.dx && other.dy == this.dy;
    }

	@Override
	public boolean equals(Object other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (!(other instanceof Vector2D))
			return false;
		return equalsVector((Vector2D)other);
	}

	@Override
	public Object Clone() { return copy(); }

	@Override
	public void CloneTo(Object destObj) {
		copyTo((Vector2D)destObj);
	}
}
