/*
 * Chooses a raw pixel writer from the photometric interpretation and the requested output format.
 * CMYK (5) with either CMYK output format yields a CmykRawWriter, and RGB (2) with 16-bit RGB
 * output yields an Rgb48Loader. Any other pairing throws NotSupportedException. Rgb48Loader fills
 * its parent's buffer at bufferPos, either by expanding packed int pixels or by copying bytes that
 * are already 6 per pixel.
 */
package com.aspose.slides.internal.rawloader;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.cmykwriters.CmykRawWriter;
import com.aspose.slides.internal.codec3.TiffWriterFactory;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

public class RawLoaderFactory {
	public static TiffWriterFactory.PixelWriterBase create(TiffOptions2 options, int samples, int bitsPerSample, int frameSize, RenderSettings settings) {
		if(options.getPhotometricInterpretation() == 5 &&
				(PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.createCmyk5()) || PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.getCmyk())))
			return new CmykRawWriter(options, samples, bitsPerSample, frameSize, settings);

		if(options.getPhotometricInterpretation() == 2 &&
				PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.forRgb(16)))
			return new Rgb48Loader(options, samples, bitsPerSample, frameSize);

		throw new NotSupportedException("Color format not supported of the raw loader");
	}

	public static class Rgb48Loader extends TiffWriterFactory.Rgb48Writer {
		public Rgb48Loader(TiffOptions2 options, int samples, int bitsPerSample, int frameSize) {
			super(options, samples, bitsPerSample, frameSize);
		}

		// expands 8-bit RGB to 16-bit little-endian channels with a zero high byte
		@Override
		protected void convertChunk(int[] values, int offset, int count) {
			byte[] bytes = this.buffer;
			int pos = this.bufferPos;
			// Each pixel takes 6 bytes and the alpha byte is dropped; for example, 0x00FF8040
			// becomes FF 00 80 00 40 00. The buffer must have count × 6 free bytes starting at
			// bufferPos.
			for (int endPos = offset + count; offset < endPos; pos += 6) {
				int pixel = values[offset++];
				int r = (pixel >> 16) & 255;
				int g = (pixel >> 8) & 255;
				int b = (pixel) & 255;
				bytes[pos + 0] = (byte)r;
				bytes[pos + 1] = (byte)0;
				bytes[pos + 2] = (byte)g;
				bytes[pos + 3] = (byte)0;
				bytes[pos + 4] = (byte)b;
				bytes[pos + 5] = (byte)0;
			}
			this.bufferPos = pos;
		}

		@Override
		protected void convertBytes(byte[] bytes, int colorOffset, int count)
		{
			byte[] bts = this.buffer;
			int pos = this.bufferPos;

			// Source pixels are already 6 bytes each and colorOffset counts pixels; for example,
			// offset 10 and count 3 copy source bytes 60 through 77.
			System.arraycopy(bytes, colorOffset * 6, bts, pos, count * 6);

			this.bufferPos = pos + count * 6;
		}
	}
}
