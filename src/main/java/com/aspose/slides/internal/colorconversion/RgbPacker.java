/*
 * Packs each int pixel into three bytes in red, green, blue order, taking bits 16-23, 8-15 and 0-7
 * and dropping bits 24-31, so the output row is three times the pixel count.
 */
package com.aspose.slides.internal.colorconversion;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.codec2.DecoderBase;
import com.aspose.slides.internal.render4.BlockProcessor;

public class RgbPacker extends DecoderBase {
	public RgbPacker(BlockProcessor source) {
		this.source = source;
		this.context = PixelFormat2.getRgb24();
	}

	@Override
	protected byte[] allocateBuffer(int[] pixels) {
		byte[] rowBuffer = new byte[pixels.length * 3];
		int bufferOfset = 0;

		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			rowBuffer[bufferOfset++] = (byte) (pixel >> 16 & 0xFF);
			rowBuffer[bufferOfset++] = (byte) (pixel >> 8 & 0xFF);
			rowBuffer[bufferOfset++] = (byte) (pixel & 0xFF);
		}

		return rowBuffer;
	}
}
