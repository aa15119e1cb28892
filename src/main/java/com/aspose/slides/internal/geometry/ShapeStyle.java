/*
 * Holds a width, height, integer type (default 9), depth and four style references. The width and
 * height setters reject negatives, and each reference setter stores a copy of its argument unless
 * given the instance it already holds. copy reuses those setters through a private constructor, so
 * a copy gets its own reference objects and the same numeric values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public final class ShapeStyle implements IGenericCloneable
{
	private double width;
	private double height;
	/**
	 * Starts at 9, and setType accepts any int without checks.
	 */
	private int type = 9;
	private double depth;
	private ReferenceStyle fillRef;
	private ReferenceStyle lineRef;
	private StyleReference textRef;
	private StyleReference effectRef;

	public double getWidth()
	{
		return this.width;
	}

	public void setWidth(double value)
	{
		// Only negative values throw; zero is accepted, and the same rule applies to height.
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		this.width = value;
	}

	public double getHeight()
	{
		return this.height;
	}

	public void setHeight(double value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		this.height = value;
	}

	public int getType()
	{
		return this.type;
	}

	public void setType(int value)
	{
		this.type = value;
	}

	public double getDepth()
	{
		return this.depth;
	}

	/**
	 * Unlike width and height, depth has no range check and may be negative.
	 */
	public void setDepth(double value)
	{
		this.depth = value;
	}

	/**
	 * Returns the held instance itself, so changes made to it change this style directly.
	 */
	public ReferenceStyle getFillRef()
	{
		return this.fillRef;
	}

	public void setFillRef(ReferenceStyle value)
	{
		// Passing the current instance leaves it in place; any other value is replaced by its
		// copy, or by null.
		if (this.fillRef != value)
		{
			this.fillRef = null != value ? value.copy() : null;
		}
	}

	public ReferenceStyle getLineRef()
	{
		return this.lineRef;
	}

	public void setLineRef(ReferenceStyle value)
	{
		if (this.lineRef != value)
		{
			this.lineRef = null != value ? value.copy() : null;
		}
	}

	public StyleReference getTextRef()
	{
		return this.textRef;
	}

	public void setTextRef(StyleReference value)
	{
		if (this.textRef != value)
		{
			this.textRef = null != value ? value.copy() : null;
		}
	}

	public StyleReference getEffectRef()
	{
		return this.effectRef;
	}

	public void setEffectRef(StyleReference value)
	{
		if (this.effectRef != value)
		{
			this.effectRef = null != value ? value.copy() : null;
		}
	}

	public ShapeStyle()
	{
	}

	public ShapeStyle copy()
	{
		return new ShapeStyle (this);
	}

	private ShapeStyle(ShapeStyle other)
	{
		// The setters re-check ranges and copy each reference, so the new style shares no
		// reference object with other.
		this.setWidth(other.getWidth());
		this.setHeight(other.getHeight());
		this.setType(other.getType());
		this.setDepth(other.getDepth());
		this.setFillRef(other.getFillRef());
		this.setLineRef(other.getLineRef());
		this.setTextRef(other.getTextRef());
		this.setEffectRef(other.getEffectRef());
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
