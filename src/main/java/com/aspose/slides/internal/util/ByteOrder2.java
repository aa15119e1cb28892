package com.aspose.slides.internal.util;

public class ByteOrder2
{
	/// <summary>
	/// Converts the order of a 4-byte signed integer.
	/// </summary>
	/// <param name="value">The 4-byte signed integer to convert.</param>
	/// <returns>The converted value.</returns>
	public static int swapInt(int value)
	{
		// Masking to long first keeps a negative int from sign-extending into the upper bits
		// before the swap.
		return (int) swapUnsignedInt(value & 0xffffffffL);
	}

	/// <summary>
	/// Converts the order of a 4-byte unsigned integer.
	/// </summary>
	/// <param name="value">The 4-byte unsigned integer to convert.</param>
	/// <returns>The converted value.</returns>
	public static long swapUnsignedInt(long value)
	{
		long x = value & 0xffffffffL;
		// Each byte is moved to its mirrored position, e.g. 0x11223344 becomes 0x44332211; the
		// final mask keeps the result within 32 bits.
		return ((x & 0xffL & 0xffffffffL) << 24) |
				((x & 0xff00L & 0xffffffffL) << 8) |
				((x & 0xff0000L & 0xffffffffL) >> 8) |
				(((x & 0xff000000L & 0xffffffffL) >> 24)) & 0xffffffffL;
	}

	/// <summary>
	/// Converts the order of a 2-byte signed integer.
	/// </summary>
	/// <param name="value">The 2-byte signed integer to convert. </param>
	/// <returns>The converted value.</returns>
	public static short swapShort(short value)
	{
		// Masking with 0xffff stops a negative short from sign-extending, e.g. 0x1234 becomes
		// 0x3412.
		return (short) swapUnsignedShort(value & 0xffff);
	}

	/// <summary>
	/// Converts the order of a 2-byte unsigned integer.
	/// </summary>
	/// <param name="value">The 2-byte unsigned integer to convert.</param>
	/// <returns>The converted value.</returns>
	public static int swapUnsignedShort(int value)
	{
		int x = value & 0xffff;
		return (((x & 0xff) << 8) |
				((x & 0xFF00) >> 8)) & 0xffff;
	}
}
