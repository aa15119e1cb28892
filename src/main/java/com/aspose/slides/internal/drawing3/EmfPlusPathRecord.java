/*
 * Holds a path record with a path id stored as an IntRectangle, a size and an array of ShortPoint
 * values. It extends RecordContext directly rather than the array record base that the
 * neighbouring drawing records use. equals and hashCode cover the base state and the three fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class EmfPlusPathRecord extends RecordContext
{
	private IntRectangle pathId;
	private long size;
	private ShortPoint[] values;
	
	public EmfPlusPathRecord(RecordContext context)
	{
		super(context);
	}
	
	public final IntRectangle getPathId()
	{
		return pathId;
	}
	
	public final void setPathId(IntRectangle value)
	{
		pathId = value;
	}
	
	public final long getSize()
	{
		return size;
	}
	
	public final void setSize(long value)
	{
		size = value;
	}
	
	public final ShortPoint[] getValues()
	{
		return values;
	}

	public final void setValues(ShortPoint[] value)
	{
		values = value;
	}
	
	protected final boolean equalsImpl(EmfPlusPathRecord other)
	{
		// Uses RecordContext's equalsBase for the inherited state, then compares the id, the
		// numeric size and the points through equalsObjects.
		return super.equalsBase(other) && ObjectHelper.equals(pathId, other.pathId) && size == other.size && DrawingHelper.equalsObjects(values, other.values);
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
		// Returns false for any other runtime class, including subclasses.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusPathRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		hash = (hash * 397) ^ ((pathId != null ? pathId.hashCode() : 0));
		// Narrows the long size to int, which keeps the low 32 bits, before xoring it in.
		hash = (hash * 397) ^ ((int) size);
		hash = (hash * 397) ^ (values != null ? ArrayHolder.wrap(values).hashCode() : 0);
		return hash;
	}
}
