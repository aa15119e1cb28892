/*
 * Rebuilds pixels with 16 bits per channel whose samples are stored as differences from the
 * previous pixel in the row, and emits 64-bit values with alpha fixed at 0xFFFF. The running red,
 * green and blue sums persist between convertPixels and skipPixels calls within a row, so segments
 * must be fed in column order. startRow sets the sums to zero before each row.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Rgb16DeltaPredictor extends PixelRowConverter
{
	private final int pixelStride7;
	private final boolean littleEndian;
	private int redSum;
	private int greenSum;
	private int blueSum;

	public Rgb16DeltaPredictor(int bitsPerPixel, int width, int height, Rectangle clip, int byteOrder)
	{
		super(bitsPerPixel, width, height, clip.Clone());
		this.pixelStride7 = bitsPerPixel / 8;
		// True only when byteOrder equals 18761; it selects the byte order used to assemble each
		// 16-bit delta.
		this.littleEndian = byteOrder == 18761;
	}

	@Override
    protected void convertPixels(Object dest, int[] destIdx, ByteStore src, int srcIdx, int columnOffset, int pixelCount)
	{
		long[] d = ValueConverter.checkedCast(dest, long[].class);
		int r = redSum;
		int g = greenSum;
		int b = blueSum;
		int stride = pixelStride7;
		boolean be = littleEndian;
		for (int i = 0; i < pixelCount; i++)
		{
			int dr;
			int dg;
			int db;
			// When littleEndian is false the first byte of each pair is the high byte, so bytes
			// 0x01, 0x02 give 258; otherwise they give 513.
			if (!be)
			{
				dr = (((src.get(srcIdx) & 255) << 8) | (src.get(srcIdx + 1) & 255));
				dg = (((src.get(srcIdx + 2) & 255) << 8) | (src.get(srcIdx + 3) & 255));
				db = (((src.get(srcIdx + 4) & 255) << 8) | (src.get(srcIdx + 5) & 255));
			}
			else
			{
				dr = (((src.get(srcIdx + 1) & 255) << 8) | (src.get(srcIdx) & 255));
				dg = (((src.get(srcIdx + 3) & 255) << 8) | (src.get(srcIdx + 2) & 255));
				db = (((src.get(srcIdx + 5) & 255) << 8) | (src.get(srcIdx + 4) & 255));
			}
			// The sums wrap modulo 65536: a sum of 65530 plus a delta of 10 gives 4.
			r = (r + dr) & 65535;
			g = (g + dg) & 65535;
			b = (b + db) & 65535;
			// Alpha, red, green and blue occupy 16-bit fields from the top of the long downward.
			d[destIdx[0]++] = ((long)0xFFFF << 48) | ((long)r << 32) | ((long)g << 16) | (long)b;
			srcIdx += stride;
		}

		redSum = r;
		greenSum = g;
		blueSum = b;
	}

	@Override
    protected void skipPixels(ByteStore src, int srcIdx, int destIdx, int pixelCount)
	{
		boolean be = littleEndian;
		int r = redSum;
		int g = greenSum;
		int b = blueSum;
		int stride = pixelStride7;
		// Skipped pixels still advance the sums without writing output, so pixels decoded after
		// the skip stay correct.
		for (int i = 0; i < pixelCount; i++)
		{
			int dr;
			int dg;
			int db;
			if (!be)
			{
				dr = (((src.get(srcIdx) & 255) << 8) | (src.get(srcIdx + 1) & 255));
				dg = (((src.get(srcIdx + 2) & 255) << 8) | (src.get(srcIdx + 3) & 255));
				db = (((src.get(srcIdx + 4) & 255) << 8) | (src.get(srcIdx + 5) & 255));
			}
			else
			{
				dr = (((src.get(srcIdx + 1) & 255) << 8) | (src.get(srcIdx) & 255));
				dg = (((src.get(srcIdx + 3) & 255) << 8) | (src.get(srcIdx + 2) & 255));
				db = (((src.get(srcIdx + 5) & 255) << 8) | (src.get(srcIdx + 4) & 255));
			}

			r = (r + dr) & 65535;
			g = (g + dg) & 65535;
			b = (b + db) & 65535;
			srcIdx += stride;
		}

		redSum = r;
		greenSum = g;
		blueSum = b;
	}

	@Override
    protected void startRow()
	{
		redSum = 0;
		greenSum = 0;
		blueSum = 0;
	}
}
