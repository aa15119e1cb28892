/*
 * Adds one Point to what BaseRecord keeps; its equality, hashing and text follow the base class
 * and then add the origin, in the same layout FontModel uses.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.Point;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class OriginRecord extends BaseRecord
{
	public OriginRecord(RecordContext context)
	{
		super(context);
	}
	private Point origin;

	public final Point getOrigin()
	{
		return origin;
	}

	public final void setOrigin(Point value)
	{
		origin = value;
	}

	@Override
	public String toString()
	{
		// Produces the base text, then ", Origin: " and the point.
		return StringHelper.format("{0}, Origin: {1}", super.toString(), getOrigin());
	}

	protected final boolean equalsOrigin(OriginRecord originRecord)
	{
		return super.equalsBase(originRecord)
			&& ObjectExt.equals(origin, originRecord.origin);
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

		return equalsOrigin((OriginRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// A null origin contributes 0, leaving the base hash times 397.
		hashCode = (hashCode * 397) ^ (origin != null ? origin.hashCode() : 0);
		return hashCode;
	}
}
