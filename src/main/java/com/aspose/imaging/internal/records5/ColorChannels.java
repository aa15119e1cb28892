/*
 * Groups four per-channel byte arrays, red, green, blue and alpha, in a Struct subtype. The
 * setters keep the caller's array references without copying them. Nothing checks that the arrays
 * are non-null or of equal length.
 */
package com.aspose.imaging.internal.records5;

public class ColorChannels extends Struct
{
	private byte[] red;
	private byte[] green;
	private byte[] blue;
	private byte[] alpha;

	public final byte[] getRed()
	{
		return this.red;
	}

	public final void setRed(byte[] value)
	{
		this.red = value;
	}

	public final byte[] getGreen()
	{
		return this.green;
	}

	public final void setGreen(byte[] value)
	{
		this.green = value;
	}

	public final byte[] getBlue()
	{
		return this.blue;
	}

	public final void setBlue(byte[] value)
	{
		this.blue = value;
	}

	public final byte[] getAlpha()
	{
		return this.alpha;
	}

	public final void setAlpha(byte[] value)
	{
		this.alpha = value;
	}
}
