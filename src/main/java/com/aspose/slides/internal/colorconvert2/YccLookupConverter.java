/*
 * Converts RGB pixels into three-byte YCbCr pixels using a shared 16.16 fixed-point table. Each
 * output byte is the sum of three table entries, one per input channel, shifted right 16 bits.
 * Byte blocks and packed ints use the same sums.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.exceptions.ConversionException;
import com.aspose.slides.internal.render4.BlockProcessor;

public class YccLookupConverter extends ColorConverter {
	
	/**
	 * Built once when the class loads and shared by all instances and both conversions.
	 */
	protected static final int[] lookupTable = buildTable();

	public YccLookupConverter(BlockProcessor stream) {
		this.stream = stream;
		this.filter = PixelFormat2.getYCbCr();
	}

	// 16.16 fixed-point RGB -> YCbCr coefficients, one block of 256 entries per coefficient
	private static int[] buildTable() {
		int[] result = new int[256 * 8];
		for (int i = 0; i <= 255; i++) {
			result[i + 0 * 256] = toFixed(+0.299) * i;
			result[i + 1 * 256] = toFixed(+0.587) * i;
			result[i + 2 * 256] = toFixed(+0.114) * i + (1 << 15);
			result[i + 3 * 256] = -toFixed(+0.16874) * i;
			result[i + 4 * 256] = -toFixed(+0.33126) * i;
			result[i + 5 * 256] = toFixed(+0.5) * i + (128 << 16) + ((1 << 15) - 1);
			result[i + 6 * 256] = -toFixed(+0.41869) * i;
			result[i + 7 * 256] = -toFixed(+0.08131) * i;
		}
		return result;


	}
	
	private static int toFixed(double value) {
		return TypeChecks.castToInt(value * (1l << 16) + 0.5, 14);
	}

	@Override
	protected void convertBytes(byte[] data, byte[] result) {
		// Input and output must be the same length, three bytes each per pixel; otherwise
		// ConversionException is thrown.
		int len1 = data.length;
		int len2 = result.length;
		if (len1 != len2) {
			throw new ConversionException("Cannot convert colors.");
		}
		int pos = 0;
		for (int x = 0; x < data.length; x += 3) {
			int r = (int)(data[x] & 0xff);
			int g = (int)(data[x + 1] & 0xff);;
			int b = (int)(data[x + 2] & 0xff);;

			result[pos++] = (byte)((
				(lookupTable[r + 0 * 256]) +
				(lookupTable[g + 1 * 256]) +
				(lookupTable[b + 2 * 256])
				) >> 16);
			// Cb uses blocks 3, 4 and 5; block 5 holds the 0.5 weight plus the 128 offset and
			// rounding term, so the offset enters once.
			result[pos++] = (byte)((
				(lookupTable[r + 3 * 256]) +
				(lookupTable[g + 4 * 256]) +
				(lookupTable[b + 5 * 256])
				) >> 16);
			// Cr reuses block 5 for its 0.5 red weight, which brings the same offset, and blocks 6
			// and 7 hold the green and blue weights. For example, gray 128 gives Cb and Cr near
			// 128.
			result[pos++] = (byte)((
				(lookupTable[r + 5 * 256]) +
				(lookupTable[g + 6 * 256]) +
				(lookupTable[b + 7 * 256])
				) >> 16);
		}
	
	}

	@Override
	protected byte[] toBytes(int[] intData) {
		byte[] data = new byte[intData.length * 3];
		int x = 0;
		for (int k = 0; k < intData.length; ++k) {
			int v = intData[k];
			byte r = (byte) (v >> 16 & 255);
			byte g = (byte) (v >> 8 & 255);
			byte b = (byte) (v & 255);

			// The literal offsets 0, 256, 512, 768 and on up to 1792 select the same blocks as
			// block index times 256.
			data[x++] = (byte) (lookupTable[(r & 0xff) + 0] + lookupTable[(g & 0xff) + 256] + lookupTable[(b & 0xff) + 512]  >> 16);
			data[x++] = (byte) (lookupTable[(r & 0xff) + 768] + lookupTable[(g & 0xff) + 1024] + lookupTable[(b & 0xff) + 1280] >> 16);
			data[x++] = (byte) (lookupTable[(r & 0xff) + 1280] + lookupTable[(g & 0xff) + 1536] + lookupTable[(b & 0xff) + 1792] >> 16);
		}

		return data;
	}

}
