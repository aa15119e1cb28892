/*
 * Converts little-endian 16-bit pixels with five bits per channel into four CMYK bytes, stored
 * inverted so that 255 means no ink. Each channel is first expanded to a byte. Black is then the
 * smallest of the three ink amounts, and the other inks are rescaled into the range black leaves.
 * Pure black and pure white bypass the arithmetic.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class Rgb555ToCmykConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int queueHeight, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int i = 0; i < queueHeight; i++)
		{
			int sourcesOffset = sourceBufferOffset + sourceLineSize * i;
			int destinationsOffset = i * destinationStride + destinationBufferOffset;
			int k = 0;
			for (int j = 0; j < width; ++j)
			{
				// Red sits in bits 10-14, green in 5-9 and blue in 0-4, with the top bit masked
				// off; k restarts at zero on each row and steps two bytes per pixel.
				int color = (source[sourcesOffset + k] & 0xff) | (source[sourcesOffset + k + 1] & 0xff) << 8;

				byte r = TypeChecks.toByte(8.225806451612904*((color & 0x7C00) >> 10) + 0.5, 14);
				byte g = TypeChecks.toByte(8.225806451612904*((color & 0x3E0) >> 5) + 0.5, 14);
				byte b = TypeChecks.toByte(8.225806451612904*(color & 0x1F) + 0.5, 14);

				// Pure black and pure white are written directly.
				if ((b & 0xff) == 0 && (g & 0xff) == 0 && (r & 0xff) == 0)
				{
					// All-zero input would make black 1 and every level 0 / 0, which is NaN, so
					// zeros are written instead, as the black formula gives for black 1.
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
				}
				else if ((b & 0xff) == 255 && (g & 0xff) == 255 && (r & 0xff) == 255)
				{
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
				}
				else
				{
					double yellow = 1.0 - (b & 0xff) / 255.0;
					double magenta = 1.0 - (g & 0xff) / 255.0;
					double cyan = 1.0 - (r & 0xff) / 255.0;
					double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);
					// Outside the two special cases black stays below 1, because it reaches 1 only
					// when r, g and b are all 0.
					double cyanLevel = (cyan - black) / (1.0 - black);
					double magentaLevel = (magenta - black) / (1.0 - black);
					double yellowLevel = (yellow - black) / (1.0 - black);

					// Example: r 255, g 0, b 0 gives cyan 0, magenta 1, yellow 1 and black 0, so
					// levels 0, 1, 1 and output 255, 0, 0, 255.
					byte cyanByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - cyanLevel) * (1.0 - black))), 14);
					byte magentaByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - magentaLevel) * (1.0 - black))), 14);
					byte yellowByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - yellowLevel) * (1.0 - black))), 14);
					byte blackByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - black))), 14);

					destination[destinationsOffset++] = cyanByte;
					destination[destinationsOffset++] = magentaByte;
					destination[destinationsOffset++] = yellowByte;
					destination[destinationsOffset++] = blackByte;
				}

				k += 2;
			}
		}
	}
}
