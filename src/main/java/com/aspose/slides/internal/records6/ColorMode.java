/*
 * Color-mode record on a FlaggedRecord. Flag bits 15, 14 and 11 of the base record answer
 * transparent, filled and stroked. Depth, sample count and a color ArrayHolder are set by the
 * reader, and only the sample count is checked.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.ArrayHolder;

public class ColorMode extends FlaggedRecord
{
	private int depth;
	private int sampleCount;
	private ArrayHolder color;

	public ColorMode(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isTransparent()
	{
		return this.hasFlagBit(15);
	}

	public final boolean isFilled()
	{
		return this.hasFlagBit(14);
	}

	public final boolean isStroked()
	{
		return this.hasFlagBit(11);
	}

	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int value)
	{
		depth = value;
	}

	public final int getSampleCount()
	{
		return sampleCount;
	}

	public final void setSampleCount(int value)
	{
		// Counts below 3 are rejected. For example, 2 throws ArgumentOutOfRangeException and
		// leaves the earlier count in place, while 3 is the smallest value accepted.
		if (value < 3)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		sampleCount = value;
	}

	public final ArrayHolder getColor()
	{
		return color;
	}

	public final void setColor(ArrayHolder value)
	{
		color = value;
	}
}
