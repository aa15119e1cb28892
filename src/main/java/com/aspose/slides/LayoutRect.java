/*
 * Mutable value holding a left, top and width float, with deep copy, both clone styles and
 * field-by-field equality.
 */
package com.aspose.slides;

class LayoutRect extends com.aspose.slides.internal.runtime.CloneableValue
{
	public float left;
	public float top;
	public float width;

	public LayoutRect()
	{
	}

	public void copyTo(LayoutRect obj)
	{
		obj.left = left;
		obj.top = top;
		obj.width = width;
	}

	public LayoutRect copy()
	{
		LayoutRect result = new LayoutRect();

		copyTo(result);

		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isSameAs(LayoutRect obj)
	{
		// Floats are compared exactly, so values that differ only by rounding are not equal.
		return obj.left == left &&
			obj.top == top &&
			obj.width == width;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		{
			if (com.aspose.slides.ms.System.ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}
		}
		{
			if ((obj instanceof LayoutRect) == false)
			{
				return false;
			}
		}

		return isSameAs((LayoutRect)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		// The target must be a LayoutRect, or the cast throws ClassCastException.
		copyTo((LayoutRect)obj);
	}
}
