/*
 * Holds a single long, like LongRecord, but on top of AbstractRecord; that class's equalsBase is
 * checked before the value.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectExt;

public class LongValueRecord extends AbstractRecord
{
	public LongValueRecord(RecordContext context)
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

	protected final boolean equalsValue(LongValueRecord longValue)
	{
		return super.equalsBase(longValue)
			&& value == longValue.value;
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

		return equalsValue((LongValueRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// The (int) cast keeps the low 32 bits, so -1L hashes as the int -1, and values 2^32 apart
		// give the same term.
		hashCode = (hashCode * 397) ^ (int)value;
		return hashCode;
	}
}
