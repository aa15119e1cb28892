/*
 * Holds an image-drawing record on the array record base: an id stored as an IntRectangle, a
 * stride, a palette of PointValue entries and a raw byte buffer. The setters store the references
 * they are given. equals and hashCode both cover the base state and all four fields, so records
 * with the same content compare and hash alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.PointValue;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class EmfPlusDrawImageRecord extends ArrayRecordBase
{
	private IntRectangle imageId;
	private long stride;
	private PointValue[] palette;
	private byte[] data;
	
	public EmfPlusDrawImageRecord(RecordContext context)
	{
		super(context);
	}
	
	public final IntRectangle getImageId()
	{
		return imageId;
	}
	
	public final void setImageId(IntRectangle value)
	{
		imageId = value;
	}
	
	public final long getStride()
	{
		return stride;
	}
	
	public final void setStride(long value)
	{
		stride = value;
	}
	
	public final PointValue[] getPalette()
	{
		return palette;
	}
	
	public final void setPalette(PointValue[] value)
	{
		palette = value;
	}
	
	public final byte[] getData()
	{
		return data;
	}
	
	public final void setData(byte[] value)
	{
		data = value;
	}
	
	protected final boolean equalsImpl(EmfPlusDrawImageRecord other)
	{
		// Checks the base fields first, then stops at the first mismatch; the palette is compared
		// with equalsObjects and the bytes with equalsBytes.
		return super.equalsBase(other) && ObjectHelper.equals(imageId, other.imageId) && stride == other.stride && DrawingHelper.equalsObjects(palette, other.palette) && (DrawingHelper.equalsBytes(data, other.data));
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
		// Compares exact runtime classes rather than using an instanceof check.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsImpl((EmfPlusDrawImageRecord)obj);
	}
	
	@Override
	public int hashCode()
	{
		int hash = super.hashCode();
		// Folds in each field by multiplying the running hash by 397 and xoring the field's hash,
		// so field order matters; null fields contribute 0.
		hash = (hash * 397) ^ ((imageId != null ? imageId.hashCode() : 0));
		hash = (hash * 397) ^ ((int) stride);
		hash = (hash * 397) ^ (palette != null ? ArrayHolder.wrap(palette).hashCode() : 0);
		hash = (hash * 397) ^ (data != null ? ArrayHolder.wrap(data).hashCode() : 0);
		return hash;
	}
}
