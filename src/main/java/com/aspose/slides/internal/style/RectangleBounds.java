/*
 * Holds four measures for a rectangle's x, y, width and height and converts them to a float
 * rectangle from their counts.
 */
package com.aspose.slides.internal.style;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class RectangleBounds
{
	public RectangleBounds(Measure x, Measure y, Measure w, Measure h)
	{
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}

	private Measure x;
	private Measure getX()
	{
		return this.x;
	}	private Measure y;
	private Measure getY()
	{
		return this.y;
	}	private Measure width;
	private Measure getWidth()
	{
		return this.width;
	}	private Measure height;
	private Measure getHeight()
	{
		return this.height;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("rect({0}, {1}, {2}, {3})", getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * An object that is not a RectangleBounds, or null, gives false and the same instance gives
	 * true; otherwise two bounds are equal when their hash codes match.
	 */
	@Override
	public boolean equals(Object obj)
	{
		RectangleBounds bounds = TypeChecks.cast(obj, RectangleBounds.class);
		if (bounds == null)
		{
			return false;
		}

		if (ObjectHelper.isNullOrSame(this, bounds))
		{
			return true;
		}

		return this.hashCode() == bounds.hashCode();
	}

	@Override
	public int hashCode()
	{
		// Seed 17 and multiplier 37, applied to x, y, width and height in that order; each measure
		// must be non-null.
		final int prime = 37;
		int result = 17;
		result = (prime * result + getX().hashCode());
		result = (prime * result + getY().hashCode());
		result = (prime * result + getWidth().hashCode());
		result = (prime * result + getHeight().hashCode());

		return result;
	}

	public final FloatRectangle toRect()
	{
		// fromEdges receives the counts in the order height, x, y, width.
		return FloatRectangle.fromEdges(this.height.getCount(), this.x.getCount(), this.y.getCount(), this.width.getCount());
	}
}
