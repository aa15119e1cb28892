/*
 * Holds a pen-id record of type 16405 that carries one pen id, limited to 0 to 63 by its setter
 * and counted as 4 bytes by getSize.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class PenIdRecord extends BaseRecord
{
	public PenIdRecord()
	{
		setType((short)16405);
	}

	public PenIdRecord(RecordHeader header)
	{
		super(header);
	}

	public final byte getBaseType()
	{
		return getFlagsByte();
	}

	public final void writeByte(byte value)
	{
		setFlagsByteValue(value);
	}

	private long penId;
	public final long getPenId()
	{
		return penId;
	}
	/**
	 * Rejects any value whose low 32 bits exceed 63: 63 is stored, 64 throws
	 * ArgumentOutOfRangeException, and -1 throws as well because its low 32 bits read as
	 * 4294967295.
	 */
	public final void setPenId(long value)
	{
		// the value is checked as an unsigned 32-bit number
		if ((value & 0xffffffffL) > 63L)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		penId = value;
	}

	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, PenId: {1}", super.toString(), penId);
	}

	protected final boolean isEqualTo(PenIdRecord record)
	{
		return penId == record.penId;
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

		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}

		return isEqualTo((PenIdRecord)obj);
	}

	@Override
	public int hashCode()
	{
		// The cast keeps the low 32 bits, which equal the id itself across the 0 to 63 range the
		// setter allows.
		return (int)penId;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		initial += 4;
		return initial;
	}
}
