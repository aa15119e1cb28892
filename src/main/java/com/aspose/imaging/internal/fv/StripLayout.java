/*
 * Builds stripCount+1 boundaries spaced stripSize apart, replacing the last with fileSize, and
 * binary-searches them; fileSize 10 with 3 strips of 4 gives 0, 4, 8, 10.
 */
package com.aspose.imaging.internal.fv;

public class StripLayout
{
	private final int[] offsets;

	public StripLayout(int fileSize, int stripCount, int stripSize)
	{
		offsets = new int[stripCount + 1];
		for (int i = 0; i < stripCount; i++)
		{
			offsets[i + 1] = offsets[i] + stripSize;
		}

		offsets[offsets.length - 1] = fileSize;
	}

	public int getCount()
	{
		return offsets.length;
	}

	public int getOffset(int index)
	{
		return offsets[index];
	}

	/**
	 * Returns the index of the last boundary not above offset: with 0, 4, 8, 10, offset 5 gives 1,
	 * 8 gives 2, and anything from 10 up gives 3.
	 */
	public int findStripIndex(int offset)
	{
		int low = 0, high = offsets.length;
		while (high - low > 1)
		{
			int middle = high + low >> 1;

			if (offset == offsets[middle])
			{
				low = middle;
				break;
			}

			if (offset < offsets[middle])
			{
				high = middle;
			}
			else
			{
				low = middle;
			}
		}

		return low;
	}
}
