/*
 * Static integer helpers for rounded-up shifts and divisions, clamping and floor log2; the private
 * constructor keeps the class from being instantiated.
 */
package com.aspose.imaging.internal.wavelet;

public final class BitMath
{
	public static int ceilShiftRight(int value, int divisorBitShift)
	{
		// Adds 2^shift − 1 in long arithmetic before shifting, so the sum cannot overflow int;
		// value 10 with shift 2 gives 13 >> 2 = 3.
		return (int)((long)value + (1 << divisorBitShift) - 1L >> divisorBitShift);
	}

	public static int clamp(int value, int lower, int upper)
	{
		return value < lower ? lower : (value <= upper ? value : upper);
	}

	public static int shiftRight(int value, int shift)
	{
		return value >> shift;
	}

	public static long log2(long value)
	{
		long result = 0;

		while (value > 1)
		{
			value >>= 1;
			result++;
		}

		return result;
	}

	public static int ceilDivide(int numerator, int denominator)
	{
		if (denominator == 0)
		{
			throw new com.aspose.imaging.internal.Exceptions.Exception("Can not divide on 0");
		}

		return (numerator + denominator - 1) / denominator;
	}

	private BitMath()
	{
	}
}
