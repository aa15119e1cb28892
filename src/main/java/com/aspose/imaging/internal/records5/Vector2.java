/*
 * Element2 holding a float array and a separate count, extended by FloatVector and IntVector.
 * Nothing ties the count to the array length.
 */
package com.aspose.imaging.internal.records5;

public class Vector2 extends Element2
{
	private float[] values;
	private int count;

	public final float[] getValues()
	{
		return this.values;
	}

	public final void setValues(float[] value)
	{
		this.values = value;
	}

	public final int getCount()
	{
		return this.count;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}
}
