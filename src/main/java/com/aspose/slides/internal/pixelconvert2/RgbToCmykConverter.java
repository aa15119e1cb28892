/*
 * Converts four-byte source pixels, skipping the fourth byte, into four CMYK bytes where 255 means
 * full ink. Black is the smallest of the three inverted channels, and the other inks are rescaled
 * into the range black leaves.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class RgbToCmykConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int queueHeight, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int i = 0; i < queueHeight; ++i)
		{
			int sourcesOffset = sourceBufferOffset + sourceLineSize * i;
			int destinationsOffset = i * destinationStride + destinationBufferOffset;
			int m = sourcesOffset;

			for (int j = 0; j < width; ++j)
			{
				byte byte1 = source[m++];
				byte byte2 = source[m++];
				byte byte3 = source[m++];
				m++;

				double cyan = 1.0 - (byte1 & 0xff) / 255.0;
				double magenta = 1.0 - (byte2 & 0xff) / 255.0;
				double yellow = 1.0 - (byte3 & 0xff) / 255.0;

				double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);

				double yellowLevel;
				double magentaLevel;
				double cyanLevel;
				// Near-full black leaves no room for the other inks.
				if (MathHelper.abs(black - 1.0) < 0.001)
				{
					// With byte inputs this branch is taken only when all three bytes are 0, since
					// the next possible black, 254/255, is already about 0.0039 away from 1; it
					// also avoids dividing 0 by 0.
					yellowLevel = 0.0;
					magentaLevel = 0.0;
					cyanLevel = 0.0;
				}
				else
				{
					// Example: bytes 0, 255, 255 give cyan 1, magenta 0, yellow 0 and black 0, so
					// the output is 255, 0, 0, 0.
					cyanLevel = (cyan - black) / (1.0 - black);
					magentaLevel = (magenta - black) / (1.0 - black);
					yellowLevel = (yellow - black) / (1.0 - black);
				}

				// An all-zero pixel ends as 0, 0, 0, 255.
				destination[destinationsOffset++] = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyanLevel)), 14);
				destination[destinationsOffset++] = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magentaLevel)), 14);
				destination[destinationsOffset++] = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellowLevel)), 14);
				destination[destinationsOffset++] = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * black)), 14);
			}
		}
	}
}
