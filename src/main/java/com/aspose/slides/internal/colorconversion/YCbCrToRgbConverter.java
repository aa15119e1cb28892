/*
 * Reduces each packed RGB pixel to one luminance byte, 0.299 R + 0.587 G + 0.114 B, and reports
 * its output format as grayscale. The weights are precomputed in a static 16.16 fixed-point lookup
 * table, so each pixel costs three lookups and a shift.
 */
package com.aspose.slides.internal.colorconversion;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.codec2.DecoderBase;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.conversion.TypeChecks;

public class YCbCrToRgbConverter extends DecoderBase {
	public YCbCrToRgbConverter(BlockProcessor source) {
		this.source = source;
		this.context = PixelFormat2.getGrayscale();
	}

	@Override
	protected byte[] allocateBuffer(int[] pixels) {
		int bufferIndex = 0;
		// One output byte per input pixel.
		byte[] rowBuffer = new byte[pixels.length];
		int[] controlFixPtTbl = ycbcrLookup;
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];

			// Red, green and blue from bits 16-23, 8-15 and 0-7 index bands 0, 256 and 512; the
			// whole sum is shifted right by 16, since + binds tighter than >>.
			rowBuffer[bufferIndex++] = (byte) (controlFixPtTbl[(0 + (((byte) (pixel >> 16 & 0xFF)) & 0xFF))] + controlFixPtTbl[(256
					+ (((byte) (pixel >> 8 & 0xFF)) & 0xFF))] + controlFixPtTbl[(512 + (((byte) (pixel & 0xFF)) & 0xFF))] >> 16);

		}
		return rowBuffer;
	}

	private static final int[] ycbcrLookup;

	static {
		ycbcrLookup = new int[2048];

		for (int i = 0; i <= 255; i++) {
			ycbcrLookup[i + 0] = toFixedPoint((double) (0.299)) * i;

			ycbcrLookup[i + 256] = toFixedPoint((double) (0.587)) * i;

			// Adding 32768, half of one fixed-point unit, makes the final shift round to nearest:
			// gray (128,128,128) sums to about 128*65536 plus that half, which shifts to 128.
			ycbcrLookup[(i + 512)] = toFixedPoint(0.114) * i + 32768;

			ycbcrLookup[(i + 768)] = -toFixedPoint(0.16874) * i;

			ycbcrLookup[(i + 1024)] = -toFixedPoint(0.33126) * i;

			ycbcrLookup[(i + 1280)] = toFixedPoint(0.5) * i + (0x80 << 16) + 32768 - 1;

			ycbcrLookup[(i + 1536)] = -toFixedPoint(0.41869) * i;

			ycbcrLookup[(i + 1792)] = -toFixedPoint(0.08131) * i;
		}
	}

	private static int toFixedPoint(double value) {
		// Scales by 65536 into 16.16 fixed point, adding 0.5 to round.
		return TypeChecks.toInt(value * 65536 + 0.5, 14);
	}
}
