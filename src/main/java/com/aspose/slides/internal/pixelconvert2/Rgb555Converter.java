/*
 * Turns gray samples placed two bytes apart into 16-bit 555 pixels. Each gray byte is scaled to a
 * 5-bit level, and the packed word is stored low byte first.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class Rgb555Converter extends ColorConverter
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
				byte gray = src[col * 2 + srcRow];
				// The same 5-bit level is written into all three 555 channels
				int x = 0x1F & TypeChecks.toInt(((gray & 0xFF) / 8.225806451612904D + 0.5D), 14) | (0x1F & TypeChecks.toInt(((gray & 0xFF) / 8.225806451612904D + 0.5D), 14)) << 5 | (0x1F & TypeChecks.toInt(((gray & 0xFF) / 8.225806451612904D + 0.5D), 14)) << 10;
				// Example: level 31 packs to 0x7FFF, written as 0xFF then 0x7F; bit 15 is always
				// clear.
				dst[d++] = (byte) (x & 0xFF);
				dst[d++] = (byte) ((x & 0xFF00) >> 8);
			}
		}
	}
}
