/*
 * Reads an integer value from a property context using a base type and the font's typeface. For
 * base types 1 and 2 the result comes from a measure taken once, at construction, from the font's
 * spacing or width table; any other type goes to ctx.readValue. Equality and hashing cover the
 * measure, the base type and the typeface.
 */
package com.aspose.slides.internal.style;

import com.aspose.slides.internal.util.Equality;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.fonts.FontResources;
import com.aspose.slides.internal.fonts.Typeface;

public class BaseTypeDescriptor implements ValueReader
{
	protected Typeface format;
	private int baseType;
	private Measure baseLength;

	public BaseTypeDescriptor(FontResources f, int baseType)
	{
		this.format = f.getTypeface();
		this.baseType = baseType;

		// Any other base type leaves baseLength null.
		switch (baseType)
		{
			case 1:
			{
				this.baseLength = f.getSpacingTable(103).getMeasure();
				break;
			}
			case 2:
			{
				this.baseLength = f.getWidthTable(103).getMeasure();
				break;
			}
		}
	}

	/**
	 * Rank 1 and scale 1.0 are fixed whatever the base type.
	 */
	@Override
	public final int getRank()
	{
		return 1;
	}

	@Override
	public final double getScale()
	{
		return 1.0;
	}

	@Override
	public final int read(PropertyContext ctx)
	{
		// A null context yields 0 for every base type.
		int value = 0;
		if (ctx != null)
		{
			if (this.baseType == 1 || this.baseType == 2)
			{
				return this.baseLength.indexOf(ctx);
			}
			else
			{
				value = ctx.readValue(this.baseType, this.format);
			}
		}

		return value;
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.StringUtil.EMPTY,"[fo=", this.format.toString(), ",", "baseType=", com.aspose.slides.ms.System.IntegerHelper.toString(this.baseType), ",", "baseLength=", this.baseLength, "]");
	}

	public final Measure getBaseLength()
	{
		return this.baseLength;
	}

	/**
	 * A 31-multiplier hash over the same three fields that equals compares, so equal descriptors
	 * hash alike.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (Equality.hashCodeOf(this.baseLength));
		result = prime * result + (this.baseType);
		result = prime * result + (Equality.hashCodeOf(this.format));
		return result;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}

		if (!TypeChecks.isInstance(other, BaseTypeDescriptor.class))
		{
			return false;
		}

		BaseTypeDescriptor objBaseTypeDescriptor = (BaseTypeDescriptor)other;
		if (!Equality.equalsOf(this.baseLength, objBaseTypeDescriptor.baseLength))
		{
			return false;
		}

		if (this.baseType != objBaseTypeDescriptor.baseType)
		{
			return false;
		}

		if (!Equality.equalsOf(this.format, objBaseTypeDescriptor.format))
		{
			return false;
		}

		return true;
	}
}
