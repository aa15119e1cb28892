/*
 * Converts packed RGB pixel rows into three bytes per pixel of Y, Cb and Cr using only integer
 * arithmetic. A static table, built once at class load and shared by all instances, holds every
 * coefficient-times-value product in 16.16 fixed point, so each output channel costs three
 * lookups, a sum, a shift and a clamp.
 */
package com.aspose.slides.internal.colorconversion;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.codec2.DecoderBase;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.conversion.TypeChecks;

public class RgbToYCbCrConverter extends DecoderBase {
	public RgbToYCbCrConverter(BlockProcessor source) {
		this.source = source;
		this.context = PixelFormat2.getYCbCr();
	}

	private static int[] buildTable() {
		double m11 = 0.299, m12 = 0.587, m13 = 0.114;
		double m21 = 0.16873589164785552, m22 = 0.3312641083521444, m23 = 0.5;
		double m31 = 0.5, m32 = 0.41868758915834514, m33 = 0.08131241084165478;
		// Nine bands of 256: offsets 0, 256 and 512 hold the Y terms for R, G and B; 768, 1024 and
		// 1280 the Cr terms; 1536, 1792 and 2048 the Cb terms.
		int[] temp = new int[256 * 3 * 3];

		for (int i = 0; i < 256; i++) {
			temp[i + 0] = toFixedPoint(m11) * i;
			temp[i + 256] = toFixedPoint(m12) * i;
			temp[i + 512] = toFixedPoint(m13) * i;

			temp[i + 1536] = -toFixedPoint(m21) * i;
			temp[i + 1792] = -toFixedPoint(m22) * i;
			// The 128 chroma offset is folded into the blue band already shifted left by 16 bits,
			// so it survives the final shift as +128.
			temp[i + 2048] = toFixedPoint(m23) * i + (0x80 << 16);

			temp[i + 768] = toFixedPoint(m31) * i;
			temp[i + 1024] = -toFixedPoint(m32) * i;
			temp[i + 1280] = -toFixedPoint(m33) * i + (0x80 << 16);
		}
		return temp;
	}

	private static int toFixedPoint(double x) {
		// Scales by 65536 into 16.16 fixed point; the added 0.5 rounds the product.
		return TypeChecks.toInt(x * (1 << 16) + 0.5, 14);
	}

	@Override
	protected byte[] allocateBuffer(int[] pixels) {
		int bufferIndex = 0;
		int minValue = 0;
		int maxValue = 255;
		byte[] rowBuffer = new byte[pixels.length * 3];
		int[] controlFixPtTbl = ycbcrLookupTable;
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			int r = (((byte) (pixel >> 16 & 0xFF)) & 0xFF);
			int g = (((byte) (pixel >> 8 & 0xFF)) & 0xFF);
			int b = (((byte) (pixel & 0xFF)) & 0xFF);

			// The shift applies to the whole sum, because addition binds tighter than >>; gray
			// (128,128,128) gives a Y of about 128, since the three Y weights add up to one.
			int y = controlFixPtTbl[0 + r] + controlFixPtTbl[256 + g] + controlFixPtTbl[512 + b] >> 16;

			int cb = controlFixPtTbl[1536 + r] + controlFixPtTbl[1792 + g] + controlFixPtTbl[2048 + b] >> 16;

			int cr = controlFixPtTbl[768 + r] + controlFixPtTbl[1024 + g] + controlFixPtTbl[1280 + b] >> 16;
			// Fixed-point rounding and the chroma offset can leave a sum just outside 0..255, so
			// each channel is clamped before the byte cast.
			y = y < 0 ? 0 : y > maxValue ? maxValue : y;
			cb = cb < 0 ? 0 : cb > maxValue ? maxValue : cb;
			cr = cr < 0 ? 0 : cr > maxValue ? maxValue : cr;
			rowBuffer[bufferIndex++] = (byte) y;
			rowBuffer[bufferIndex++] = (byte) cb;
			rowBuffer[bufferIndex++] = (byte) cr;
		}

		return rowBuffer;
	}

	protected static final int[] ycbcrLookupTable = buildTable();
}
