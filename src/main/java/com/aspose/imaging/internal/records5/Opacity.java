/*
 * Holds a float value and an enabled flag in a Struct subtype. The value is stored unclamped even
 * when the flag is false.
 */
package com.aspose.imaging.internal.records5;

public class Opacity extends Struct
{
	private float value;
	private boolean enabled;

	public final float getValue()
	{
		return this.value;
	}

	public final void setValue(float value)
	{
		this.value = value;
	}

	public final boolean getEnabled()
	{
		return this.enabled;
	}

	public final void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
