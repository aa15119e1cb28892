/*
 * Stores two long values and an int kind, compared field by field between instances of the same
 * runtime class, with a fixed data size of 12.
 */
package com.aspose.slides.internal.metafile;

public class ValueTriple extends DataBase
{
	private long firstValue;
	public final long getFirstValue()
	{
		return firstValue;
	}
	public final void setFirstValue(long value)
	{
		firstValue = value;
	}

	private long secondValue;
	public final long getSecondValue()
	{
		return secondValue;
	}
	public final void setSecondValue(long value)
	{
		secondValue = value;
	}

	private int kind;
	public final int getKind()
	{
		return kind;
	}
	public final void setKind(int value)
	{
		kind = value;
	}

	protected final boolean equalsFields(ValueTriple other)
	{
		return getFirstValue() == other.getFirstValue() && getSecondValue() == other.getSecondValue() && getKind() == other.getKind();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}
		return equalsFields((ValueTriple)obj);
	}

	@Override
	public int hashCode()
	{
		// Each long is cast to int, so only its low 32 bits count: values 1 and 0x100000001 hash
		// the same, though equals still tells them apart.
		return (((int)getFirstValue() * 397) ^ (int)getSecondValue()) * 397 ^ getKind();
	}

	@Override
	public int getDataSize()
	{
		return 12;
	}
}
