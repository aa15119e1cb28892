/*
 * Same-format writer that reads eight frame bytes per pixel, pairs them into four little-endian
 * 16-bit values and writes those to the image host; quantize reduces a two-byte value to 8 bits.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;
import com.aspose.imaging.internal.pixelio.ReadableBuffer;
import com.aspose.imaging.internal.util.ImageCropper;

public abstract class Rgb16RowConverter extends PackedRowConverter
{
	protected Rgb16RowConverter(Bitmap image, LockOptions lockMode, RasterData frame)
	{
		super(image, lockMode, frame);
	}

	@Override
	protected PixelWriterHost.PixelWriter createPixelWriter()
	{
		return new PixelWriterHost.PixelWriter()
		{
			@Override
			public void transfer(ReadableBuffer buffer, OutputBuffer b)
			{
				// Numbering the bytes read as 0..7, the writes are byte5<<8|byte4, then
				// byte3<<8|byte2, then byte1<<8|byte0, then byte7<<8|byte6.
				int r1 = b.readByte() & 0xFF;
				int g1 = b.readByte() & 0xFF;
				int b1 = b.readByte() & 0xFF;

				int a1 = b.readByte() & 0xFF;
				int r0 = b.readByte() & 0xFF;
				int g0 = b.readByte() & 0xFF;

				int b0 = b.readByte() & 0xFF;
				int a0 = b.readByte() & 0xFF;

				int rgb24 = g1 << 8 | r1;
				int a0g0b024 = a1 << 8 | b1;
				int r0g0b024 = g0 << 8 | r0;
				int argb = a0 << 8 | b0;

				buffer.write(r0g0b024);
				buffer.write(a0g0b024);
				buffer.write(rgb24);
				buffer.write(argb);
			}
		};
	}

	protected int quantize(int bottom, int top)
	{
		// Example: top 1 and bottom 0 give 255, and 255 >> 5 = 7; when the shifted value exceeds
		// 255, ImageCropper.clamp is used instead.
		int value = top * 0xFF + bottom;
		if ((value >> 5) > 255)
			return ImageCropper.clamp(value) & 0xFF;

		return ((value >> 5) & 0xFF);
	}
}
