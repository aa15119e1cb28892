/*
 * Adds one Size to what BaseRecord keeps; equality, hashing and toString each call the base
 * class's version first and then add the extent.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.Size;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class ExtentRecord extends BaseRecord
{
	public ExtentRecord(RecordContext context)
	{
		super(context);
	}
	private Size extent;

	public final Size getExtent()
	{
		return extent;
	}

	public final void setExtent(Size value)
	{
		extent = value;
	}

	@Override
	public String toString()
	{
		// Yields the base text followed by ", Extent: " and the size, filled into the {0} and {1}
		// placeholders of StringHelper.format.
		return StringHelper.format("{0}, Extent: {1}", super.toString(), getExtent());
	}

	protected final boolean equalsExtent(ExtentRecord extentRecord)
	{
		return super.equalsBase(extentRecord)
			&& ObjectExt.equals(extent, extentRecord.extent);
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

		return equalsExtent((ExtentRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// With a null extent the result is just the base hash times 397.
		hashCode = (hashCode * 397) ^ (extent != null ? extent.hashCode() : 0);
		return hashCode;
	}
}
