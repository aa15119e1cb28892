/*
 * Holds one color as four separately settable signed bytes and converts it to and from the
 * drawing-layer color type. The copy constructor reads each channel through the source's getters,
 * and toColor widens them back. Equality and hashing cover all four channels, so two instances
 * with the same bytes behave as the same key.
 */
package com.aspose.slides.internal.metafile;

public final class ArgbColor extends ComponentBase
{
	private byte alpha;
	private byte blue;
	private byte green;
	private byte red;

	public ArgbColor()
	{
	}

	public ArgbColor(com.aspose.slides.internal.drawing.ArgbColor color)
	{
		setAlpha(color.getAlpha());
		setBlue(color.getBlue());
		setGreen(color.getGreen());
		setRed(color.getRed());
	}

	public final byte getAlpha()
	{
		return alpha;
	}

	public final void setAlpha(byte value)
	{
		alpha = value;
	}

	public final byte getBlue()
	{
		return blue;
	}

	public final void setBlue(byte value)
	{
		blue = value;
	}

	public final byte getGreen()
	{
		return green;
	}

	public final void setGreen(byte value)
	{
		green = value;
	}

	public final byte getRed()
	{
		return red;
	}

	public final void setRed(byte value)
	{
		red = value;
	}

	public final com.aspose.slides.internal.drawing.ArgbColor toColor()
	{
		// Masking with 0xff turns each signed byte into 0..255 before it is passed on: a channel
		// stored as (byte)-1 becomes 255, not -1.
		return com.aspose.slides.internal.drawing.ArgbColor.fromArgb(getAlpha() & 0xff, getRed() & 0xff, getGreen() & 0xff, getBlue() & 0xff);
	}

	@Override
	public int getSize()
	{
		// Fixed size of four, one per channel byte, whatever the channel values are.
		return 4;
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("Alpha: {0}, Blue: {1}, Green: {2}, Red: {3}", alpha, blue, green, red);
	}

	private boolean equalsComponents(ArgbColor other)
	{
		return getAlpha() == other.getAlpha() && getBlue() == other.getBlue() && getGreen() == other.getGreen() && getRed() == other.getRed();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// The class is final, so an instance check is enough to keep equality symmetric.
		return com.aspose.slides.internal.runtime.TypeChecks.isInstance(obj, ArgbColor.class) && equalsComponents(((ArgbColor)obj));
	}

	@Override
	public int hashCode()
	{
		return (((com.aspose.slides.ms.System.Numbers.hashValue(alpha) * 397) ^ com.aspose.slides.ms.System.Numbers.hashValue(blue)) * 397 ^ com.aspose.slides.ms.System.Numbers.hashValue(green)) * 397 ^ com.aspose.slides.ms.System.Numbers.hashValue(red);
	}
}
