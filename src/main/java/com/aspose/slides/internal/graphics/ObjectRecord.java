/*
 * Holds an object record of type 16392 whose flags pack three things: bit 15 marks a continuable
 * record, bits 8 to 14 hold the object type and the flags byte from getFlagsByte holds the object
 * id. The payload is a parsed FormatBase plus a separate raw byte array and a total object size.
 * Size, equality and hashing look at the parsed data and the total size but not at the raw bytes.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.enums.ObjectType;
import com.aspose.slides.internal.metafile.FormatBase;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class ObjectRecord extends ObjectBase
{
	public ObjectRecord()
	{
		setType((short)16392);
	}

	public ObjectRecord(RecordHeader header)
	{
		super(header);
	}

	public final boolean isContinuable()
	{
		return isFlagSet(15);
	}

	public final byte getObjectType()
	{
		// Example: flags 0x8312 mask to 0x0300 and shift down to type 3, with bit 15 left out of
		// the result.
		int mask = 0x7F00;
		return (byte)((getFlags() & mask) >> 8);
	}
	public final void setObjectType(byte value)
	{
		int mask = 0x7F00;
		// Clearing bits 8 to 14 first stops the old type from being ORed with the new one; other
		// flag bits keep their values.
		setFlags((short)(getFlags() & ~mask));
		setFlags((short)(getFlags() | ((value & 0xFF) << 8)));
	}

	public final byte getObjectId()
	{
		return getFlagsByte();
	}
	public final void setObjectId(byte value)
	{
		setFlagsByteValue(value);
	}

	private int totalObjectSize;
	public final int getTotalObjectSize()
	{
		return totalObjectSize;
	}
	public final void setTotalObjectSize(int value)
	{
		totalObjectSize = value;
	}

	private FormatBase objectData;
	public final FormatBase getObjectData()
	{
		return objectData;
	}
	public final void setObjectData(FormatBase value)
	{
		objectData = value;
	}

	private byte[] rawData;
	public final byte[] getRawData()
	{
		return rawData;
	}
	public final void setRawData(byte[] value)
	{
		rawData = value;
	}

	@Override
	public int getSize()
	{
		// Counts the parsed object data only; rawData does not count, and a null objectData throws
		// NullPointerException.
		return getObjectData().getDataSize();
	}


	@Override
	public String toString()
	{
		return StringExtensions.format(
				"{0}, IsContinuable: {1}, ObjectType: {2}, ObjectId: {3}, TotalObjectSize: {4}, ObjectData: \n[{5}]",
				super.toString(), isContinuable(), EnumHelper.toEnumString(ObjectType.class, getObjectType()),
				getObjectId(), getTotalObjectSize(), getObjectData());
	}

	protected final boolean isEqualTo(ObjectRecord record)
	{
		return getTotalObjectSize() == record.getTotalObjectSize() && ObjectHelper.objectsEqual(getObjectData(), record.getObjectData());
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

		return isEqualTo((ObjectRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = getTotalObjectSize();
		hashCode = (hashCode * 397) ^ (getObjectData() != null ? getObjectData().hashCode() : 0);
		return hashCode;
	}
}
