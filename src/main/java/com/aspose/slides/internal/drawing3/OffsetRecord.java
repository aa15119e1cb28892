/*
 * Adds one long offset to an abstract record and defines equality and hashing over it. Two records
 * are equal only with the same runtime class, equal base fields and equal offsets.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

public class OffsetRecord extends AbstractRecord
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

	public OffsetRecord(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsOffsetRecord(OffsetRecord other)
	{
		return super.fieldsEqual(other) && this.offset == other.offset;
	}

	@Override
	public int hashCode()
	{
		// The int cast keeps only the low 32 bits of offset, so offsets that differ above bit 31
		// hash alike and equals must still separate them.
		return (super.hashCode() * 397) ^ (int)offset;
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsOffsetRecord((OffsetRecord)obj);
	}

}
