/*
 * Converts 3-byte pixels to 16-bit 5-5-5 values, one line at a time, dividing each 0..255 channel
 * by 255/31 to scale it to 0..31 and storing the result low byte first.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.runtime.TypeChecks;

public class Rgb24ToRgb16Converter extends ColorConverter {

	@Override
	protected void convertLine(byte[] src, int srcByteOffset, int srcBitAlignment, int bitsToConvert, int width,
			byte[] dst, int dstByteOffset, int dstLineSize) {
		for (int y = 0; y < width; y++)
		{
			// Lines are sourceLineSize bytes apart in the source and dstLineSize bytes apart in
			// the destination.
			int sourceIndex = (int)((long)srcByteOffset + (long)sourceLineSize * y);
			int destinationIndex = y * dstLineSize + dstByteOffset;
			for (int x = 0; x < bitsToConvert; x++)
			{
				// Each pixel takes 3 source bytes and produces 2 destination bytes.
				int pixelIndex = x * 3 + sourceIndex;
				byte r = src[pixelIndex++];
				byte g = src[pixelIndex++];
				// 5 bits per channel: the third byte goes to the low bits, the first byte to the high bits
				int rgb555 = 0x1F & TypeChecks.castToInt((src[pixelIndex] & 0xFF) / 8.225806451612904 + 0.5, 14)
						| (0x1F & TypeChecks.castToInt((g & 0xFF) / 8.225806451612904 + 0.5, 14)) << 5
						| (0x1F & TypeChecks.castToInt((r & 0xFF) / 8.225806451612904 + 0.5, 14)) << 10;
				// A red value of 31 alone gives 31<<10 = 0x7C00, stored as 0x00 and then 0x7C. The
				// top bit of the high byte stays 0.
				dst[destinationIndex++] = (byte)(rgb555 & 0xFF);
				dst[destinationIndex++] = (byte)((rgb555 & 0xFF00) >> 8);
			}
		}
	}
}
