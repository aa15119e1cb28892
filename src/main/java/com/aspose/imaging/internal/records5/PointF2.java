/*
 * Holds a float x and y pair in a Struct subtype, storing NaN and infinite values as given.
 */
package com.aspose.imaging.internal.records5;

public class PointF2 extends Struct
{
	private float x;
	private float y;

	public final float getX()
	{
		return this.x;
	}

	public final void setX(float value)
	{
		this.x = value;
	}

	public final float getY()
	{
		return this.y;
	}

	public final void setY(float value)
	{
		this.y = value;
	}
}
