/*
 * Adds a rectangle to what ArrayRecordBase keeps and gives the record value semantics: equals and
 * hashCode call the base class first and then fold in the box, and toString appends the box to the
 * base text.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class BoxRecord extends ArrayRecordBase
{
	public BoxRecord(RecordContext context)
	{
		super(context);
	}

	private IntRectangle box;

	public final IntRectangle getBox()
	{
		return box;
	}

	public final void setBox(IntRectangle value)
	{
		box = value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format("{0}, Box: {1}", super.toString(), getBox());
	}

	protected final boolean equalsBox(BoxRecord boxRecord)
	{
		return super.equalsBase(boxRecord) && ObjectExt.equals(box, boxRecord.box);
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

		return equalsBox((BoxRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// Each field is mixed in as hash*397 XOR its hash, and a null box counts as 0. For
		// example, a base hash of 1 and a box hash of 5 give 397 ^ 5 = 392.
		hashCode = (hashCode * 397) ^ (box != null ? box.hashCode() : 0);
		return hashCode;
	}
}
