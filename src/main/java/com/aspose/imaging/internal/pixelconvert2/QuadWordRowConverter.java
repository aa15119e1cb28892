/*
 * Builds a sample writer that reads four values per pixel from the image host and writes each as a
 * 16-bit little-endian word, eight bytes per pixel.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;
import com.aspose.imaging.internal.pixelio.ReadableBuffer;

public abstract class QuadWordRowConverter extends WideByteRowConverter
{
	protected QuadWordRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected PixelWriterHost.PixelWriter createSampleWriter()
	{
		return new PixelWriterHost.PixelWriter()
		{
			@Override
			public void transfer(ReadableBuffer host, OutputBuffer source)
			{
				// Values arrive in blue, green, red, alpha order but are written red, green, blue,
				// alpha; 0x1234 becomes the bytes 0x34 then 0x12, and bits above 16 are dropped.
				int b0 = host.read();
				int g0 = host.read();
				int r0 = host.read();
				int a0 = host.read();
				source.writeByte((byte) (r0 & 0xFF));
				source.writeByte((byte) ((r0 >> 8) & 0xFF));
				source.writeByte((byte) (g0 & 0xFF));
				source.writeByte((byte) ((g0 >> 8) & 0xFF));
				source.writeByte((byte) (b0 & 0xFF));
				source.writeByte((byte) ((b0 >> 8) & 0xFF));
				source.writeByte((byte) (a0 & 0xFF));
				source.writeByte((byte) ((a0 >> 8) & 0xFF));
			}
		};
	}
}
