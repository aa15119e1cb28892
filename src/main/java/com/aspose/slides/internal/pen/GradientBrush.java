/*
 * Describes a gradient fill in one of three forms: a rectangle with start and end colors, a
 * rectangle with an angle and a linear flag, or a start and end point with colors. Every
 * constructor passes 3 to GradientBrushBase, and rectangles and points are written into the
 * brush's own field objects through copyTo instead of being stored by reference.
 */
package com.aspose.slides.internal.pen;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.graphics2.Color2;

public class GradientBrush extends GradientBrushBase
{
	/**
	 * Starts as a copy of EMPTY so that copyTransformTo has an object to write into; getTransform
	 * hands out this same instance.
	 */
	private FloatRectangle transform = FloatRectangle.EMPTY.copy();

	private Color2 startColor;
	private Color2 endColor;
	private PointF2 startPoint = PointF2.EMPTY.copy();
	private PointF2 endPoint = PointF2.EMPTY.copy();
	private boolean useGamma;
	private double angle;
	private boolean linear;

	public GradientBrush(FloatRectangle rect, Color2 startColor, Color2 endColor)
	{
		super(3);
		// Despite its name, copyTransformTo writes the argument into this brush's transform.
		copyTransformTo(rect.copy());
		setStartColor(startColor);
		setEndColor(endColor);
	}

	public GradientBrush(FloatRectangle rect, double angle, boolean linear)
	{
		// Color2.Empty passes the non-null color checks; in the other constructors angle stays 0
		// and linear stays false.
		this(rect.copy(), Color2.Empty, Color2.Empty);
		this.angle = angle;
		this.linear = linear;
	}

	public GradientBrush(PointF2 start, PointF2 end, Color2 startColor, Color2 endColor)
	{
		super(3);
		setStartColor(startColor);
		setEndColor(endColor);
		start.copyTo(startPoint);
		end.copyTo(endPoint);
	}

	public final FloatRectangle getTransform()
	{
		return transform;
	}

	public final void copyTransformTo(FloatRectangle rect)
	{
		rect.copyTo(transform);
	}

	/**
	 Start color <see cref="Color2"/> of this gradient.
	 */
	public final Color2 getStartColor()
	{
		return startColor;
	}

	public final void setStartColor(Color2 value)
	{
		if (value == null)
			throw new ArgumentNullException("value");

		startColor = value;
	}

	/**
	 End color <see cref="Color2"/> of this gradient.
	 */
	public final Color2 getEndColor()
	{
		return endColor;
	}

	public final void setEndColor(Color2 value)
	{
		if (value == null)
			throw new ArgumentNullException("value");

		endColor = value;
	}

	public final boolean isLinear()
	{
		return linear;
	}

	public final void setUseGamma(boolean value)
	{
		useGamma = value;
	}

	public final double getAngle()
	{
		return angle;
	}

	public final void setAngle(double value)
	{
		angle = value;
	}

	/**
	 The start point of the gradient.
	 */
	public final PointF2 getStartPoint()
	{
		return startPoint;
	}

	/**
	 The end point of the gradient.
	 */
	public final PointF2 getEndPoint()
	{
		return endPoint;
	}
}
