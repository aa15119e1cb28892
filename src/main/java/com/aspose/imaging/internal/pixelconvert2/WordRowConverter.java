/*
 * Writes each sample as a 16-bit little-endian word: the sample writer reads one value per pixel
 * from the image host and hands it to writeSample, while subclasses must supply mapSample.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;
import com.aspose.imaging.internal.pixelio.ReadableBuffer;

public abstract class WordRowConverter extends ComposedLoaderBase
{
	protected WordRowConverter(Bitmap image, LockOptions lockMode)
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
				// The short cast keeps the low 16 bits, so 0x1ABCD becomes 0xABCD and is written
				// as 0xCD then 0xAB.
				short origin = (short) host.read();
				writeSample(origin, source);
			}
		};
	}

	@Override
	protected void writeSample(int sample, OutputBuffer source)
	{
		byte loByte = (byte) (sample >> 0 & 0x0000ff);
		byte hiByte = (byte) (sample >> 8 & 0x0000ff);
		source.writeByte(loByte);
		source.writeByte(hiByte);
	}

	@Override
	protected abstract int mapSample(int sample);
}
