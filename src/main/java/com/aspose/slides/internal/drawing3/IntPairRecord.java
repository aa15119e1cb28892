/*
 * Holds two ints on top of BaseRecord, compared and hashed after the base parts.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectExt;

public class IntPairRecord extends BaseRecord
{
	public IntPairRecord(RecordContext context)
	{
		super(context);
	}
	private int firstValue;

	public final int getFirstValue()
	{
		return firstValue;
	}

	public final void setFirstValue(int value)
	{
		this.firstValue = value;
	}
	private int secondValue;

	public final int getSecondValue()
	{
		return secondValue;
	}

	public final void setSecondValue(int value)
	{
		this.secondValue = value;
	}

	protected final boolean equalsIntPair(IntPairRecord intPairRecord)
	{
		// Both ints must match exactly, and they are checked only after equalsBase has matched.
		return super.equalsBase(intPairRecord)
			&& firstValue == intPairRecord.firstValue
			&& secondValue == intPairRecord.secondValue;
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

		return equalsIntPair((IntPairRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// Order matters. With a base hash of 0, first 1 and second 2, the result is
		// (0*397^1)*397^2 = 399. Swapping the values gives (0^2)*397^1 = 795.
		hashCode = (hashCode * 397) ^ firstValue;
		hashCode = (hashCode * 397) ^ secondValue;
		return hashCode;
	}
}
