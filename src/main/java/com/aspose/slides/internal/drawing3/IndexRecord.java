/*
 * Adds a single long index to a base record and defines equality and hashing over it. Equality
 * needs the same runtime class, equal base fields and equal indexes.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

public class IndexRecord extends BaseRecord
{
	public final long getIndex()
	{
		return index;
	}

	private long index;
	public final void setIndex(long value)
	{
		index = value;
	}

	public IndexRecord(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsIndexRecord(IndexRecord other)
	{
		return super.fieldsEqual(other) && this.index == other.index;
	}

	@Override
	public int hashCode()
	{
		// Only the low 32 bits of index are mixed in, so indexes that differ above bit 31 collide,
		// while equals still tells them apart.
		return (super.hashCode() * 397) ^ (int)index;
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsIndexRecord((IndexRecord)obj);
	}

}
