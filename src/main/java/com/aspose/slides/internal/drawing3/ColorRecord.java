/*
 * Adds one Color to what BaseRecord keeps, with equality, hashing and text that start from the
 * base class's versions and then add the color.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.Color;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class ColorRecord extends BaseRecord
{
	public ColorRecord(RecordContext context)
	{
		super(context);
	}
	private Color color;

	public final Color getColor()
	{
		return color;
	}

	public final void setColor(Color value)
	{
		color = value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format("{0}, Color: {1}", super.toString(), getColor());
	}

	protected final boolean equalsColor(ColorRecord colorRecord)
	{
		return super.equalsBase(colorRecord)
			&& ObjectExt.equals(color, colorRecord.color);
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

		// The type check guards the cast below, so an object whose ObjectExt.getType result
		// differs returns false instead of reaching equalsColor.
		if (ObjectExt.getType(obj) != ObjectExt.getType(this))
		{
			return false;
		}

		return equalsColor((ColorRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// A null color contributes 0, so such a record hashes to exactly the base hash times 397.
		hashCode = (hashCode * 397) ^ (color != null ? color.hashCode() : 0);
		return hashCode;
	}

}
