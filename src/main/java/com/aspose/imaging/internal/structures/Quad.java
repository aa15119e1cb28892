/*
 * Groups four ints and builds arrays of them from a DataInput.
 */
package com.aspose.imaging.internal.structures;

import com.aspose.imaging.internal.file.DataInput;

public class Quad
{
	public int first;

	public int second;

	public int third;

	public int fourth;

	/**
	 * Reads numberOfQuads groups of four int32 values in field order. Zero returns an empty array,
	 * and a negative count throws NegativeArraySizeException.
	 */
	public static Quad[] readArray(DataInput reader, int numberOfQuads)
	{
		Quad[] quads = new Quad[numberOfQuads];
		for (int i = 0; i < numberOfQuads; i++)
		{
			Quad quad = new Quad();
			quad.first = reader.readInt32();
			quad.second = reader.readInt32();
			quad.third = reader.readInt32();
			quad.fourth = reader.readInt32();
			quads[i] = quad;
		}

		return quads;
	}
}
