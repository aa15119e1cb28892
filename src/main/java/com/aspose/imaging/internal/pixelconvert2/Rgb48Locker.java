/*
 * Writes pixels as three channels with the channel order reversed. The per-pixel writer emits
 * 16-bit little-endian values from three input samples, and writeSample expands the three low
 * bytes of one sample through encodeWord.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.OutputBuffer;
import com.aspose.imaging.internal.pixels.PixelWriterHost;
import com.aspose.imaging.internal.pixels.ReadableBuffer;

public class Rgb48Locker extends WideByteRowConverter {

	public Rgb48Locker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
	}

	@Override
	protected PixelWriterHost.PixelWriter throwInvalidFormat() {
		// Reads three samples per pixel and writes the third first, each as its low byte followed
		// by bits 8–15. For example, sample3 = 0x1234 gives 0x34 then 0x12, and any bits above 15
		// are dropped.
		return new PixelWriterHost.PixelWriter() {
			
			public void writePixel(ReadableBuffer in, OutputBuffer out) {
				int sample1 = in.read();
				int sample2 = in.read();
				int sample3 = in.read();
				
				// BGR RGB48 little endian				
				out.write((byte)(sample3 & 0xFF));
				out.write((byte)((sample3 >> 8) & 0xFF));
				out.write((byte)(sample2 & 0xFF));
				out.write((byte)((sample2 >> 8) & 0xFF));
				out.write((byte)(sample1 & 0xFF));
				out.write((byte)((sample1 >> 8) & 0xFF));
			}
		};
	}
	
	@Override
	protected void writeSample(int sample, OutputBuffer buf) {
	    // These are bits 16–23, 8–15 and 0–7 of the sample, and the lowest byte is emitted first.
	    final byte rb = (byte) (sample >> 16 & 0xff);
	    final byte gb = (byte) (sample >> 8 & 0xff);
	    final byte bb = (byte) (sample & 0xff);

	    byte[] ar1;
	    // Each channel expands to whatever bytes encodeWord returns, written in sequence.
	    ar1 = encodeWord(bb);
	    for (byte b : ar1) {
			buf.write(b);			
		}
	    ar1 = encodeWord(gb);
	    for (byte b : ar1) {
			buf.write(b);			
		}
	    ar1 = encodeWord(rb);
	    for (byte b : ar1) {
			buf.write(b);			
		}
	}

}
