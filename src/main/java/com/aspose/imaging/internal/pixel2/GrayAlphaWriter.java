/*
 * Packs each ARGB32 pixel into two bytes, a weighted gray value followed by the pixel's alpha.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class GrayAlphaWriter extends ArgbWriter
{
	public GrayAlphaWriter(IPartialRawDataLoader rawSaver)
	{
		super(rawSaver);
	}

	@Override
	protected byte[] packPixels(int[] initialData)
	{
		int colorsCount = initialData.length;

		// Two output bytes per input pixel.
		byte[] retval = new byte[colorsCount << 1];
		for (int y = 0, outPos = 0; y < colorsCount; y++, outPos++)
		{
			int argb = initialData[y];

			int a = (argb >> 24) & 0x000000FF;
			int r = (argb >> 16) & 0x000000FF;
			int g = (argb >> 8) & 0x000000FF;
			int b = (argb) & 0x000000FF;

			// convert color values to gray values using standard color weights
			retval[outPos] = ValueConverter.toByte((0.21d * r + 0.71d * g + 0.07d * b));
			// Together with the loop header's outPos++, each pixel moves two bytes: gray lands at
			// even indices, alpha at odd ones.
			outPos++;
			retval[outPos] = (byte) a;
		}

		return retval;
	}
}
