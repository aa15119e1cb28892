/*
 * Converts pixels by reading one int sample per pixel and writing its four bytes, lowest first.
 * mapSample passes samples through unchanged.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.OutputBuffer;
import com.aspose.imaging.internal.pixels.PixelWriterHost;
import com.aspose.imaging.internal.pixels.ReadableBuffer;

public class Argb32Locker extends ComposedLoaderBase {

	public Argb32Locker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
	}

	/**
	 * Returns a writer that reads one input sample per pixel and hands it to writeSample, so a
	 * subclass that overrides writeSample changes this path too.
	 */
	protected PixelWriterHost.PixelWriter throwInvalidFormat() {
		return new PixelWriterHost.PixelWriter() {
			
			public void writePixel(ReadableBuffer in, OutputBuffer out) {
				int sample = in.read();
				writeSample(sample, out);
				}
		};
	}

	/**
	 * Writes the int in little-endian order, whatever the variable names suggest: 0x11223344
	 * becomes 0x44, 0x33, 0x22, 0x11.
	 */
	protected void writeSample(int sample, OutputBuffer buf) {
	    byte gb = (byte) (sample >> 24 & 0xff);
	    byte rb = (byte) (sample >> 16 & 0xff);
	    byte bb = (byte) (sample >> 8 & 0xff);
	    byte ab = (byte) (sample & 0xff);

	    buf.write(ab);
	    buf.write(bb);
	    buf.write(rb);
	    buf.write(gb);
	}

	protected int mapSample(int sample) {
		return sample;
	}
}
