/*
 * Reads a single 32-bit integer or a counted array of them.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;

public class IntReader
{
	public static int readInt(DataInput input)
	{
		return input.readInt();
	}

	/**
	 * A count of 0 returns an empty array without reading; a negative count throws
	 * NegativeArraySizeException.
	 */
	public static int[] readInts(int count, DataInput input)
	{
		int[] value = new int[count];

		for (int i = 0; i < value.length; i++)
		{
			value[i] = input.readInt();
		}

		return value;
	}
}
