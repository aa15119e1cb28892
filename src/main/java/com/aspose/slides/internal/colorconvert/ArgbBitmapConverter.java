/*
 * Plugs into the bitmap conversion template by packing each ARGB int into four bytes, high byte
 * first. It accepts only a stream that StreamUtils reports as empty and labels the packed bytes as
 * CMYK.
 */
package com.aspose.slides.internal.colorconvert;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.StreamUtils;

public class ArgbBitmapConverter extends AbstractBitmapConverter {
	@Override
	protected byte[] packPixels(int[] imageBitmap) {
		byte[] bitmapBytes = new byte[imageBitmap.length * getPixelFormat().getChannelCount()];
		for (int i = 0; i < imageBitmap.length; i++) {
			// most significant byte first
			bitmapBytes[4 * i] = (byte) ((imageBitmap[i] >> 24) & 0xff);
			bitmapBytes[4 * i + 1] = (byte) ((imageBitmap[i] >> 16) & 0xff);
			bitmapBytes[4 * i + 2] = (byte) ((imageBitmap[i] >> 8) & 0xff);
			bitmapBytes[4 * i + 3] = (byte) (imageBitmap[i] & 0xff);
		}
		return bitmapBytes;
	}

	@Override
	protected boolean supportsColorSpace(Stream2 paletteStream) {
		return StreamUtils.isEmptyStream(paletteStream);
	}

	@Override
	protected PixelFormat2 getPixelFormat() {
		return PixelFormat2.getCmyk();
	}
}
