/*
 * Expands each 2-byte source pixel into four destination bytes: its first byte is copied into the
 * three colour bytes and 0xFF is written as the fourth (alpha) byte.
 */
package com.aspose.slides.internal.pixelconvert2;

public class GrayToRgbaConverter extends ColorConverter
{
	@Override
	protected void convertLine(
			byte[] src, 
			int soffset, 
			int startX, 
			int width, 
			int height, 
			byte[] dst, 
			int doffset, 
			int destLineSize)
	{
		for (int y = 0; y < height; y++)
		{
			int srcLine = soffset + (y * sourceLineSize);
			int dstLine = (y * destLineSize) + doffset;
			for (int x = 0, sindex = srcLine, dindex = dstLine; x < width; x++)
			{
				byte b = src[sindex];
				dst[dindex++] = b;
				dst[dindex++] = b;
				dst[dindex++] = b;
				dst[dindex++] = (byte) 0xFF;

				// The second byte of each source pixel is skipped.
				sindex += 2;
			}
		}
	}
}
