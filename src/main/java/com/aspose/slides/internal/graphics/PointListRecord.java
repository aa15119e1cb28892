/*
 * Holds a point-list record of type 16409: an int count and a points array, with flag bits 11 and
 * 14 exposed for callers. The count is stored apart from the array, so the caller keeps the two
 * consistent, and both take part in equality and hashing.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.collections.ArrayHelper;
import com.aspose.slides.internal.metafile.PointF;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class PointListRecord extends BaseRecord
{
	public PointListRecord()
	{
		setType((short)16409);
	}

	public PointListRecord(RecordHeader header)
	{
		super(header);
	}

	public final boolean isFlag14Set()
	{
		return isFlagSet(14);
	}

	public final boolean isFlag11Set()
	{
		return isFlagSet(11);
	}

	public final byte getBaseType()
	{
		return getFlagsByte();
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
		StringAccumulator pointDataBuilder = new StringAccumulator();
		pointDataBuilder.append("[");
		// Iterates points directly, so a null array throws NullPointerException; every point, the
		// last included, is followed by ", ".
		for (PointF point : points)
		{
			pointDataBuilder.append(point);
			pointDataBuilder.append(", ");
		}

		pointDataBuilder.append("]");
		return StringExtensions.format("{0}, Count: {1}, PointData: {2}", super.toString(), count,
				pointDataBuilder);
	}

	protected final boolean isEqualTo(PointListRecord record)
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

		return isEqualTo((PointListRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = count;
		// A null array hashes as 0 and is folded in as count times 397 XOR the array hash.
		hashCode = (hashCode * 397) ^ (points != null ? ArrayHolder.hashArray(points).hashCode() : 0);
		return hashCode;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// A null array contributes 0 bytes, so the size then reduces to the 4 bytes of the int
		// count.
		if (points != null)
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
