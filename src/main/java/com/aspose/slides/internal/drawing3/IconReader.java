/*
 * Extends ArrayRecordBase with a rectangle, three long values and a nested ShapeRecord, and gives
 * the record field-by-field equality and a matching hash. The nested shape takes part through its
 * own equals and hashCode, so two readers match only when their shapes match as well.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectExt;

public class IconReader extends ArrayRecordBase
{
	public IconReader(RecordContext context)
	{
		super(context);
	}

	private IntRectangle bounds;

	public final IntRectangle getBounds()
	{
		return bounds;
	}

	public final void setBounds(IntRectangle value)
	{
		bounds = value;
	}
	private long longValue1;

	public final long getLongValue1()
	{
		return longValue1;
	}

	public final void setLongValue1(long value)
	{
		longValue1 = value;
	}
	private long longValue2;

	public final long getLongValue2()
	{
		return longValue2;
	}

	public final void setLongValue2(long value)
	{
		longValue2 = value;
	}
	private long longValue3;

	public final long getLongValue3()
	{
		return longValue3;
	}

	public final void setLongValue3(long value)
	{
		longValue3 = value;
	}
	private ShapeRecord shape;

	public final ShapeRecord getShape()
	{
		return shape;
	}

	public final void setShape(ShapeRecord value)
	{
		shape = value;
	}

	/**
	 * Checks the inherited part, then the bounds, the three longs and finally the nested shape,
	 * stopping at the first mismatch.
	 */
	protected final boolean equalsBounds(IconReader iconReader)
	{
		return super.equalsBase(iconReader)
			&& ObjectExt.equals(bounds, iconReader.bounds)
			&& longValue1 == iconReader.longValue1
			&& longValue2 == iconReader.longValue2
			&& longValue3 == iconReader.longValue3
			&& ObjectExt.equals(shape, iconReader.shape);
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

		return equalsBounds((IconReader)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ (bounds != null ? bounds.hashCode() : 0);
		// Each long enters the hash as its low 32 bits only, so values that differ only above bit
		// 31 give the same term. equalsBounds still compares them in full.
		hashCode = (hashCode * 397) ^ (int)longValue1;
		hashCode = (hashCode * 397) ^ (int)longValue2;
		hashCode = (hashCode * 397) ^ (int)longValue3;
		hashCode = (hashCode * 397) ^ (shape != null ? shape.hashCode() : 0);
		return hashCode;
	}
}
