/*
 * Line-segment record extending Vector3, with origin and destination rectangles and a count. Both
 * rectangles are copied on every get and every set, so callers never hold the stored instances.
 * getIntValue derives a number from the base record's high flags through TypeChecks.readInt with
 * 6.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;
import com.aspose.slides.internal.helpers.TypeChecks;

public class LineSegment2 extends Vector3
{
	private RectangleF2 origin;
	private RectangleF2 destination;
	private int count;

	public LineSegment2(StyleRecord baseRecord)
	{
		super(baseRecord);
		origin = new RectangleF2();
		destination = new RectangleF2();
	}

	public final int getIntValue()
	{
		return TypeChecks.readInt(this.getHighFlags(), 6);
	}

	public final RectangleF2 getOrigin()
	{
		return origin.copy();
	}

	public final void setOrigin(RectangleF2 value)
	{
		// Replaces the field with a fresh copy. A null value throws during copy before the field
		// changes.
		origin = value.copy();
	}

	public final RectangleF2 getDestination()
	{
		return destination.copy();
	}

	public final void setDestination(RectangleF2 value)
	{
		destination = value.copy();
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}
}
