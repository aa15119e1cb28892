/*
 * Rotation record on a FlaggedRecord, holding a rotation, a skew and an owned transform rectangle.
 * isRotated reads flag bit 14. Skew is the only value that is range-checked, and setTransform
 * copies into the owned rectangle.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.RectangleF2;

public class RotationProperties extends FlaggedRecord
{
	private float rotation;
	private float skew;
	private RectangleF2 transform;

	public RotationProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
		transform = new RectangleF2();
	}

	public final boolean isRotated()
	{
		return this.hasFlagBit(14);
	}

	public final float getRotation()
	{
		return rotation;
	}

	public final void setRotation(float value)
	{
		rotation = value;
	}

	public final float getSkew()
	{
		return skew;
	}

	public final void setSkew(float value)
	{
		// Both bounds are inclusive: -360 and 360 pass, while 360.5 throws
		// ArgumentOutOfRangeException. NaN fails both comparisons and is therefore stored.
		if (value < -360 || value > 360)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		skew = value;
	}

	public final RectangleF2 getTransform()
	{
		return transform;
	}

	public final void setTransform(RectangleF2 value)
	{
		value.copyTo(transform);
	}
}
