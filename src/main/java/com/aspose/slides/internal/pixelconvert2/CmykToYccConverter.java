/*
 * Converts CMYK pixels to three-byte YCbCr pixels. Each pixel is first reduced to 8-bit red, green
 * and blue. Each output byte is then the sum of three entries of the inherited coefficientTable,
 * shifted right by 16 bits.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykToYccConverter extends YCbCrConverterBase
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
				// Pixels sit srcType.getCount() bytes apart, but only their first four bytes are
				// read.
				int s = col * srcType.getCount() + srcRow;
				double c = 1.0 - (src[s++] & 0xFF) / 255.0;
				double m = 1.0 - (src[s++] & 0xFF) / 255.0;
				double y = 1.0 - (src[s++] & 0xFF) / 255.0;
				double k = 1.0 - (src[s++] & 0xFF) / 255.0;
				// A C or K byte of 0 makes this red value 0; bytes of 255 for both give 255.
				byte colorR = TypeChecks.toByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))), 14);
				byte colorG = TypeChecks.toByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))), 14);
				byte colorB = TypeChecks.toByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))), 14);
				// coefficientTable is read in 256-entry blocks indexed by the unsigned channel
				// value, at the same offsets RgbToYccConverter uses. The Cb and Cr sums both use
				// the block at offset 1280.
				dst[d++] = (byte) (this.coefficientTable[(colorR & 0xFF) + 0] + this.coefficientTable[(colorG & 0xFF) + 256] + this.coefficientTable[(colorB & 0xFF) + 512] >> 16);
				dst[d++] = (byte) (this.coefficientTable[(colorR & 0xFF) + 768] + this.coefficientTable[(colorG & 0xFF) + 1024] + this.coefficientTable[(colorB & 0xFF) + 1280] >> 16);
				dst[d++] = (byte) (this.coefficientTable[(colorR & 0xFF) + 1280] + this.coefficientTable[(colorG & 0xFF) + 1536] + this.coefficientTable[(colorB & 0xFF) + 1792] >> 16);
			}
		}
	}
}
