/*
 * Holds a value and flags pair that reads as readInt32 then readShort, writes as two 16-bit
 * shorts, and copies through copyTo, which copy, clone and Clone all reach.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.ms.System.ObjectHelper;

public class ValueRecord extends CloneableValue
{

	public int value;
	public short flags;

	public ValueRecord()
	{
	}

	public ValueRecord(int value, short flags)
	{
		this.value = value;
		this.flags = flags;
	}

	public ValueRecord(DataReader reader)
	{
		value = reader.readInt32();
		flags = reader.readShort();
	}

	public final void write(DataWriter writer)
	{
		// Only the low 16 bits of value are written, so 0x12345 is stored as 0x2345.
		writer.writeShort(value & 0xffff);
		writer.writeShort(flags);
	}

	public void copyTo(ValueRecord record)
	{
		record.value = value;
		record.flags = flags;
	}

	public ValueRecord copy()
	{
		ValueRecord record = new ValueRecord();
		this.copyTo(record);
		return record;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(ValueRecord record)
	{
		return (record.value == value && record.flags == flags);
	}

	@Override
	public boolean equals(Object record)
	{
		// Equality compares value and flags; null and objects of other types are never equal.
		if (ObjectHelper.referenceEquals(null, record))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, record))
		{
			return true;
		}

		if (!(record instanceof ValueRecord))
		{
			return false;
		}

		return isEqualTo((ValueRecord)record);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((ValueRecord)target);
	}
}
