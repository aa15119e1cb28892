/*
 * Copies a locked rectangle of a 24-bit image's byte buffer into the caller's buffer at three
 * bytes per pixel, and packs ARGB integer samples into blue, green, red byte triples. fillBytes
 * works on the raster bytes directly, while writeSample and the identity mapSample handle
 * per-pixel output; asking this class for a sample writer throws InvalidOperationException.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Bgr24RowConverter extends ComposedLoaderBase
{
	private static final int BYTES_PER_PIXEL = 3;

	public Bgr24RowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected void fillBytes(byte[] buffer)
	{
		byte[] src = ((DataBufferByte) getDataBuffer()).getData();
		final BufferedImage raw = getImage();
		// The single bulk copy is taken only when the rectangle is the whole image and no gap
		// follows each row; buffer must then hold at least src.length bytes.
		if (this.x == 0 && this.y == 0 && this.width == raw.getWidth() && (this.height == raw.getHeight())
				&& this.rowGap == 0)
			System.arraycopy(src, 0, buffer, 0, src.length);
		else
		{
			// strip rect parts from each row
			int inRowLen = raw.getWidth() * BYTES_PER_PIXEL;
			int outRowLen = this.width * BYTES_PER_PIXEL;
			// Start offset example: image width 10, x 2, y 1 gives 2*3 + 1*30 = 36; each row then
			// copies width*3 bytes, and the output advances by that plus rowGap.
			int i = this.x * BYTES_PER_PIXEL + this.y * inRowLen;
			int o = 0;
			for (int j = 0; j < this.height; j++)
			{
				System.arraycopy(src, i, buffer, o, outRowLen);
				i += inRowLen;
				o += rowGap + outRowLen;
			}
		}
	}

	@Override
	protected PixelWriterHost.PixelWriter createSampleWriter()
	{
		throw new InvalidOperationException("This method must not be called!");
	}

	@Override
	protected void writeSample(int sample, OutputBuffer source)
	{
		// Alpha in the top byte is dropped and the bytes go out in blue, green, red order, so
		// 0x00102030 writes 0x30, 0x20, 0x10.
		final byte r = (byte) (sample >> 16 & 0xFF);
		final byte g = (byte) (sample >> 8 & 0xFF);
		final byte b = (byte) (sample & 0xFF);
		source.writeByte(b);
		source.writeByte(g);
		source.writeByte(r);
	}

    @Override
	protected int mapSample(int sample)
	{
		return sample;
	}
}
