/*
 * Copies a locked rectangle of a four-byte-per-pixel image buffer and turns ARGB samples into CMYK
 * bytes through an ICC CMYK color space. fillBytes copies raw bytes, writeSample converts one
 * sample at a time, and mapSample passes samples through unchanged; requesting a sample writer
 * throws InvalidOperationException.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.icc.IccColorSpace;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykRowConverter extends ComposedLoaderBase
{
	private static final int BYTES_PER_PIXEL = 4;

	/**
	 * Each converter instance gets its own reference at construction; writeSample relies on it
	 * returning at least four components.
	 */
	private ColorSpace colorSpace = IccColorSpace.getCmykSpace();

	public CmykRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected void fillBytes(byte[] buffer)
	{
		byte[] src = ((DataBufferByte) getDataBuffer()).getData();
		final BufferedImage raw = getImage();
		// The bulk copy is used only for the whole image with no row gap; otherwise each row
		// copies 4*width bytes, starting from offset 4*x + y*4*imageWidth.
		if (this.x == 0 && this.y == 0 && this.width == raw.getWidth() && (this.height == raw.getHeight())
				&& this.rowGap == 0)
			System.arraycopy(src, 0, buffer, 0, src.length);
		else
		{
			// strip rect parts from each row
			int inRowLen = raw.getWidth() * BYTES_PER_PIXEL;
			int outRowLen = this.width * BYTES_PER_PIXEL;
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
		// Alpha is ignored, and each 8-bit channel is scaled into 0..1 as ColorSpace.fromRGB
		// expects.
		float[] raw = this.colorSpace.fromRGB(new float[] { (sample >> 16 & 0xFF) / 255f,
				(sample >> 8 & 0xFF) / 255f, (sample & 0xFF) / 255f });

		// Components are scaled to 0..255 and truncated, so 0.5 becomes 127, not 128.
		int c = (int) (raw[0] * 255f);
		int m = (int) (raw[1] * 255f);
		int y = (int) (raw[2] * 255f);
		int k = (int) (raw[3] * 255f);

		source.writeByte((byte) c);
		source.writeByte((byte) m);
		source.writeByte((byte) y);
		source.writeByte((byte) k);
	}

    @Override
	protected int mapSample(int sample)
	{
		return sample;
	}
}
