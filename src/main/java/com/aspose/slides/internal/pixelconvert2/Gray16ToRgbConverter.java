/*
 * Expands two-byte gray samples into three-byte RGB by copying the first byte of each sample into
 * all three channels; the second byte is skipped.
 */
package com.aspose.slides.internal.pixelconvert2;

public class Gray16ToRgbConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		for (int row = 0; row < height; row++)
		{
			int srcRow = srcOffset + sourceLineSize * row;
			int d = row * dstStride + dstOffset;
			int s = srcRow;
			for (int col = 0; col < width; col++)
			{
				byte g = src[s];
				dst[d++] = g;
				dst[d++] = g;
				dst[d++] = g;
				s += 2;
			}
		}
	}
}
