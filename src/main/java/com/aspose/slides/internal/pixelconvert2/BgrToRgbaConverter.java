/*
 * Reorders three-byte pixels stored blue, green, red into four-byte pixels ordered red, green,
 * blue, alpha, with alpha fixed at 0xFF.
 */
package com.aspose.slides.internal.pixelconvert2;

public class BgrToRgbaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		for (int row = 0; row < height; row++)
		{
			int srcRow = srcOffset + sourceLineSize * row;
			int d = row * dstStride + dstOffset;

			// Each pixel takes exactly three source bytes, whatever srcType reports.
			int s = srcRow;
			for (int col = 0; col < width; col++)
			{
				byte b = src[s++];
				byte g = src[s++];
				byte r = src[s++];
				dst[d++] = r;
				dst[d++] = g;
				dst[d++] = b;
				dst[d++] = -1;
			}
		}
	}
}
