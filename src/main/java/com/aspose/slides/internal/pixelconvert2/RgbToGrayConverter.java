/*
 * Converts three-byte pixels to one gray byte each, weighting the third byte 0.2126, the second
 * 0.7152 and the first 0.0722; the weights sum to 1, so three equal bytes map to that same level
 * before narrowing.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class RgbToGrayConverter extends ColorConverter {
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride,
			int width, int height, byte[] destination, int destinationBufferOffset,
			int destinationStride) {
		
		for (int j = 0; j < height; j++) {
			int sourcesOffset = sourceBufferOffset + sourceLineSize * j;
			int destinationsOffset = j * destinationStride + destinationBufferOffset;
			int m = sourcesOffset;

			for (int k = 0; k < width; k++) {
				byte byte1 = source[m++];
				byte byte2 = source[m++];
				byte byte3 = source[m++];
				
				// Example: bytes 0, 0, 255 give 0.2126 * 255, about 54.2.
				destination[destinationsOffset++] = TypeChecks.toByte(0.2126
						* (byte3 & 0xff) + 0.7152 * (byte2 & 0xff) + 0.0722
						* (byte1 & 0xff), 14);
			}
		}
	}
}
