/*
 * Holds a rectangle-list record of type 16395: a long count and an array of rectangles, with bit
 * 14 of the flags exposed for callers. The count and the array are set separately and compared
 * together in equals and hashCode.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.collections.ArrayHelper;
import com.aspose.slides.internal.metafile.RectangleF;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class RectangleListRecord extends BaseRecord
{
	public RectangleListRecord()
	{
		setType((short)16395);
	}

	public RectangleListRecord(RecordHeader header)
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

	private long count;
	public final long getCount()
	{
		return count;
	}
	public final void setCount(long value)
	{
		count = value;
	}

	private RectangleF[] rects;
	public final RectangleF[] getRects()
	{
		return rects;
	}
	public final void setRects(RectangleF[] value)
	{
		rects = value;
	}

	@Override
	public String toString()
	{
		StringAccumulator pointDataBuilder = new StringAccumulator();
		// Unlike the point records, no brackets surround the list; each rectangle is followed by
		// ", ", and a null array or element throws NullPointerException.
		for (RectangleF rect : getRects())
		{
			pointDataBuilder.append(StringExtensions.concat(rect.toString(), ", "));
		}

		return StringExtensions.format("{0}, Count: {1}, RectData: {2}", super.toString(), count,
				pointDataBuilder.toString());
	}

	protected final boolean isEqualTo(RectangleListRecord record)
	{
		return count == record.count && ArrayHelper.equalsObjects(rects, record.rects);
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

		return isEqualTo((RectangleListRecord)obj);
	}

	@Override
	public int hashCode()
	{
		// Only the low 32 bits survive the final cast, so count bits above them do not change the
		// hash.
		long hashCode = count;
		hashCode = (hashCode * 397) ^ (long)(rects != null ? ArrayHolder.hashArray(rects).hashCode() : 0);
		return (int)hashCode;
	}

	@Override
	public int getSize()
	{
		int initial = 0;
		// There is no null check here, so rects must be set; with an empty array the size is just
		// the fixed 4.
		for (RectangleF pathRecord : getRects())
		{
			initial += pathRecord.getDataSize();
		}

		initial += 4;
		return initial;
	}
}
