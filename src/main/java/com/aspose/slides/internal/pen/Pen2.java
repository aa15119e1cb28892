package com.aspose.slides.internal.pen;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.graphics2.Color2;

/**
 Defines an object used to draw lines and curves.  
 */
public class Pen2 implements Cloneable
{
	private Brush2 brush;

	/**
	 Indicates the alignment for this <see cref="Pen2"/>.
	 */
	private int alignment;

	/**
	 * Each array alternates dash length and gap length.
	 */
	private static final float[] DASH_PATTERN = new float[] {	3,	1 };
	private static final float[] DASH_DOT_PATTERN = new float[] { 3, 1, 1, 1 };
	private static final float[] DASH_DOT_DOT_PATTERN = new float[] { 3, 1, 1, 1, 1, 1 };
	private static final float[] DOT_PATTERN = new float[] { 1, 1 };
	/**
	 * An empty pattern stands for a solid line. The arrays are shared between all pens, so callers
	 * must not modify what getDashPattern returns.
	 */
	private static final float[] SOLID_PATTERN = new float[] { };

	/**
	 * Starts as the same shared empty array as the solid dash pattern.
	 */
	private float[] compoundArray = SOLID_PATTERN;

	private int dashCap = 0;

	/**
	 Determines the distance from the start of the line to the beginning
	 of the first dash in the dash pattern.
	 */
	private float dashOffset;

	/**
	 Array of custom dashes and spaces.
	 */
	private float[] dashPattern = SOLID_PATTERN;

	/**
	 Indicates the predefined dash pattern for this <see cref="Pen2"/>.
	 */
	private int dashStyleIndex = 0;

	/**
	 Indicates the cap style used at the end of lines drawn
	 with this <see cref="Pen2"/>.
	 */
	private int endCap = 0;

	/**
	 Indicates the join style for the ends of two consecutive lines
	 drawn with this <see cref="Pen2"/>.
	 */
	private int lineJoin = 0;

	/**
	 * Defaults: miter limit 10 and width 1. Cap, join, alignment and dash style indices all start
	 * at 0.
	 */
	private float miterLimit = 10;

	/**
	 Indicates the cap style used at the beginning of lines drawn
	 with this <see cref="Pen2"/>.
	 */
	private int startCap = 0;

	/**
	 The width of the Pen.
	 */
	private float width = 1;

	/**
	 Initializes a new instance of the <see cref="Pen2"/> class
	 with the specified color.
	 */
	public Pen2(Color2 color)
	{
		this(color, 1f);
	}

	/**
	 Initializes a new instance of the <see cref="Pen2"/> class with
	 the specified color and width.
	 */
	public Pen2(Color2 color, float width)
	{
		this(new SolidBrush2(color), width);
	}

	/**
	 * Width is stored without range checks, so zero or negative values are accepted.
	 */
	public Pen2(Brush2 brush, float width)
	{
		if (brush == null)
			throw new ArgumentNullException("brush");

		this.brush = brush;
		this.width = width;

	}

	/**
	 Gets or sets the alignment for this <see cref="Pen2"/>.
	 */
	public final int getAlignment()
	{
		return alignment;
	}

	public final void setAlignment(int value)
	{
		alignment = value;
	}

	/**
	 Gets or sets the width of this <see cref="Pen2"/>.
	 The width of this <see cref="Pen2"/>. The default is 1.0.
	 */
	public final float getWidth()
	{
		return width;
	}

	public final void setWidth(float value)
	{
		this.width = value;
	}

	/**
	 Gets or sets the cap style used at the beginning of lines
	 drawn with this <see cref="Pen2"/>.
	 */
	public final int getStartCap()
	{
		return this.startCap;
	}

	public final void setStartCap(int value)
	{
		this.startCap = value;
	}

	/**
	 Gets or sets the cap style used at the end of lines
	 drawn with this <see cref="Pen2"/>.
	 */
	public final int getEndCap()
	{
		return this.endCap;
	}

	public final void setEndCap(int value)
	{
		this.endCap = value;
	}

	/**
	 Gets or sets the join style for the ends of two
	 consecutive lines drawn with this <see cref="Pen2"/>.
	 */
	public final int getLineJoin()
	{
		return this.lineJoin;
	}

	public final void setLineJoin(int value)
	{
		this.lineJoin = value;
	}

	public final Brush2 getBrush()
	{
		return brush;
	}

	public final float getMiterLimit()
	{
		return miterLimit;
	}

	public final void setMiterLimit(float value)
	{
		miterLimit = value;
	}

	public final float getDashOffset()
	{
		return dashOffset;
	}

	public final void setDashOffset(float value)
	{
		dashOffset = value;
	}

	public final int getDashCap()
	{
		return dashCap;
	}

	public final void setDashCap(int value)
	{
		dashCap = value;
	}


	public final int getDashStyleIndex()
	{
		return dashStyleIndex;
	}

	/**
	 * The index is stored before validation. An unknown value therefore still changes
	 * dashStyleIndex even though it throws afterwards. Style 5 (custom) leaves the current pattern
	 * unchanged.
	 */
	public final void setDashStyle(int value)
	{
		dashStyleIndex = value;
		switch (dashStyleIndex)
		{
			case 0:
				dashPattern = SOLID_PATTERN;
				return;
			case 1:
				dashPattern = DASH_PATTERN;
				return;
			case 2:
				dashPattern = DOT_PATTERN;
				return;
			case 3:
				dashPattern = DASH_DOT_PATTERN;
				return;
			case 4:
				dashPattern = DASH_DOT_DOT_PATTERN;
				return;
			case 5:
				return;
			default:
				throw new ArgumentException("Unknown dash style.");
		}
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public final float[] getDashPattern()
	{
		return dashPattern;
	}

	/**
	 * The array is kept by reference, not copied. Setting any pattern, including an empty one,
	 * marks the style as custom (5).
	 */
	public final void setDashPattern(float[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");

		dashPattern = value;
		dashStyleIndex = 5;
	}

	public final float[] getCompoundArray()
	{
		return compoundArray;
	}

	/**
	 * The array is kept by reference; null is rejected.
	 */
	public final void setCompoundArray(float[] value)
	{
		if (value == null)
			throw new ArgumentNullException("value");

		compoundArray = value;
	}
}
