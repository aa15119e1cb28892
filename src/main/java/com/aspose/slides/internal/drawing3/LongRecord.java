/*
 * Keeps a single long on top of BaseRecord, with equality on the full value and a hash built from
 * the base hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectExt;

public class LongRecord extends BaseRecord
{
	public LongRecord(RecordContext context)
	{
		super(context);
	}
	private long value;

	public final long getValue()
	{
		return value;
	}

	public final void setValue(long value)
	{
		this.value = value;
	}

	protected final boolean equalsLong(LongRecord longRecord)
	{
		return super.equalsBase(longRecord)
			&& value == longRecord.value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (ObjectExt.getType(obj) != ObjectExt.getType(this))
		{
			return false;
		}

		return equalsLong((LongRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// Only the low 32 bits reach the hash: 4294967296L casts to 0, so it hashes like a record
		// holding 0, while equals still keeps the two apart.
		hashCode = (hashCode * 397) ^ (int)value;
		return hashCode;
	}
}
