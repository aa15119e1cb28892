/*
 * Adds an offset and a raw byte array to a state record and gives the pair value equality. equals
 * accepts only an object of the exact same runtime class and then defers to
 * equalsExtendedOffsetRecord, which also asks the base class's equalsState. hashCode folds
 * together the base hash, the low 32 bits of offset and the data array, using the multiplier 397.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class ExtendedOffsetRecord extends StateRecord
{
	public final long getOffset()
	{
		return offset;
	}

	private long offset;
	public final void setOffset(long value)
	{
		offset = value;
	}

	public final byte[] getData()
	{
		return data;
	}

	private byte[] data;
	/**
	 * The array is kept by reference, so later edits made through it change this record's equality
	 * and hash.
	 */
	public final void setData(byte[] value)
	{
		data = value;
	}

	public ExtendedOffsetRecord(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsExtendedOffsetRecord(ExtendedOffsetRecord other)
	{
		return super.equalsState(other) && this.offset == other.offset && DrawingHelper.equalsBytes(this.data, other.data);
	}

	@Override
	public int hashCode()
	{
		return ((super.hashCode() * 397) ^ (int)offset) * 397 ^ ((data != null) ? ArrayHolder.wrap(data).hashCode() : 0);
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsExtendedOffsetRecord((ExtendedOffsetRecord)obj);
	}

}
