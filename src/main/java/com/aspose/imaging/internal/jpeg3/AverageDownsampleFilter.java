/*
 * Halves a square block of samples in both directions, each output sample being the truncated mean
 * of a 2x2 input block.
 */
package com.aspose.imaging.internal.jpeg3;

/**
 * Downsample Filter no Dithering.
 */
public class AverageDownsampleFilter implements Decimator
{
	@Override
	public short[][] decimate(short[][] input)
	{
		short[][] array = new short[input.length / 2][];
		for (int i = 0, index = 0; i < input.length / 2; ++i, index += 2)
		{
			array[i] = new short[input.length / 2];
			for (int j = 0, jndex = 0; j < input.length / 2; ++j, jndex += 2)
			{
				// Addition binds before the shift, so samples 10, 11, 12 and 13 sum to 46, and 46
				// >> 2 gives 11.
				array[i][j] = (short) (input[index][jndex] + input[index][jndex + 1] + input[index + 1][jndex] + input[index + 1][jndex + 1] >> 2);
			}
		}
		return array;
	}
}
