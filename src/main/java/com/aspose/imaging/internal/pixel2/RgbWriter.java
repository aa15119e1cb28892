/*
 * Packs ARGB32 pixels into three bytes each in R, G, B order, dropping alpha.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialRawDataLoader;

public class RgbWriter extends ArgbWriter
{
	public RgbWriter(IPartialRawDataLoader rawSaver)
	{
		super(rawSaver);
	}

	@Override
	protected byte[] packPixels(int[] initialData)
	{
		// Example: pixel 0x80102030 becomes 0x10, 0x20, 0x30, and the 0x80 alpha is lost.
		byte[] retval = new byte[initialData.length*3];

		for (int y = 0, outPos = 0; y < initialData.length; y++, outPos += 3)
		{
			int argb = initialData[y];

			retval[outPos] = (byte)((argb >> 16) & 0x000000FF); // r - 8 bits per channel
			retval[outPos + 1] = (byte)((argb >> 8) & 0x000000FF); // g - 8 bits per channel
			retval[outPos + 2] = (byte)(argb & 0x000000FF); // b - 8 bits per channel
		}

		return retval;
	}
}
