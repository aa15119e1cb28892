/*
 * Holds a points record of type 16397: a count kept as a long and a points array, with flag bits
 * 11, 13 and 14 exposed for callers to inspect. The count and the array are set independently and
 * are compared together in equals and hashCode.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.collections.ArrayHelper;
import com.aspose.slides.internal.metafile.PointF;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class PointsRecord extends BaseRecord
{
	public PointsRecord()
	{
		setType((short)16397);
	}

	public PointsRecord(RecordHeader header)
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

	public final boolean isFlag13Set()
	{
		return isFlagSet(13);
	}

	private long count;
	public final long getCount()
	{
		return count;
	}
	public final void setCount(long value)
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
		StringAccumulator pointDataBuilder = new StringAccumulator();
		pointDataBuilder.append("[");
		// Reads points through getPoints, so a null array throws NullPointerException; a trailing
		// ", " follows every point, the last included.
		for (PointF point : getPoints())
		{
			pointDataBuilder.append(point);
			pointDataBuilder.append(", ");
		}

		pointDataBuilder.append("]");
		return StringExtensions.format("{0}, Count: {1}, PointData: {2}", super.toString(),
				count, pointDataBuilder);
	}

	protected final boolean isEqualTo(PointsRecord record)
	{
		return count == record.count && ArrayHelper.equalsObjects(points, record.points);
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

		return isEqualTo((PointsRecord)obj);
	}

	@Override
	public int hashCode()
	{
		// Works in a long, but the final cast keeps only the low 32 bits, so count bits above the
		// lowest 32 never change the hash.
		long hashCode = count;
		hashCode = (hashCode * 397) ^ (long)(points != null ? ArrayHolder.hashArray(points).hashCode() : 0);
		return (int)hashCode;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// A null array adds no point bytes, leaving only the fixed 4 added below.
		if (getPoints() != null)
		{
			for (PointF pathRecord : getPoints())
			{
				initial += pathRecord.getDataSize();
			}
		}

		initial += 4;
		return initial;
	}
}
