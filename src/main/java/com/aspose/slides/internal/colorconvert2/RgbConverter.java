/*
 * Passes RGB pixels through as three bytes each: byte blocks are copied unchanged, and packed ints
 * lose their top byte.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.render4.BlockProcessor;

public class RgbConverter extends ColorConverter {

	public RgbConverter(BlockProcessor stream) {
		this.stream = stream;
		filter = PixelFormat2.getRgb24();
	}

	@Override
	protected void convertBytes(byte[] data, byte[] buffer) {
		// buffer must hold at least data.length bytes; writeBytes sizes it as data.length / 3 *
		// channel count.
		System.arraycopy(data, 0, buffer, 0, data.length);

	}

	@Override
	protected byte[] toBytes(int[] buffer) {
		byte[] data = new byte[buffer.length * 3];
		int vi = 0;
		for (int x = 0; x < buffer.length; x++) {
			int v = buffer[x];
			byte r = (byte) ((v >> 16) & 0xff);
			byte g = (byte) ((v >> 8) & 0xff);
			byte b = (byte) ((v) & 0xff);
			data[vi++] = r;
			data[vi++] = g;
			data[vi++] = b;
		}
		return data;
	}

}
