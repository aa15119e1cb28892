/*
 * An axis-aligned rectangle stored as four edge values exactly as given, with no ordering enforced
 * between left and right or top and bottom. Size queries use absolute differences, corner points
 * are built on demand, and scaleFrom returns a new rectangle rather than changing this one.
 * Copying and cloning go through copyTo, and equality compares the four edges exactly.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class Rectangle2D2 extends CloneableValue
{
	private double left;

	private double right;

	private double top;

	private double bottom;

	public double getLeft()
	{
		return left;
	}

	public double getTop()
	{
		return top;
	}

	public double getRight()
	{
		return right;
	}

	public double getBottom()
	{
		return bottom;
	}

	public Point2D2 topLeft()
	{
		return new Point2D2(this.left, this.top);
	}

	public Point2D2 bottomRight()
	{
		return new Point2D2(this.right, this.bottom);
	}

	/**
	 * The absolute value keeps the width non-negative even when right lies left of left. Example:
	 * left 10 and right 4 give 6.
	 */
	public double width()
	{
		return MathHelper.abs(right - left);
	}

	public double height()
	{
		return MathHelper.abs(bottom - top);
	}

	/**
	 * Example: the rectangle (0, 0, 10, 4) has center (5, 2).
	 */
	public Point2D2 center()
	{
		return new Point2D2(
			left + MathHelper.abs(right - left) / 2,
			top + MathHelper.abs(bottom - top) / 2);
	}

	public Rectangle2D2(double left, double top, double right, double bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * The x values become left and right and the y values top and bottom.
	 */
	public Rectangle2D2(Point2D2 topLeft, Point2D2 bottomRight)
	{
		this(topLeft.getX(), topLeft.getY(), bottomRight.getX(), bottomRight.getY());
	}

	public Rectangle2D2() { }

	/**
	 * Moves both corners toward or away from fromPos by ratio. Example: (2, 2, 4, 4) scaled by 0.5
	 * from (0, 0) gives (1, 1, 2, 2); a ratio of 1 gives an equal rectangle, and a negative ratio
	 * reverses the order of each edge pair.
	 */
	public Rectangle2D2 scaleFrom(Point2D2 fromPos, double ratio)
	{
		Vector2D tl = Point2D2.subtract(topLeft(), fromPos).copy();
		Vector2D br = Point2D2.subtract(bottomRight(), fromPos).copy();

		return new Rectangle2D2(
			Vector2D.offset(fromPos, Vector2D.scale(tl, ratio)).copy(),
			Vector2D.offset(fromPos, Vector2D.scale(br, ratio)).copy());
	}

	/**
	 * Writes the private fields of destObj directly, which is how copy fills a fresh rectangle.
	 */
	public void copyTo(Rectangle2D2 destObj)
	{
		destObj.left = left;
		destObj.right = right;
		destObj.top = top;
		destObj.bottom = bottom;
	}

	public Rectangle2D2 copy()
	{
		Rectangle2D2 dest = new Rectangle2D2();
		copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsBounds(Rectangle2D2 other)
	{
		return other.left == this.left &&
			other.right == this.right &&
			other.top == this.top &&
			other.bottom == this.bottom;
	}

	@Override
	public boolean equals(Object other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (!(other instanceof Rectangle2D2))
			return false;
		return equalsBounds((Rectangle2D2)other);
	}

	@Override
	public Object Clone() { return copy(); }

	@Override
	public void CloneTo(Object destObj) {
		copyTo((Rectangle2D2)destObj);
	}
}
