/*
 * Path-segment record on a FlaggedRecord. It holds start and end indices, a scale, an integer
 * rotation angle and a brush ArrayHolder, all stored as given. isVisible reads flag bit 14 of the
 * base record. No order between the start and end index is enforced.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.ms.System.ArrayHolder;

public class PathSegment extends FlaggedRecord
{
	private int startIndex;
	private int endIndex;
	private float scale;
	private int rotationAngle;
	private ArrayHolder brush;

	public PathSegment(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isVisible()
	{
		return this.hasFlagBit(14);
	}

	public final float getScale()
	{
		return scale;
	}

	public final void setScale(float value)
	{
		scale = value;
	}

	public final int getStartIndex()
	{
		return startIndex;
	}

	public final void setStartIndex(int value)
	{
		startIndex = value;
	}

	public final int getEndIndex()
	{
		return endIndex;
	}

	public final void setEndIndex(int value)
	{
		endIndex = value;
	}

	public final int getRotationAngle()
	{
		return rotationAngle;
	}

	public final void setRotationAngle(int value)
	{
		rotationAngle = value;
	}

	public final ArrayHolder getBrush()
	{
		return brush;
	}

	public final void setBrush(ArrayHolder value)
	{
		brush = value;
	}
}
