/*
 * Static helpers that extract the low two bytes of an int and test its bits 16 through 21.
 */
package com.aspose.imaging.internal.drawing3;

public class ColorBits
{
	public static int lowByte(int value)
	{
		return value & 0xff;
	}

	public static int highByte(int value)
	{
		// Masks before shifting, so 0x12345 yields 0x23.
		return (value & 0xff00) >> 8;
	}

	public static boolean hasBit16(int value)
	{
		// No mask reaches the sign bit, so any set bit gives a positive result.
		return (value & 0x10000) > 0;
	}

	public static boolean hasBit17(int value)
	{
		return (value & 0x20000) > 0;
	}

	public static boolean hasBit18(int value)
	{
		return (value & 0x40000) > 0;
	}

	public static boolean hasBit19(int value)
	{
		return (value & 0x80000) > 0;
	}

	public static boolean hasBit20(int value)
	{
		return (value & 0x100000) > 0;
	}

	public static boolean hasBit21(int value)
	{
		return (value & 0x200000) > 0;
	}
}
