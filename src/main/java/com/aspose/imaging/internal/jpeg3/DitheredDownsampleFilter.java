/*
 * Halves a square sample block like the plain averaging filter, but adds a rounding bias that
 * alternates along each output row.
 */
package com.aspose.imaging.internal.jpeg3;

public class DitheredDownsampleFilter implements Decimator
{
	@Override
	public short[][] decimate(short[][] input)
	{
		short[][] array = new short[input.length / 2][];
		for (int i = 0, index = 0; i < input.length / 2; ++i, index += 2)
		{
			array[i] = new short[input.length / 2];
			int dither = 1;
			for (int j = 0, jndex = 0; j < input.length / 2; ++j, jndex += 2)
			{
				array[i][j] = (short) (input[index][jndex] + input[index][jndex + 1] + input[index + 1][jndex] + input[index + 1][jndex + 1] + dither >> 2);
				// XOR with 3 flips the bias between 1 and 2, restarting at 1 each row; a sum of 46
				// gives 47 >> 2 = 11, then 48 >> 2 = 12.
				dither ^= 3;
			}
		}
		return array;
	}
}
