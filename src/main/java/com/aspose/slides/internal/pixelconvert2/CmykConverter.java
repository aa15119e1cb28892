/*
 * Converts rows of 4-byte CMYK pixels into 2-byte pixels that pack 5 bits each of red, green and
 * blue, with red in the highest bits. Each channel is computed as 255·(1−c)·(1−k), clamped to
 * 0..255, then divided by 255/31 so it fits in five bits.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.numeric.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykConverter extends ColorConverter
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
				sindex = (x * 4) + srcLine;
				// Each byte is inverted here and inverted again in the formulas below, so red
				// equals the cyan byte times the key byte over 255; for example, bytes 255 and 128
				// give 128.
				double c = 1.0d - (src[sindex++] & 0xff) / 255.0d;
				double m = 1.0d - (src[sindex++] & 0xff) / 255.0d;
				double y0 = 1.0d - (src[sindex++] & 0xff) / 255.0d;
				double k = 1.0d - (src[sindex] & 0xff) / 255.0d;

				byte r = TypeChecks.scaleToByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 
						255.0d * (1.0d - c) * (1.0d - k))), 14);
		        byte g = TypeChecks.scaleToByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d 
						* (1.0d - m) * (1.0d - k))), 14);
		        byte b = TypeChecks.scaleToByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d 
						* (1.0d - y0) * (1.0d - k))), 14);

		        // pack into a 15-bit value with 5 bits per channel
		        int converted = (0x1f & TypeChecks.scaleToInt((r & 0xff) / 8.225806451612904d + 0.5d, 14))
                        << 10;
            
                        converted |= (0x1f & TypeChecks.scaleToInt((g & 0xff) / 8.225806451612904d + 0.5d,
                                            14)) << 5;
            
                        converted |= (0x1f & TypeChecks.scaleToInt((b & 0xff) / 8.225806451612904d + 0.5d,
                                    14));

				// The packed value is stored low byte first.
				dst[dindex++] = (byte) (converted & 0xff);
				dst[dindex++] = (byte) ((converted & 0xff00) >> 8);
			}
		}
	}
}
