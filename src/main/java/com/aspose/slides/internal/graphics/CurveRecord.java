/*
 * Holds a curve record of type 16407: a tension value, a stored count and an array of points, with
 * flag bits 11 and 14 exposed for callers to inspect. The count is kept apart from the array
 * length, and equality and hashing compare both along with the tension.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.collections.ArrayHelper;
import com.aspose.slides.internal.metafile.PointF;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CurveRecord extends BaseRecord
{
	public CurveRecord()
	{
		setType((short)16407);
	}

	public CurveRecord(RecordHeader header)
	{
		super(header);
	}

	public final byte getBaseType()
	{
		return getFlagsByte();
	}

	public final boolean isFlag14Set()
	{
		return isFlagSet(14);
	}

	public final boolean isFlag11Set()
	{
		return isFlagSet(11);
	}

	private float tension;
	public final float getTension()
	{
		return tension;
	}
	public final void setTension(float value)
	{
		tension = value;
	}

	private int count;
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}

	private PointF[] points;
	public final PointF[] getPoints()
	{
		return points;
	}
	public final void setPoints(PointF[] value)
	{
		points = value;
	}

	@Override
	public String toString()
	{
		// Each point is followed by ", ", the last one included, so two points print as [p1, p2,
		// ]; a null points array throws NullPointerException here.
		StringAccumulator pointDataBuilder = new StringAccumulator();
		pointDataBuilder.append("[");
		for (PointF point : points)
		{
			pointDataBuilder.append(point);
			pointDataBuilder.append(", ");
		}

		pointDataBuilder.append("]");
		return StringExtensions.format("{0}, Tension: {1}, Count: {2}, PointData: {3}", super.toString(),
				tension, count, pointDataBuilder);
	}

	protected final boolean isEqualTo(CurveRecord record)
	{
		// Compares tension, count and points; the header and flags are not part of this
		// comparison.
		return SingleHelper.equals(tension, record.tension) && count == record.count && ArrayHelper.equalsObjects(points, record.points);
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

		return isEqualTo((CurveRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = SingleHelper.hashCode(tension);
		hashCode = (hashCode * 397) ^ count;
		// A null points array hashes as 0 and is folded in as the previous value times 397 XOR the
		// array hash.
		hashCode = (hashCode * 397) ^ (points != null ? ArrayHolder.hashArray(points).hashCode() : 0);
		return hashCode;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// A null points array adds nothing; the fixed 8 covers the 4-byte float tension and the
		// 4-byte int count.
		if (points != null)
		{
			for (PointF pathRecord : getPoints())
			{
				initial += pathRecord.getDataSize();
			}
		}

		initial += 8;
		return initial;
	}
}
