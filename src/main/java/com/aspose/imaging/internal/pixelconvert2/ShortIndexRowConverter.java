/*
 * Same-format writer that reads a 16-bit little-endian index per pixel from the frame bytes and
 * writes it to the image host.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;
import com.aspose.imaging.internal.pixelio.ReadableBuffer;

abstract class ShortIndexRowConverter extends PackedRowConverter
{
	protected ShortIndexRowConverter(Bitmap image, LockOptions lockMode, RasterData frame)
	{
		super(image, lockMode, frame);
	}

	@Override
	protected PixelWriterHost.PixelWriter createPixelWriter()
	{
		return new PixelWriterHost.PixelWriter()
		{
			@Override
			public void transfer(ReadableBuffer host, OutputBuffer source)
			{
				int index = readPixel(source);
				host.write(index);
			}
		};
	}

	@Override
	protected int readPixel(OutputBuffer reader)
	{
		// Bytes 0x34 then 0x12 give 0x1234; masking each byte to 0..255 keeps a low byte such as
		// 0xF0 from setting bits above bit 7.
		int lo = reader.readByte();
		int hi = reader.readByte();
		return lo & 0x000000FF | ((hi & 0x000000FF) << 8);
	}
}
