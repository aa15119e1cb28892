/*
 * Extended record carrying two integers, left and top, that are set by the reader and returned
 * unchanged. It adds no values derived from flags.
 */
package com.aspose.slides.internal.records6;

public class PointPair extends ExtendedRecord
{
	private int left;
	private int top;

	public PointPair(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final int getLeft()
	{
		return left;
	}

	public final void setLeft(int value)
	{
		left = value;
	}

	public final int getTop()
	{
		return top;
	}

	public final void setTop(int value)
	{
		top = value;
	}
}
