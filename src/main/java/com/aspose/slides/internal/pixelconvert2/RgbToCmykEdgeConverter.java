/*
 * Converts pixels whose first three bytes hold colour into four CMYK bytes stored inverted, with
 * 255 meaning no ink. Pure black and pure white are written directly. The first byte feeds yellow
 * and the third feeds cyan, and black is the smallest of the three ink amounts.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class RgbToCmykEdgeConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int queueHeight, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int i = 0; i < queueHeight; ++i)
		{
			int sourcesOffset = sourceBufferOffset + sourceLineSize * i;
			int destinationsOffset = i * destinationStride + destinationBufferOffset;
			int k = sourcesOffset;
			for (int j = 0; j < width; ++j)
			{
				// With srcBits 32, one extra byte per pixel is skipped after the three colour
				// bytes; with srcBits 24, none is.
				byte byte1 = source[k++];
				byte byte2 = source[k++];
				byte byte3 = source[k++];
				// Skip any extra bytes beyond the three colour bytes.
				k += (srcBits - 24) / 8;

				// Pure black and pure white are written directly.
				if ((byte1 & 0xff) == 0 && (byte2 & 0xff) == 0 && (byte3 & 0xff) == 0)
				{
					// All-zero input would make black 1 and every level 0 / 0, which is NaN, so
					// zeros are written, as the black formula gives for black 1.
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
					destination[destinationsOffset++] = 0;
				}
				else if ((byte1 & 0xff) == 255 && (byte2 & 0xff) == 255 && (byte3 & 0xff) == 255)
				{
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
					destination[destinationsOffset++] = -1;
				}
				else
				{
					double yellow = 1.0 - (byte1 & 0xff) / 255.0;
					double magenta = 1.0 - (byte2 & 0xff) / 255.0;
					double cyan = 1.0 - (byte3 & 0xff) / 255.0;
					double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);

					// Example: bytes 0, 0, 255 give yellow 1, magenta 1, cyan 0 and black 0, so
					// levels 0, 1, 1 and output 255, 0, 0, 255.
					double cyanLevel = (cyan - black) / (1.0 - black);
					double magentaLevel = (magenta - black) / (1.0 - black);
					double yellowLevel = (yellow - black) / (1.0 - black);

					// Each ink is stored as 255 * (1 - level) * (1 - black), so a higher byte
					// means less ink.
					byte cyanByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - cyanLevel) * (1.0 - black))), 14);
					byte magentaByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - magentaLevel) * (1.0 - black))), 14);
					byte yellowByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - yellowLevel) * (1.0 - black))), 14);
					byte blackByte = TypeChecks.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - black))), 14);

					destination[destinationsOffset++] = cyanByte;
					destination[destinationsOffset++] = magentaByte;
					destination[destinationsOffset++] = yellowByte;
					destination[destinationsOffset++] = blackByte;
				}
			}
		}
	}
}
