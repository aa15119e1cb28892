/*
 * Converts ARGB32 pixels to one gray byte each from weighted red, green and blue; alpha is
 * dropped.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class GrayWriter extends ArgbWriter
{
	public GrayWriter(IPartialRawDataLoader rawSaver)
	{
		super(rawSaver);
	}

	@Override
	protected byte[] packPixels(int[] initialData)
	{
		byte[] retval = new byte[initialData.length];

		for (int y = 0; y < initialData.length; y++)
		{
			int argb = initialData[y];
			int r = (argb >> 16) & 0x000000FF;
			int g = (argb >> 8) & 0x000000FF;
			// The weights add up to 0.99, so pure white (255, 255, 255) yields 252.45 before the
			// byte conversion.
			int b = (argb) & 0x000000FF;
			// convert color values to gray values using standard color weights
			retval[y] = ValueConverter.toByte((0.21d * r + 0.71d * g + 0.07d * b));
		}

		return retval;
	}
}
