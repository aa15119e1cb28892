/*
 * Holds a four-component double vector with value equality, component-wise NaN substitution,
 * scalar multiply and divide, and conversion to the float rectangle type. copy, clone and Clone
 * each build a fresh vector through copyTo, while CloneTo writes into an existing one.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

class Vector4d extends CloneableValue
{
	/**
	 * A shared instance with public fields: writing to its components changes it for every user.
	 */
	public static final Vector4d ZERO = new Vector4d(0.0);

	public double x;
	public double y;
	public double z;
	public double w;

	public Vector4d()
	{
	}

	public Vector4d(double x, double y, double z, double w)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Vector4d(double v)
	{
		this.x = v;
		this.y = v;
		this.z = v;
		this.w = v;
	}

	public final Vector4d replaceNaN(Vector4d replacement)
	{
		// Each NaN component takes the matching component of replacement and the others are kept;
		// a new vector is returned.
		return new Vector4d(
			DoubleHelper.isNaN(x) ? replacement.x : x,
			DoubleHelper.isNaN(y) ? replacement.y : y,
			DoubleHelper.isNaN(z) ? replacement.z : z,
			DoubleHelper.isNaN(w) ? replacement.w : w
		);
	}

	public static Vector4d multiply(Vector4d a, double b)
	{
		Vector4d vect = new Vector4d(a.x * b, a.y * b, a.z * b, a.w * b);

		return vect;
	}

	public static Vector4d divide(Vector4d a, double b)
	{
		Vector4d vect = new Vector4d(a.x / b, a.y / b, a.z / b, a.w / b);

		return vect;
	}

	public static boolean equal(Vector4d a, Vector4d b)
	{
		// The comparison is exact, so a NaN component makes vectors unequal even to themselves,
		// while 0.0 and -0.0 match.
		if (a.x == b.x && a.y == b.y && a.z == b.z && a.w == b.w)
			return true;
		else
			return false;
	}

	public final Vector4f toVector4f()
	{
		// Narrowing to float drops precision; x, y, z and w become left, top, right and bottom.
		return new Vector4f((float)x, (float)y, (float)z, (float)w);
	}

	@Override
	public String toString()
	{
		return StringUtil.format("{0} {1} {2} {3}", x, y, z, w);
	}
	
	public void copyTo(Vector4d target)
	{
		target.x = x;
		target.y = y;
		target.z = z;
		target.w = w;
	}
	
	public Vector4d copy()
	{
		Vector4d result = new Vector4d();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsValues(Vector4d other)
	{
		return other.x == x && other.y == y && other.z == z && other.w == w;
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
		if (!(obj instanceof Vector4d))
		{
			return false;
		}
		return equalsValues((Vector4d)obj);
	}
	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object dest)
	{
		// dest must be a Vector4d, or the cast throws ClassCastException.
		copyTo((Vector4d)dest);
	}
}
