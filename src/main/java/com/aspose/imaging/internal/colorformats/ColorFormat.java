/*
 * Declares two integer color-format constants, ARGB as 0 and YUV420 as 1, and registers them under
 * the names "Argb" and "Yuv420" when the class loads; the private constructor prevents instances.
 */
package com.aspose.imaging.internal.colorformats;

import com.aspose.imaging.system.Enum;

/**
 Color format enumeration.
 */
public final class ColorFormat extends Enum
{
	/**
	 Argb format.
	 */
	public static final int ARGB = 0; // 0x00000000
	/**
	 Yuv420 format.
	 */
	public static final int YUV420 = 1; // 0x00000001

	static
	{
		register(new ColorFormatRegistry());
	}

	private ColorFormat()
	{
	}

	private final static class ColorFormatRegistry extends SimpleEnum
	{
		ColorFormatRegistry()
		{
			super(ColorFormat.class, Integer.class);
			addConstant("Argb", ARGB);
			addConstant("Yuv420", YUV420);
		}
	}
}
