/*
 * Holds four ints (xNum, xDenom, yNum, yDenom) on top of BaseRecord and stores, compares, hashes
 * and prints them exactly as given.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class ScaleRecord extends BaseRecord
{
	public ScaleRecord(RecordContext context)
	{
		super(context);
	}
	/**
	 * No division or range check happens in this class, so zero or negative values in any of the
	 * four fields are kept and compared like any other value.
	 */
	private int xNum;

	public final int getXNum()
	{
		return xNum;
	}

	public final void setXNum(int value)
	{
		xNum = value;
	}
	private int xDenom;

	public final int getXDenom()
	{
		return xDenom;
	}

	public final void setXDenom(int value)
	{
		xDenom = value;
	}
	private int yNum;

	public final int getYNum()
	{
		return yNum;
	}

	public final void setYNum(int value)
	{
		yNum = value;
	}
	private int yDenom;

	public final int getYDenom()
	{
		return yDenom;
	}

	public final void setYDenom(int value)
	{
		yDenom = value;
	}

	@Override
	public String toString()
	{
		// Placeholders {1} to {4} take the four getters in declaration order, after the base text
		// in {0}.
		return StringHelper.format("{0}, XNum: {1}, XDenom: {2}, YNum: {3}, YDenom: {4}", super.toString(), getXNum(), getXDenom(), getYNum(), getYDenom());
	}

	protected final boolean equalsScale(ScaleRecord scale)
	{
		return super.equalsBase(scale)
			&& xNum == scale.xNum
			&& xDenom == scale.xDenom
			&& yNum == scale.yNum
			&& yDenom == scale.yDenom;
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

		return equalsScale((ScaleRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// The fields are mixed in the fixed order xNum, xDenom, yNum, yDenom, each step computing
		// hash*397 XOR field.
		hashCode = (hashCode * 397) ^ xNum;
		hashCode = (hashCode * 397) ^ xDenom;
		hashCode = (hashCode * 397) ^ yNum;
		hashCode = (hashCode * 397) ^ yDenom;
		return hashCode;
	}

}
