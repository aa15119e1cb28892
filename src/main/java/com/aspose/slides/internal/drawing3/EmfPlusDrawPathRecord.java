/*
 * Holds a path-drawing record on the array record base: a pen id stored as an IntRectangle, a
 * length and an array of ShortPoint values. equals and hashCode cover the base state and all three
 * fields, combined in the same order.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class EmfPlusDrawPathRecord extends ArrayRecordBase
{
	private IntRectangle penId;
	private long length;
	private ShortPoint[] points;
	
	public EmfPlusDrawPathRecord(RecordContext context)
	{
		super(context);
	}
	
	public final IntRectangle getPenId()
	{
		return penId;
	}
	
	public final void setPenId(IntRectangle value)
	{
		penId = value;
	}
	
	public final long getLength()
	{
		return length;
	}
	
	public final void setLength(long value)
	{
		length = value;
	}
	
	public final ShortPoint[] getPoints()
	{
		return points;
	}

	public final void setPoints(ShortPoint[] value)
	{
		points = value;
	}
	
	protected final boolean equalsImpl(EmfPlusDrawPathRecord other)
	{
		// Compares length as a plain number, independent of how many points the array holds; the
		// points are compared with equalsObjects.
		return super.equalsBase(other) && ObjectHelper.equals(penId, other.penId) && length == other.length && DrawingHelper.equalsObjects(points, other.points);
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
		// Requires the exact same runtime class before the field comparison runs.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusDrawPathRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		hash = (hash * 397) ^ ((penId != null ? penId.hashCode() : 0));
		// Narrows the long length to int, keeping its low 32 bits, before mixing it in with the
		// 397 multiplier.
		hash = (hash * 397) ^ ((int) length);
		hash = (hash * 397) ^ (points != null ? ArrayHolder.wrap(points).hashCode() : 0);
		return hash;
	}
}
