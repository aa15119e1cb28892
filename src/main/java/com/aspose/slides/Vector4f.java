/*
 * Holds a float rectangle as left, top, right and bottom edges, built from two corner points or
 * from four values. It offers NaN substitution, uniform scaling, widening to the double vector
 * type and value equality. copy, clone and Clone return new instances through copyTo, while
 * CloneTo fills an existing one.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

class Vector4f extends CloneableValue
{
	public float left;
	public float top;
	public float right;
	public float bottom;

	public Vector4f()
	{
	}

	public Vector4f(Vector2f leftTop, Vector2f rightBottom)
	{
		// The first point gives left and top, and the second gives right and bottom.
		this.left = leftTop.x;
		this.top = leftTop.y;
		this.right = rightBottom.x;
		this.bottom = rightBottom.y;
	}

	public Vector4f(float leftX, float topY, float rightX, float bottomY)
	{
		this.left = leftX;
		this.top = topY;
		this.right = rightX;
		this.bottom = bottomY;
	}

	public final Vector4f replaceNaN(Vector4f replacement)
	{
		return new Vector4f(
			SingleHelper.isNaN(left) ? replacement.left : left,
			SingleHelper.isNaN(top) ? replacement.top : top,
			SingleHelper.isNaN(right) ? replacement.right : right,
			SingleHelper.isNaN(bottom) ? replacement.bottom : bottom
		);
	}

	public static Vector4f scale(Vector4f value, float scalar)
	{
		// All four edges are multiplied, so the rectangle scales about the origin, not about its
		// centre.
		Vector4f vector4f = new Vector4f(value.left * scalar, value.top * scalar, value.right * scalar, value.bottom * scalar);
		return vector4f;
	}

	public final Vector4d toVector4d()
	{
		return new Vector4d(left, top, right, bottom);
	}

	public final boolean isFinite()
	{
		// Only NaN is checked, so infinite edges still count as finite here. The non-short-circuit
		// operator evaluates all four tests.
		return !(SingleHelper.isNaN(left) | SingleHelper.isNaN(top) | SingleHelper.isNaN(right) | SingleHelper.isNaN(bottom));
	}

	@Override
	public String toString()
	{
		return StringUtil.format("{0} {1} {2} {3}", left, top, right, bottom);
	}
	
	public void copyTo(Vector4f target)
	{
		target.left = left;
		target.top = top;
		target.right = right;
		target.bottom = bottom;
	}
	
	public Vector4f copy()
	{
		Vector4f result = new Vector4f();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsValues(Vector4f other)
	{
		// The float comparison is exact: NaN edges never match, while 0.0 and -0.0 do.
		return other.left == left && other.top == top && other.right == right && other.bottom == bottom;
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
		if (!(obj instanceof Vector4f))
		{
			return false;
		}
		return equalsValues((Vector4f)obj);
	}
	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object dest)
	{
		// dest must be a Vector4f, or the cast throws ClassCastException.
		copyTo((Vector4f)dest);
	}
}
