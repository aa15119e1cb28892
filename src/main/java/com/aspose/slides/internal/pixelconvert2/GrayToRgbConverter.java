/*
 * Expands one-byte gray samples into three-byte RGB pixels with equal channels, from either an
 * interleaved buffer or the first plane of a planar buffer.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;

public class GrayToRgbConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		for (int row = 0; row < height; row++)
		{
			int srcRow = srcOffset + sourceLineSize * row;
			int d = row * dstStride + dstOffset;
			for (int col = 0; col < width; col++)
			{
				byte g = src[col + srcRow];
				dst[d++] = g;
				dst[d++] = g;
				dst[d++] = g;
			}
		}
	}

	@Override
	protected void convertPlanes(IntRectangle rect, byte[][] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride, int srcStride)
	{
		int srcPos = srcOffset;
		int dstPos = dstOffset;
		for (int row = 0; row < height; row++)
		{
			int d = dstPos;
			// Columns run from the rectangle's left edge to its right edge and index plane 0
			// directly from srcPos, which advances by srcStride per row; no other plane is read.
			for (int col = rect.getLeft(); col < rect.getRight(); col++)
			{
				byte g = src[0][srcPos + col];
				dst[d++] = g;
				dst[d++] = g;
				dst[d++] = g;
			}
			srcPos += srcStride;
			dstPos += dstStride;
		}
	}
}
