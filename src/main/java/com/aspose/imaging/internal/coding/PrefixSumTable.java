/*
 * Table of count + 1 boundaries: each is i * interval, except the last, which is set to first. For
 * sorted boundaries, findIndex binary-searches for the last slot not above a value.
 */
package com.aspose.imaging.internal.coding;

public class PrefixSumTable
{
	private final int[] cumulative;

	public PrefixSumTable(final int first, final int count, final int interval)
	{
		this.cumulative = new int[count + 1];
		for (int i = 0; i < count; ++i)
		{
			this.cumulative[i + 1] = this.cumulative[i] + interval;
		}

		// first 100, count 3 and interval 32 give {0, 32, 64, 100}.
		this.cumulative[this.cumulative.length - 1] = first;
	}

	public int getSize()
	{
		return cumulative.length;
	}

	public int getValue(final int index)
	{
		return this.cumulative[index];
	}

	public int findIndex(final int value)
	{
		int mid, i = this.cumulative.length, j = 0;
		while (i - j > 1)
		{
			mid = i + j >> 1;
			if (value == this.cumulative[mid])
			{
				j = mid;
				break;
			}
			if (value < this.cumulative[mid])
			{
				i = mid;
			}
			else
			{
				j = mid;
			}
		}

		return j;
	}
}
