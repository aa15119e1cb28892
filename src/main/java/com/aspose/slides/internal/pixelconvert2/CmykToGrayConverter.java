/*
 * Turns four-byte CMYK pixels into two-byte pixels: a luminance-weighted gray level followed by
 * 0xFF, computed per pixel through an intermediate RGB.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykToGrayConverter extends ColorConverter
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
				// A source byte of 255 gives c = 0, so red below works out to byte_c * byte_k /
				// 255.
				double c = 1.0 - (src[s++] & 0xFF) / 255.0;
				double m = 1.0 - (src[s++] & 0xFF) / 255.0;
				double y = 1.0 - (src[s++] & 0xFF) / 255.0;
				double k = 1.0 - (src[s++] & 0xFF) / 255.0;
				double red = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k)));
				double green = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k)));
				double blue = MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k)));
				// Example: bytes 255, 128, 0, 255 give red 255, green about 128 and blue 0, so the
				// weighted sum is about 145.7 before conversion to a byte.
				byte grayValue = TypeChecks.toByte(0.2126D * red + 0.7152D * green + 0.0722D * blue, 14);
				dst[d++] = grayValue;
				dst[d++] = -1;
			}
		}
	}
}
