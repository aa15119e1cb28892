/*
 * Holds a pie record of type 16401: a bounding rectangle with a start angle and a sweep angle,
 * where the setters adjust or range-check the angles before storing them. Equality, hashing and
 * text output cover only the angles and the rectangle.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.metafile.RectangleF;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class PieRecord extends BaseRecord
{
	public PieRecord()
	{
		setType((short)16401);
	}

	public PieRecord(RecordHeader header)
	{
		super(header);
	}

	public final boolean isFlag14Set()
	{
		return isFlagSet(14);
	}

	public final byte getBaseType()
	{
		return getFlagsByte();
	}

	private float startAngle;
	public final float getStartAngle()
	{
		return startAngle;
	}
	public final void setStartAngle(float value)
	{
		// A negative angle gets 360 added once, so -90 becomes 270 but -450 becomes -90; positive
		// values, including those above 360, are kept as given.
		startAngle = value < 0.0f ? 360.0f + value : value;
	}

	private float sweepAngle;
	public final float getSweepAngle()
	{
		return sweepAngle;
	}
	public final void setSweepAngle(float value)
	{
		// Accepts -360 to 360 inclusive and throws ArgumentOutOfRangeException outside that range;
		// unlike setStartAngle, the sign is kept as given.
		if (value < -360.0f || value > 360.0f)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		sweepAngle = value;
	}

	private RectangleF rect;
	public final RectangleF getRect()
	{
		return rect;
	}
	public final void setRect(RectangleF value)
	{
		rect = value;
	}


	protected final boolean isEqualTo(PieRecord record)
	{
		return SingleHelper.equals(startAngle, record.startAngle) && SingleHelper.equals(sweepAngle, record.sweepAngle) && ObjectHelper.objectsEqual(rect, record.rect);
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

		return isEqualTo((PieRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = SingleHelper.hashCode(startAngle);
		hashCode = (hashCode * 397) ^ SingleHelper.hashCode(sweepAngle);
		hashCode = (hashCode * 397) ^ (rect != null ? rect.hashCode() : 0);
		return hashCode;
	}

	@Override
	public String toString()
	{
		return StringExtensions.format("{0}, StartAngle: {1}, SweepAngle: {2}, RectData: {3}", super.toString(),
				startAngle, sweepAngle, rect);
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// Needs rect to be set, else NullPointerException; the added 8 covers the two 4-byte float
		// angles.
		initial += rect.getDataSize();
		initial += 8;
		return initial;
	}
}
