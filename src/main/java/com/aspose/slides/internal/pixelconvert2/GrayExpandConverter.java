/*
 * Expands two-byte source pixels into three-byte pixels by copying the first byte of each pair
 * into all three output bytes and dropping the second; source rows start sourceLineSize bytes
 * apart and destination rows destinationStride bytes apart.
 */
package com.aspose.slides.internal.pixelconvert2;

public class GrayExpandConverter extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		for (int j = 0; j < height; ++j)
		{
			int sourcesOffset = sourceBufferOffset + sourceLineSize * j;
			int destinationsOffset = j * destinationStride + destinationBufferOffset;
			int m = sourcesOffset;
			for (int k = 0; k < width; ++k)
			{
				byte byte1 = source[m++];
				m++;

				destination[destinationsOffset++] = byte1;
				destination[destinationsOffset++] = byte1;
				destination[destinationsOffset++] = byte1;
			}
		}
	}
}
