/*
 * Holds four float margins that can be changed and copied field by field. copyTo and copy carry
 * the values into another instance, and Clone and CloneTo hand off to them. equals compares the
 * four values exactly.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * The fields are left, top, right, bottom; left and right pair with x, top and bottom with y.
 */
public class Margins extends CloneableBase
{
	private float left;
	private float top;
	private float right;
	private float bottom;

	public static Margins zero()
	{
		return new Margins(0.0f, 0.0f, 0.0f, 0.0f);
	}

	/**
	 * All four fields take Java's default of 0, so this gives the same values as zero().
	 */
	public Margins()
	{

	}

	public Margins(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float value)
	{
		left = value;
	}

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float value)
	{
		top = value;
	}

	public final float getRight()
	{
		return right;
	}

	public final void setRight(float value)
	{
		right = value;
	}

	public final float getBottom()
	{
		return bottom;
	}

	public final void setBottom(float value)
	{
		bottom = value;
	}

	/**
	 * The target must not be null. Its fields are overwritten, and this instance is not changed.
	 */
	public void copyTo(Margins margins)
	{
		margins.left = left;
		margins.top = top;
		margins.right = right;
		margins.bottom = bottom;
	}

	public Margins copy()
	{
		Margins result = new Margins();
		copyTo(result);

		return result;
	}

	/**
	 * Floats are compared with ==, so 0.1f and a value that differs from it only by rounding count
	 * as different.
	 */
	private boolean hasSameValues(Margins other)
	{
		return other.left == left && other.top == top && other.right == right && other.bottom == bottom;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (!(obj instanceof Margins))
		{
			return false;
		}

		return hasSameValues((Margins)obj);
	}

	@Override
	public int hashCode()
	{
	    return super.hashCode();
	}

	/**
	 * v1 must not be null, because equals is called on it. A null v2 returns false through the
	 * instanceof check.
	 */
	public static boolean equal(Margins v1, Margins v2)
	{
		return v1.equals(v2);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Margins)target);
	}
}
