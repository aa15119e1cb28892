/*
 * Size record on a ValueRecord that stores a float width and height as given. isStretched is taken
 * from flag bit 13 of the base record.
 */
package com.aspose.slides.internal.records6;

public class SizeProperties extends ValueRecord
{
	private float width;
	private float height;

	public SizeProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isStretched()
	{
		return this.hasFlagBit(13);
	}

	public final float getWidth()
	{
		return width;
	}

	public final void setWidth(float value)
	{
		width = value;
	}

	public final float getHeight()
	{
		return height;
	}

	public final void setHeight(float value)
	{
		height = value;
	}
}
