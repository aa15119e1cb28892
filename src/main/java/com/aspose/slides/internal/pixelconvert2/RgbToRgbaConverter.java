/*
 * Copies three-byte red, green, blue pixels into four-byte pixels in the same order, appending an
 * alpha of 0xFF.
 */
package com.aspose.slides.internal.pixelconvert2;

public class RgbToRgbaConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		for (int row = 0; row < height; row++)
		{
			int srcRow = srcOffset + sourceLineSize * row;
			int d = row * dstStride + dstOffset;

			// Source pixels are a fixed three bytes apart, and rows are sourceLineSize bytes
			// apart.
			int s = srcRow;
			for (int col = 0; col < width; col++)
			{
				byte r = src[s++];
				byte g = src[s++];
				byte b = src[s++];
				dst[d++] = r;
				dst[d++] = g;
				dst[d++] = b;
				dst[d++] = (byte) -1;
			}
		}
	}
}
