/*
 * Converts between a 1-bit-per-pixel raster and a packed bilevel byte buffer, and thresholds ARGB
 * colors to black or white. When the locked rectangle starts on a byte boundary, fillBytes copies
 * the packed rows directly; otherwise it walks the pixels through the iterator and writes each
 * sample. mapSample picks each pixel's bit from the channel average combined with a dark-color
 * test.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelio.BitBuffer;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelIterator;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class BilevelRowConverter extends RasterLoaderBase
{
	private static final byte BLACK = 0;
	private static final byte WHITE = 1;
	/**
	 * An average must exceed 127 to count as light; exactly 127 stays black.
	 */
	private static final int THRESHOLD = 0x7F;

	/**
	 * Weights applied to linearized channels; they sum to exactly 1.0, so linear white (1, 1, 1)
	 * maps to 1.0.
	 */
	private final double LUMA_RED = 0.212655;
	private final double LUMA_GREEN = 0.715158;
	private final double LUMA_BLUE = 0.072187;

	public BilevelRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected void fillBytes(final byte[] buffer)
	{
		// With x a multiple of 8 the first pixel is the high bit of a source byte, so whole bytes
		// can be copied without shifting.
		if (x % 8 == 0)
			// input area starts on the byte boundary
			copyPackedRows(buffer, x, y, width, height);
		else
		{
			// input area starts somewhere within a byte -- have to unpack
			final WritableRaster raster = getRaster();
			createIterator(buffer).forEach(new PixelIterator.PixelVisitor()
			{
				@Override
				public void visit( int outColumn,  int outLine,
						 int inColumn, int inLine,
						final OutputBuffer writer)
				{
					// Band 0 holds the single bit sample of the pixel at the input coordinates.
					int sample = raster.getSample(inColumn, inLine, 0);
					writeSample(sample, writer);
				}
			});
		}
	}

	private void copyPackedRows(byte[] buffer, int x, int y, int w, int h)
	{
		byte[] srcData = ((DataBufferByte) getDataBuffer()).getData();
		// Source rows are padded to whole bytes, so an image 10 pixels wide uses 2 bytes per row.
		int srcRowLen = (int) Math.ceil(getImage().getWidth() / 8f);
		int destRowLen = (int) Math.ceil(w / 8f);
		int padBits = w % 8;

		int src = x / 8 + y * srcRowLen;
		int dest = 0;

		for (int line = 0; line < h; line++)
		{
			if (padBits == 0)
				System.arraycopy(srcData, src, buffer, dest, destRowLen); // row ends on a byte boundary
			else
			{
				System.arraycopy(srcData, src, buffer, dest, destRowLen - 1); // copy whole bytes
				// For w 13, destRowLen is 2 and padBits 5, so one byte is copied whole and the
				// last is masked with 0xF8, keeping its five high (leftmost) pixel bits and
				// clearing the bits past the rectangle.
				buffer[dest + destRowLen - 1] = (byte) (srcData[src + destRowLen - 1] & (0xFF << (8 - padBits) & 0xFF)); // copy the tail bits
			}
			src += srcRowLen;
			dest += rowGap + destRowLen; // move over the alignment gap
		}
	}

	@Override
	protected OutputBuffer createReader(byte[] source)
	{
		return new BitBuffer(width, rowGap, source);
	}

	@Override
	protected void writeSample(int value, OutputBuffer source)
	{
		source.writeByte((byte) value);
	}

	private boolean isBlackPixel(int clr)
	{
		int r = clr >> 16 & 0xFF;
		int g = clr >> 8 & 0xFF;
		int b = clr & 0xFF;

		// Allow some light color combinations to be recognized as
		// dark (black).
		return matchesDarkPattern(r, g, b);
	}

	/**
	 * True when the smallest channel is below 0x60, the middle one below 0x80 and the largest
	 * below 0xB0; the six clauses cover every assignment of these limits to the three channels.
	 */
	private boolean matchesDarkPattern(int r, int g, int b)
	{
		return r < 0xB0 && g < 0x80 && b < 0x60
				|| r < 0xB0 && g < 0x60 && b < 0x80
				|| b < 0xB0 && g < 0x80 && r < 0x60
				|| b < 0xB0 && g < 0x60 && r < 0x80
				|| g < 0xB0 && r < 0x80 && b < 0x60
				|| g < 0xB0 && r < 0x60 && b < 0x80;
	}

	private float averageLuma(int clr)
	{
		int r = clr >> 16 & 0xFF;
		int g = clr >> 8 & 0xFF;
		int b = clr & 0xFF;
		return averageOf(r, g, b);
	}

	private float averageOf(int r, int g, int b)
	{
		// Float division keeps the fraction, so (10, 20, 31) averages 20.33 rather than 20.
		return (float) (r + g + b) / 3;
	}

    @Override
	protected int mapSample(int sample)
	{
		// threshold the channel average, dark color combinations stay black
		int r = sample >> 16 & 0xFF;
		int g = sample >> 8 & 0xFF;
		int b = sample & 0xFF;

		// Example: (175, 127, 95) averages 132.3, above 127, but matches the dark pattern, so it
		// becomes BLACK; (200, 200, 200) averages 200 and matches no clause, so it becomes WHITE.
		return averageOf(r, g, b) > THRESHOLD && !matchesDarkPattern(r, g, b) ? WHITE : BLACK;
	}

	// RGB->Gray luminance
	private int toLuminance(int r, int g, int b)
	{
		double bright = LUMA_RED * linearize(r) + LUMA_GREEN * linearize(g) + LUMA_BLUE * linearize(b);
		return encodeSrgb(bright);
	}

	private double linearize(int x)
	{
		double xl = x / 255.0;
		// Standard sRGB decoding from 0..255 to linear light: a linear segment up to 0.04045 and
		// the 2.4 power curve above it.
		return xl <= 0.04045 ? xl / 12.92 : Math.pow((xl + 0.055) / 1.055, 2.4);
	}

	private int encodeSrgb(double x)
	{
		double gg = x <= 0.0031308 ? 12.92 : 1.055 * Math.pow(x, 1 / 2.4) - 0.055;
		return (int) (gg * 255 + 0.5);
	}
}
