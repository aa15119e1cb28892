/*
 * Models an arc record of type 16402: a bounding rectangle with a start angle and a sweep angle,
 * where bit 14 of the flags picks one of two fixed layouts. getDataOffset and getPixelDepth
 * compute their result from that bit alone, and their setters reject any value that does not match
 * it. Equality, hashing and text output use only the rectangle and the two angles.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.internal.metafile.RectangleF;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class ArcRecord extends BaseRecord
{
	public ArcRecord()
	{
		setType((short)16402);
	}

	public ArcRecord(RecordHeader header)
	{
		super(header);
	}

	@Override
	public int getPixelDepth()
	{
		// Bit 14 set gives 16, clear gives 24.
		int initial = 0;
		if (isFlag14Set())
		{
			initial = 16;
		}
		else
		{
			initial = 24;
		}

		return initial;
	}

	@Override
	public void setPixelDepth(int value)
	{
		// Accepts 24 only with bit 14 clear and 16 only with it set; any other combination throws
		// InvalidDataException.
		if (isFlag14Set() == false && value == 24)
		{
			super.setDataOffset(value);
		}
		else if (isFlag14Set() && value == 16)
		{
			super.setDataOffset(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	public final boolean isFlag14Set()
	{
		return isFlagSet(14);
	}

	public final byte getBaseType()
	{
		return getFlagsByte();
	}

	@Override
	public int getDataOffset()
	{
		int initial = 0;
		// Bit 14 set gives 28 and clear gives 36, so the offset with the bit set is 8 smaller.
		if (isFlag14Set() == false)
		{
			initial = 36;
		}
		else
		{
			initial = 28;
		}

		return initial;
	}

	@Override
	public void setDataOffset(int value)
	{
		if (isFlag14Set() == false && value == 36)
		{
			super.setDataOffset(value);
		}
		else if (isFlag14Set() && value == 28)
		{
			super.setDataOffset(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	private float startAngle;
	public final float getStartAngle()
	{
		return startAngle;
	}
	public final void setStartAngle(float value)
	{
		startAngle = value;
	}

	private float sweepAngle;
	public final float getSweepAngle()
	{
		return sweepAngle;
	}
	public final void setSweepAngle(float value)
	{
		sweepAngle = value;
	}

	private RectangleF rectangle;
	public final RectangleF getRectangle()
	{
		return rectangle;
	}
	public final void setRectangle(RectangleF value)
	{
		rectangle = value;
	}

	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, RectangleData: {1}, StartAngle: {2}, SweepAngle: {3}", super.toString(),
				rectangle, startAngle, sweepAngle);
	}

	protected final boolean isEqualTo(ArcRecord record)
	{
		return ObjectHelper.objectsEqual(rectangle, record.rectangle) && SingleHelper.equals(startAngle, record.startAngle) && SingleHelper.equals(sweepAngle, record.sweepAngle);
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

		return isEqualTo((ArcRecord)obj);
	}

	@Override
	public int hashCode()
	{
		// Runs in a long and keeps the low 32 bits at the end; a null rectangle counts as 0, and
		// each angle is folded in as the previous value times 397 XOR its hash.
		long hashCode = (long)(rectangle != null ? rectangle.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (long)SingleHelper.hashCode(startAngle);
		hashCode = (hashCode * 397) ^ (long)SingleHelper.hashCode(sweepAngle);
		return (int)hashCode;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// Throws NullPointerException if no rectangle was set; the added 8 covers the two 4-byte
		// float angles.
		initial += rectangle.getDataSize();
		initial += 8;
		return initial;
	}
}
