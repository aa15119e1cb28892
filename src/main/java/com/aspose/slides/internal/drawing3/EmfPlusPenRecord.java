/*
 * Holds a pen record on the array record base: a brush id stored as an IntRectangle, a flags
 * value, a width and a height as floats, and a Pen object. Each setter assigns its field directly.
 * equals and hashCode use matching helpers per field type: SingleHelper for the floats,
 * ObjectHelper or the object's own hashCode for references, and plain comparison for flags.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Pen;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

public class EmfPlusPenRecord extends ArrayRecordBase
{
	private IntRectangle brushId;
	private long flags;
	private float width;
	private float height;
	private Pen pen;
	
	public EmfPlusPenRecord(RecordContext context)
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
	
	public final long getFlags()
	{
		return flags;
	}
	
	public final void setFlags(long value)
	{
		flags = value;
	}
	
	public final float getWidth()
	{
		return width;
	}
	
	public final void setWidth(float value)
	{
		width = value;
	}
	
	public final float getHeight()
	{
		return height;
	}
	
	public final void setHeight(float value)
	{
		height = value;
	}
	
	public final Pen getPen()
	{
		return pen;
	}
	
	public final void setPen(Pen value)
	{
		pen = value;
	}
	
	protected final boolean equalsImpl(EmfPlusPenRecord other)
	{
		// Compares the float dimensions with SingleHelper.equals instead of ==, and the pen with
		// ObjectHelper.equals.
		return super.equalsBase(other) && ObjectHelper.equals(brushId, other.brushId) && flags == other.flags && SingleHelper.equals(width, other.width) && SingleHelper.equals(height, other.height) && ObjectHelper.equals(pen, other.pen);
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
		// Requires the same runtime class before the cast in the next step.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusPenRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		hash = (hash * 397) ^ ((brushId != null ? brushId.hashCode() : 0));
		// Casting the long flags to int keeps only the low 32 bits.
		hash = (hash * 397) ^ ((int) flags);
		// Hashes the floats with SingleHelper.hashCode, which pairs with the SingleHelper.equals
		// comparison in equalsImpl.
		hash = (hash * 397) ^ (SingleHelper.hashCode(width));
		hash = (hash * 397) ^ (SingleHelper.hashCode(height));
		// A null pen contributes 0 to the hash.
		hash = (hash * 397) ^ ((pen != null ? pen.hashCode() : 0));
		return hash;
	}
}
