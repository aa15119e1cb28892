/*
 * Expands 16-bit little-endian pixels to three bytes in red, green, blue order, with one method
 * for the 5-5-5 layout and one for 5-6-5. In both, source rows start srcLineSize bytes apart and
 * destination rows destinationStride bytes apart. m restarts at zero on every row and steps two
 * bytes per pixel.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class Triangle extends Rgb16Base
{
	@Override
	protected void convertRgb555Line(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int j = 0; j < height; ++j)
		{
			int sourcesOffset = sourceBufferOffset + srcLineSize * j;
			int destinationsOffset = j * destinationStride + destinationBufferOffset;
			int m = 0;
			for (int k = 0; k < width; ++k)
			{
				// Example: bytes 0x00, 0x40 give color 0x4000, a red field of 16, and 8.2258... *
				// 16 + 0.5, about 132.1, so red 132; the top bit is masked off.
				int color = (source[sourcesOffset + m] & 0xff) | (source[sourcesOffset + m + 1] & 0xff) << 8;

				// Scale each 5-bit channel up to the 0..255 range.
				byte r = TypeChecks.toByte(8.225806451612904*((color & 0x7C00) >> 10) + 0.5, 14);
				byte g = TypeChecks.toByte(8.225806451612904*((color & 0x3E0) >> 5) + 0.5, 14);
				byte b = TypeChecks.toByte(8.225806451612904*(color & 0x1F) + 0.5, 14);

				destination[destinationsOffset++] = r;
				destination[destinationsOffset++] = g;
				destination[destinationsOffset++] = b;

				m += 2;
			}
		}
	}

	@Override
	protected void convertRgb565Line(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int j = 0; j < height; ++j)
		{
			int sourcesOffset = sourceBufferOffset + srcLineSize * j;
			int destinationsOffset = j * destinationStride + destinationBufferOffset;
			int m = 0;
			for (int k = 0; k < width; ++k)
			{
				// Red sits in bits 11-15, green in 5-10 and blue in 0-4.
				int color = (source[sourcesOffset + m] & 0xff) | (source[sourcesOffset + m + 1] & 0xff) << 8;

				// Green has 6 bits here, so it uses a smaller scale factor.
				byte r = TypeChecks.toByte(8.225806451612904*((color & 0xF800) >> 11) + 0.5, 14);
				// A green field of 32 gives 4.0476... * 32 + 0.5, about 130.02, so 130.
				byte g = TypeChecks.toByte(4.0476190476190474*((color & 0x7E0) >> 5) + 0.5, 14);
				byte b = TypeChecks.toByte(8.225806451612904*(color & 0x1F) + 0.5, 14);

				destination[destinationsOffset++] = r;
				destination[destinationsOffset++] = g;
				destination[destinationsOffset++] = b;

				m += 2;
			}
		}
	}
}
