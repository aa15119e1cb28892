/*
 * Reorders 4-byte pixels line by line: the first and third bytes swap and the second and fourth
 * stay in place, so 10, 20, 30, 40 becomes 30, 20, 10, 40.
 */
package com.aspose.slides.internal.pixelconvert2;

public class SwapChannelsConverter extends ColorConverter {

	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize) {
		for (int y = 0; y < width; y++)
		{
			// The loop covers width lines of bitsToConvert pixels each, and source lines are
			// sourceLineSize bytes apart.
			int sourceIndex = (int)((long)srcByteOffset + (long)sourceLineSize * y);
			int destinationIndex = y * dstLineSize + dstByteOffset;
			for (int x = 0; x < bitsToConvert; x++)
			{
				byte c1 = src[sourceIndex++];
				byte c2 = src[sourceIndex++];
				byte c3 = src[sourceIndex++];
				byte c4 = src[sourceIndex++];
				dst[destinationIndex++] = c3;
				dst[destinationIndex++] = c2;
				dst[destinationIndex++] = c1;
				dst[destinationIndex++] = c4;
			}
		}
	}
}
