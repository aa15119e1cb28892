/*
 * Converts three-byte RGB pixels to three-byte YCbCr. setup fills yccTable, and convertLine
 * depends on it having run. Each output byte is the sum of three table entries shifted right by 16
 * bits.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class RgbToYccConverter extends ColorConverter
{
	private int[] yccTable;

	// Builds fixed-point (scaled by 65536) lookup tables for the RGB to YCbCr transform
	@Override
	protected void setup()
	{
		this.yccTable = new int[2048];

		// The table has eight 256-entry blocks indexed by channel value: blocks 0-2 feed Y, blocks
		// 3-5 feed Cb, and blocks 5-7 feed Cr, with block 5 (weight 0.5) shared.
		for (int i = 0; i <= 255; i++)
		{
			this.yccTable[i + 0] = toFixed(0.299) * i;
			this.yccTable[i + 256] = toFixed(0.587) * i;
			this.yccTable[i + 512] = toFixed(0.114) * i + '耀';
			this.yccTable[i + 768] = -toFixed(0.16874) * i;
			this.yccTable[i + 1024] = -toFixed(0.33126) * i;
			// 8388608 is 128 * 65536, so this block contributes 128 to both Cb and Cr after the
			// shift.
			this.yccTable[i + 1280] = toFixed(0.5) * i + 8388608 + '耀' - 1;
			this.yccTable[i + 1536] = -toFixed(0.41869) * i;
			this.yccTable[i + 1792] = -toFixed(0.08131) * i;
		}
	}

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
				byte r = src[s++];
				byte g = src[s++];
				byte b = src[s++];
				// For r = g = b = 255 the three Y weights sum to 1.0, so the Y sum is close to 255
				// * 65536 before the shift.
				dst[d++] = (byte) (this.yccTable[(r & 0xFF) + 0] + this.yccTable[(g & 0xFF) + 256] + this.yccTable[(b & 0xFF) + 512] >> 16);
				dst[d++] = (byte) (this.yccTable[(r & 0xFF) + 768] + this.yccTable[(g & 0xFF) + 1024] + this.yccTable[(b & 0xFF) + 1280] >> 16);
				dst[d++] = (byte) (this.yccTable[(r & 0xFF) + 1280] + this.yccTable[(g & 0xFF) + 1536] + this.yccTable[(b & 0xFF) + 1792] >> 16);
			}

		}
	}

	private static int toFixed(double d)
	{
		return TypeChecks.toInt(d * 65536.0D + 0.5D, 14);
	}
}
