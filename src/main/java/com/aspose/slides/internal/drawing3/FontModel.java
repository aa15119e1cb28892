/*
 * Stores an origin Point on top of BaseRecord, with equality, hashing and text that handle the
 * base class first and then the point.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.Point;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class FontModel extends BaseRecord
{
	public FontModel(RecordContext context)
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
		return StringHelper.format("{0}, Origin: {1}", super.toString(), getOrigin());
	}

	protected final boolean equalsFont(FontModel fontModel)
	{
		// Because of &&, the origin is compared only once equalsBase has matched the inherited
		// parts.
		return super.equalsBase(fontModel)
			&& ObjectExt.equals(origin, fontModel.origin);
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

		return equalsFont((FontModel)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// A null origin adds 0 to the mixed hash.
		hashCode = (hashCode * 397) ^ (origin != null ? origin.hashCode() : 0);
		return hashCode;
	}
}
