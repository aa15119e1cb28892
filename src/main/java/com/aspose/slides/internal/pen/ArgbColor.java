/*
 * Holds a color as four signed bytes for alpha, red, green and blue, converts it to and from a
 * packed 32-bit integer, and drops alpha to build an RgbColor. Every copy path (copy, clone,
 * Clone, CloneTo) ends in copyTo, and equals compares all four channels.
 */
package com.aspose.slides.internal.pen;

import com.aspose.slides.internal.valuetypes.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

/**
 Color implementation class
 */
public class ArgbColor extends CloneableValue
{
	public static final ArgbColor Empty = new ArgbColor();
	public byte a;
	public byte r;
	public byte g;
	public byte b;

	public final RgbColor toRgbColor()
	{
		RgbColor color = new RgbColor();
		color.red = this.r;
		color.green = this.g;
		color.blue = this.b;
		return color;
	}

	public final int toArgb()
	{
		// Masking each byte with 0xff stops sign extension: a = (byte)0xFF is -1, and without the
		// mask it would set all 32 bits instead of giving 0xFF000000.
		return ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
	}

	/**
	 Creates Color from Argb format 32 bit integer
	 Packed Argb 32 bit integer
	 Color created from packed pixel
	 */
	public static ArgbColor fromArgb(int nValue)
	{
		ArgbColor color = new ArgbColor();
		// Channel values above 127 come back as negative bytes, e.g. 0x80FF0000 gives a = -128 and
		// r = -1; toArgb masks them back to the same integer.
		color.a = (byte)((nValue >> 24) & 0xff);
		color.r = (byte)((nValue >> 16) & 0xff);
		color.g = (byte)((nValue >> 8) & 0xff);
		color.b = (byte)(nValue & 0xff);
		return color;
	}

	public void copyTo(ArgbColor d)
	{
		d.a = this.a;
		d.r = this.r;
		d.g = this.g;
		d.b = this.b;
	}

	public ArgbColor copy()
	{
		ArgbColor d = new ArgbColor();
		copyTo(d);
		return d;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean isEqual(ArgbColor value)
	{
		return ((value.a == this.a)
				&& ((value.r == this.r)
				&& ((value.g == this.g)
				&& (value.b == this.b))));
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ArgbColor))
			return false;

		return isEqual((ArgbColor)obj);
	}

	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object d)
	{
		copyTo((ArgbColor)d);
	}
}
