/*
 * Passes pixels on as four bytes each, in alpha, red, green, blue order, using the pixel format
 * the caller supplies.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.render4.BlockProcessor;

public class ArgbConverter extends ColorConverter {

	public ArgbConverter(BlockProcessor stream, PixelFormat2 filter) {
		this.stream = stream;
		this.filter = filter;
	}

	@Override
	protected void convertBytes(byte[] data, byte[] buffer) {
	}

	@Override
	protected byte[] toBytes(int[] buffer) {
		// Output is four times the input length; for example 0x80FF0000 becomes 0x80, 0xFF, 0x00,
		// 0x00.
		byte[] data = new byte[buffer.length * 4];
		int di = 0;
		for (int i = 0; i < buffer.length; i++) {
			int v = buffer[i];
			byte a = (byte) ((v >> 24) & 0xff);
			byte r = (byte) ((v >> 16) & 0xff);
			byte g = (byte) ((v >> 8) & 0xff);
			byte b = (byte) ((v >> 0) & 0xff);

			data[di++] = a;
			data[di++] = r;
			data[di++] = g;
			data[di++] = b;
		}
		return data;
	}

}
