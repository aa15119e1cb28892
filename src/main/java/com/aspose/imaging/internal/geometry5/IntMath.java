package com.aspose.imaging.internal.geometry5;

public final class IntMath
{
	/**
	 * Divide with result rounded to the large number
	 */
	public static int ceilDiv(int divident, int divisor)
	{
		// Rounds up for positive divisors, e.g. 7/2 gives 4. A zero divisor throws.
		int res = divident / divisor;
		if (divident > res * divisor)
		{
			return res + 1;
		}
		else
		{
			return res;
		}
	}

}
