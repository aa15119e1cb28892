/*
 * Packs ARGB32 pixels into four bytes each in R, G, B, A order, keeping alpha, the same layout
 * RgbaReader's 32-bit path reads back.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialRawDataLoader;

public class RgbaWriter extends ArgbWriter
{
	public RgbaWriter(IPartialRawDataLoader rawSaver)
	{
		super(rawSaver);
	}

	@Override
	protected byte[] packPixels(int[] initialData)
	{
		byte[] retval = new byte[initialData.length * 4];

		for (int y = 0, outPos = 0; y < initialData.length; y++, outPos += 4)
		{
			int argb = initialData[y];

			// Alpha is written first but into the last slot; pixel 0x80102030 becomes 0x10, 0x20,
			// 0x30, 0x80.
			retval[outPos + 3] = (byte)((argb >> 24) & 0x000000FF); // a - 8 bits per channel
			retval[outPos] = (byte)((argb >> 16) & 0x000000FF); // r
			retval[outPos + 1] = (byte)((argb >> 8) & 0x000000FF); // g
			retval[outPos + 2] = (byte)(argb & 0x000000FF); // b
		}

		return retval;
	}
}
