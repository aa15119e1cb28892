/*
 * Reduces each RGB pixel to one luma byte through a fixed-point lookup table, for both byte blocks
 * and packed ints. Only the first three table blocks are read here.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.render4.BlockProcessor;

public class YccFixedConverter extends ColorConverter {	

	// 16.16 fixed-point RGB -> YCbCr coefficients, one block of 256 entries per coefficient
	private static final int[] lookupTable = new int[256 * 8];
	static {
		// The (1 << 15) in block 2 adds one half before the later shift, so luma rounds to nearest
		// instead of truncating; block 5 carries the +128 chroma offset.
		for (int i = 0; i <= 255; i++) {
			lookupTable[i + 0 * 256] = toFixed(+0.299) * i;
			lookupTable[i + 1 * 256] = toFixed(+0.587) * i;
			lookupTable[i + 2 * 256] = toFixed(+0.114) * i + (1 << 15);
			lookupTable[i + 3 * 256] = -toFixed(+0.16874) * i;
			lookupTable[i + 4 * 256] = -toFixed(+0.33126) * i;
			lookupTable[i + 5 * 256] = toFixed(+0.5) * i + (128 << 16) + ((1 << 15) - 1);
			lookupTable[i + 6 * 256] = -toFixed(+0.41869) * i;
			lookupTable[i + 7 * 256] = -toFixed(+0.08131) * i;
		}
	}

	public YccFixedConverter(BlockProcessor stream) {
		this.stream = stream;
		this.filter = PixelFormat2.getGrayscale();
	}

	@Override
	protected void convertBytes(byte[] data, byte[] result) {
		int pos = 0;
		int[] table = lookupTable;
		for (int x = 0; x < data.length; x += 3) {
			byte r = data[x];
			byte g = data[x + 1];
			byte b = data[x + 2];
			// Luma is the sum of three table entries shifted right 16 bits; black sums to 1 << 15,
			// which shifts to 0.
			result[pos++] = (byte)((
				(table[(r & 0xff) + 0 * 256]) +
				(table[(g & 0xff) + 1 * 256]) +
				(table[(b & 0xff) + 2 * 256])
				) >> 16);
		}


	}

	@Override
	protected byte[] toBytes(int[] data) {
		int pos = 0;
		byte[] result = new byte[data.length];
		int[] table = lookupTable;
		for (int x = 0; x < data.length; x++) {
			int v = data[x];
			byte r = (byte) ((v >> 16) & 0xff);
			byte g = (byte) ((v >> 8) & 0xff);
			byte b = (byte) ((v) & 0xff);

			result[pos++] = (byte)((
				table[(r & 0xff) + 0 * 256] +
				table[(g & 0xff) + 1 * 256] +
				table[(b & 0xff) + 2 * 256]
				) >> 16);
		}
		return result;
	}

	/**
	 * Scales by 65536 into 16.16 fixed point, adding 0.5 before the cast.
	 */
	private static int toFixed(double value) {
		return TypeChecks.castToInt(value * (1l << 16) + 0.5, 14);
	}

}
