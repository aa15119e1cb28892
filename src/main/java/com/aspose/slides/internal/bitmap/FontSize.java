/*
 * Holds a long minimum and maximum as a mutable EmfObject, with equality and hashing over both
 * values.
 */
package com.aspose.slides.internal.bitmap;

public class FontSize extends EmfObject
{
	private long min;
	private long max;

	public final long getMin()
	{
		return min;
	}
	public final void setMin(long value)
	{
		min = value;
	}

	public final long getMax()
	{
		return max;
	}
	public final void setMax(long value)
	{
		max = value;
	}

	protected final boolean equalsFields(FontSize other)
	{
		return min == other.min && max == other.max;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		return equalsFields((FontSize)obj);
	}

	@Override
	public int hashCode()
	{
		// Each long is cut to its low 32 bits before mixing. For example, min = 2 and max = 3 give
		// (2 * 397) ^ 3 = 794 ^ 3 = 793.
		return ((int)min * 397) ^ (int)max;
	}
}
