package com.aspose.imaging.internal.R;

/**
 * Utility to make image dimensions even.
 */
public final class EvenSizes
{
	private EvenSizes()
	{
	}

	/**
	 * Rounds {@code size} up to the nearest even number if it is odd.
	 * Even values are returned unchanged.
	 *
	 * @param size image dimension (width or height)
	 * @return even dimension ≥ {@code size}
	 */
	public static int roundUpToEven(final int size)
	{
		// Adds the low bit: 7 + 1 = 8, 8 + 0 = 8. Integer.MAX_VALUE overflows to
		// Integer.MIN_VALUE.
		return size + (size & 1);
	}
}
