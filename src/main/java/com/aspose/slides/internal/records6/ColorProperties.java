/*
 * Color-properties record on a FlaggedRecord. Filled and stroked come from flag bits 14 and 11 of
 * the base record. Opacity, a color index and a color ArrayHolder are stored exactly as given,
 * with no range checks.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.ms.System.ArrayHolder;

public class ColorProperties extends FlaggedRecord
{
	private float opacity;
	private int colorIndex;
	private ArrayHolder color;

	public ColorProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isFilled()
	{
		return this.hasFlagBit(14);
	}

	public final boolean isStroked()
	{
		return this.hasFlagBit(11);
	}

	public final float getOpacity()
	{
		return opacity;
	}

	public final void setOpacity(float value)
	{
		opacity = value;
	}

	public final int getColorIndex()
	{
		return colorIndex;
	}

	public final void setColorIndex(int value)
	{
		colorIndex = value;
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
