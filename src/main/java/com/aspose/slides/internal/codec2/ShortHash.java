/*
 * Hashes a short array by content with Arrays.hashCode, widening the int result to long.
 */
package com.aspose.slides.internal.codec2;

import java.util.Arrays;

public class ShortHash
{
	public static long hashShorts(short[] values)
	{
		return Arrays.hashCode(values);
	}
}
