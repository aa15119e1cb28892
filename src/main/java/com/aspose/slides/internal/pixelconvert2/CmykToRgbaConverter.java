/*
 * Converts CMYK pixels, optionally carrying a fifth alpha byte, into four-byte red, green, blue,
 * alpha pixels.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class CmykToRgbaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		// A five-channel source is read as carrying alpha in its fifth byte; for any other count,
		// alpha is written as 255.
		boolean alpha = srcType.getCount() == 5;

		for (int row = 0; row < height; row++)
		{
			int srcRow = srcOffset + sourceLineSize * row;
			int d = row * dstStride + dstOffset;

			for (int col = 0; col < width; col++)
			{
				int s = col * srcType.getCount() + srcRow;
				double c = 1.0 - (src[s++] & 0xFF) / 255.0;
				double m = 1.0 - (src[s++] & 0xFF) / 255.0;
				double y = 1.0 - (src[s++] & 0xFF) / 255.0;
				double k = 1.0 - (src[s++] & 0xFF) / 255.0;
				dst[d++] = TypeChecks.toByte(clamp(255.0 * (1.0 - c) * (1.0 - k), 0.0D, 255.0D), 14);
				dst[d++] = TypeChecks.toByte(clamp(255.0 * (1.0 - m) * (1.0 - k), 0.0D, 255.0D), 14);
				dst[d++] = TypeChecks.toByte(clamp(255.0 * (1.0 - y) * (1.0 - k), 0.0D, 255.0D), 14);
				// After four reads, s points at the pixel's fifth byte, which is copied only when
				// alpha is true.
				dst[d++] = alpha ? src[s] : (byte) 255;
			}
		}
	}

	/**
	 * Returns min for values below the range, max for values above it, and value otherwise.
	 */
	private static double clamp(double value, double min, double max)
	{
		return value < min ? min : value > max ? max : value;
	}
}
