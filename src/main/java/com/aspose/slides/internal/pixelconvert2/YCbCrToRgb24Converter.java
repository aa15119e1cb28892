/*
 * Converts 4-byte source pixels to 3-byte output. It reads the first three bytes of each pixel,
 * skips the fourth, and forms each output byte as the sum of three coefficientTable lookups
 * shifted right by 16.
 */
package com.aspose.slides.internal.pixelconvert2;

public class YCbCrToRgb24Converter extends YCbCrConverterBase
{
	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize) {
		for (int lineIndex = 0; lineIndex < width; lineIndex++)
		{
			// The loop covers width lines of bitsToConvert pixels each. The source advances 4
			// bytes and the destination 3 bytes per pixel.
			int sourceIndex = (int)((long)srcByteOffset + (long)sourceLineSize * lineIndex);
			int destinationIndex = (int)(lineIndex * dstLineSize + dstByteOffset);
			int srcInd = sourceIndex;
			for (int colIndex = 0; colIndex < bitsToConvert; colIndex++)
			{
				byte y = src[srcInd++];
				byte cb = src[srcInd++];
				byte cr = src[srcInd++];
				srcInd++;//alpha
				// The weights 0.299, 0.587 and 0.114 apply to the three bytes read, and the 32768
				// term rounds. Bytes 200, 100, 50 give about 59.8+58.7+5.7 = 124.2, which becomes
				// 124.
				dst[destinationIndex++] =
						(byte)((coefficientTable[0 + (int)(y & 255)] +
						coefficientTable[256 + (int)(cb & 255)] +
						coefficientTable[512 + (int)(cr & 255)]) >> 16);
				// Uses blocks 768, 1024 and 1280. The last adds the 128 offset along with its
				// rounding term.
				dst[destinationIndex++] =
						(byte)((coefficientTable[768 + (int)(y & 255)] +
						coefficientTable[1024 + (int)(cb & 255)] +
						coefficientTable[1280 + (int)(cr & 255)]) >> 16);
				// Uses blocks 1280, 1536 and 1792, with the first byte indexing the block that
				// holds the 0.5 weight and the 128 offset.
				dst[destinationIndex++] =
						(byte)((coefficientTable[1280 + (int)(y & 255)] +
						coefficientTable[1536 + (int)(cb & 255)] +
						coefficientTable[1792 + (int)(cr & 255)]) >> 16);
			}
		}
	}
}
