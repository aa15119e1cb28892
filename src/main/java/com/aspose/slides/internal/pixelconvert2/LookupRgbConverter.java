/*
 * Converts four-byte source pixels to three output bytes by summing precomputed entries from the
 * inherited coefficientTable; the fourth source byte of each pixel is skipped.
 */
package com.aspose.slides.internal.pixelconvert2;

public class LookupRgbConverter extends YCbCrConverterBase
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
				// The table holds 256-entry blocks, indexed by a byte value plus a block offset;
				// each output channel adds one block entry per source byte, starting with byte3's.
				byte byte1 = source[m++];
				byte byte2 = source[m++];
				byte byte3 = source[m++];
				m++;

				// Each output channel is a sum of table entries in 16.16 fixed point.
				destination[destinationsOffset++] = (byte) ((coefficientTable[(byte3 & 0xff) + 0] + coefficientTable[(byte2 & 0xff) + 256] + coefficientTable[(byte1 & 0xff) + 512]) >> 16);
				// Shifting right by 16 drops the fractional part, and the byte cast then keeps
				// only the low eight bits of the result, with no clamping at this point.
				destination[destinationsOffset++] = (byte) ((coefficientTable[(byte3 & 0xff) + 768] + coefficientTable[(byte2 & 0xff) + 1024] + coefficientTable[(byte1 & 0xff) + 1280]) >> 16);
				destination[destinationsOffset++] = (byte)((coefficientTable[(byte3 & 0xff) + 1280] + coefficientTable[(byte2 & 0xff) + 1536] + coefficientTable[(byte1 & 0xff) + 1792]) >> 16);
			}
		}
	}
}
