/*
 * Holds a polygon-fill record on the array record base: a brush id stored as an IntRectangle, a
 * count and an array of PointValue coordinates. The setters store the references they are given,
 * and equals and hashCode use the same fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.PointValue;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class EmfPlusFillPolygonRecord extends ArrayRecordBase
{
	private IntRectangle brushId;
	private long count;
	private PointValue[] coordinates;
	
	public EmfPlusFillPolygonRecord(RecordContext context)
	{
		super(context);
	}
	
	public final IntRectangle getBrushId()
	{
		return brushId;
	}
	
	public final void setBrushId(IntRectangle value)
	{
		brushId = value;
	}
	
	public final long getCount()
	{
		return count;
	}
	
	public final void setCount(long value)
	{
		count = value;
	}
	
	public final PointValue[] getCoordinates()
	{
		return coordinates;
	}

	public final void setCoordinates(PointValue[] value)
	{
		coordinates = value;
	}
	
	protected final boolean equalsImpl(EmfPlusFillPolygonRecord other)
	{
		// Checks the base state first; the count is compared numerically and on its own, not
		// against the coordinates array length.
		return super.equalsBase(other) && ObjectHelper.equals(brushId, other.brushId) && count == other.count && DrawingHelper.equalsObjects(coordinates, other.coordinates);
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
		// Uses an exact class match, so subclasses with identical fields are not equal.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusFillPolygonRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		hash = (hash * 397) ^ ((brushId != null ? brushId.hashCode() : 0));
		// Casting the long count to int keeps its low 32 bits; equal counts still hash equally.
		hash = (hash * 397) ^ ((int) count);
		hash = (hash * 397) ^ (coordinates != null ? ArrayHolder.wrap(coordinates).hashCode() : 0);
		return hash;
	}
}
