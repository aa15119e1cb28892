/*
 * Position record on a FlaggedRecord. isSet and isLocked read flag bits 14 and 15 of the base
 * record, and x, y and mode are plain values. The transform rectangle is created in the
 * constructor and owned by this object.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;

public class PositionProperties extends FlaggedRecord
{
	private int mode;
	private float x;
	private float y;
	private RectangleF2 transform;

	public PositionProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
		transform = new RectangleF2();
	}

	public final boolean isSet()
	{
		return this.hasFlagBit(14);
	}

	public final boolean isLocked()
	{
		return this.hasFlagBit(15);
	}

	public final float getX()
	{
		return x;
	}

	public final void setX(float value)
	{
		x = value;
	}

	public final float getY()
	{
		return y;
	}

	public final void setY(float value)
	{
		y = value;
	}

	public final RectangleF2 getTransform()
	{
		return transform;
	}

	public final void setTransform(RectangleF2 value)
	{
		// Copies into the owned transform, so the caller's rectangle stays separate from this
		// record. getTransform returns the owned instance, so edits through its result change the
		// record in place.
		value.copyTo(transform);
	}

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		mode = value;
	}
}
