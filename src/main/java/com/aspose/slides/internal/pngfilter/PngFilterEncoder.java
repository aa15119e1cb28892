/*
 * Applies PNG scanline filtering to pixel bytes laid out as rows of rowStride bytes. Each filtered
 * row goes to the next ScanlineEncoder as a one-row rectangle. Every filtered row is rowStride+1
 * bytes: a leading filter type from 0 to 4, then the filtered bytes. filterType fixes one filter
 * for all rows, or with 5 chooses per row, and bytesPerPixel sets how far back the left neighbour
 * lies.
 */
package com.aspose.slides.internal.pngfilter;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.imaging.ScanlineEncoder;

public class PngFilterEncoder implements ScanlineEncoder
{
	private final ScanlineEncoder next;
	private final int rowCount, bytesPerPixel;
	private final int filterType;
	private final int rowStride;

	public PngFilterEncoder(ScanlineEncoder ls, int rowStride, int rc, int bpp, int filterType)
	{
		this.next = ls;
		this.rowStride = rowStride;
		this.rowCount = rc;
		this.bytesPerPixel = bpp;
		this.filterType = filterType;
	}

	@Override
	public void encode(Rectangle2 bounds, byte[] pixels, Point2 before, Point2 after)
	{
		// When rowCount differs from the bounds height, row 0 is sent with filter type 0 and only
		// rows from 1 on use the configured filter; otherwise every row does. Either way pixels
		// must hold height times rowStride bytes.
		if (rowCount != bounds.getHeight())
		{
			byte[] r1 = noneFilter(pixels, 0);
			next.encode(new Rectangle2(0, 0, rowStride, 1), r1, before.copy(), after.copy());
			for (int i = 1; i < bounds.getHeight(); i++)
			{
				byte[] r = applyFilter(pixels, i);
				next.encode(new Rectangle2(0, i, rowStride, 1), r, before.copy(), after.copy());
			}
		}
		else
		{
			for (int i = 0; i < bounds.getHeight(); i++)
			{
				byte[] r = applyFilter(pixels, i);
				next.encode(new Rectangle2(0, i, rowStride, 1), r, before.copy(), after.copy());
			}
		}
	}

	private byte[] selectBestFilter(byte[] pixels, int index)
	{
		byte[][] filtered = new byte[5][];
		filtered[0] = noneFilter(pixels, index);
		filtered[1] = subFilter(pixels, index);
		filtered[2] = upFilter(pixels, index);
		filtered[3] = averageFilter(pixels, index);
		filtered[3] = paethFilter(pixels, index);
		// Each candidate is scored by the sum of its unsigned filtered bytes, skipping the type
		// byte, and the lowest wins; ties keep the earlier candidate, so index 0 wins when all are
		// equal.
		int sum = 0;
		int fmin = 0;
		for (int i = 1; i < filtered[0].length; i++)
		{
			sum += filtered[0][i] & 0xFF;
		}
		for (int f = 1; f < 4; f++)
		{
			int nsum = 0;
			for (int i = 1; i < filtered[f].length; i++)
			{
				nsum += filtered[f][i] & 0xFF;
			}
			if (nsum < sum)
			{
				sum = nsum;
				fmin = f;
			}
		}
		return filtered[fmin];
	}

	private byte[] averageFilter(byte[] pixels, int index)
	{
		int rowStride = this.rowStride;
		int bytesPerPixel = this.bytesPerPixel;
		byte[] filtered = new byte[rowStride + 1];
		filtered[0] = 3;
		if (index == 0)
		{
			// On row 0 the row above counts as zero, so the first pixel is copied and the
			// remaining bytes subtract half the left byte.
			System.arraycopy(pixels, 0, filtered, 1, bytesPerPixel);
			for (int i = bytesPerPixel; i < rowStride; i++)
			{
				filtered[i + 1] = (byte)((pixels[i] & 0xFF) - (pixels[i - bytesPerPixel] & 0xFF) / 2);
			}
		}
		else
		{
			for (int i = 0; i < bytesPerPixel; i++)
			{
				// Later rows subtract the floored mean of left and above: with current 100, left
				// 40 and above 60, the stored byte is 100 - 50 = 50. The first pixel has no left
				// neighbour, so it subtracts only half of the byte above.
				filtered[i + 1] = (byte)((pixels[rowStride * index + i] & 0xFF) - ((pixels[rowStride * (index - 1) + i] & 0xFF) / 2));
			}
			for (int i = bytesPerPixel; i < rowStride; i++)
			{
				filtered[i + 1] = (byte)((pixels[rowStride * index + i] & 0xFF) -
				((pixels[rowStride * index + i - bytesPerPixel] & 0xFF) +
				(pixels[rowStride * (index - 1) + i] & 0xFF)) / 2);
			}
		}
		return filtered;
	}

	private byte[] applyFilter(byte[] pixels, int index)
	{
		switch (filterType)
		{
			case 0:
			{
				return noneFilter(pixels, index);
			}
			case 1:
			{
				return subFilter(pixels, index);
			}
			case 2:
			{
				return upFilter(pixels, index);
			}
			case 3:
			{
				return averageFilter(pixels, index);
			}
			case 4:
			{
				return paethFilter(pixels, index);
			}
			case 5:
			{
				return selectBestFilter(pixels, index);
			}
		}
		// Reached for any filterType outside 0-5, on the first row that is filtered.
		throw new ArgumentOutOfRangeException();
	}

	private byte[] noneFilter(byte[] pixels, int index)
	{
		final int rowStride = this.rowStride;
		byte[] filtered = new byte[rowStride + 1];
		// Type 0 copies the row unchanged after the type byte.
		System.arraycopy(pixels, rowStride * index, filtered, 1, rowStride);
		filtered[0] = 0;
		return filtered;
	}

	private byte[] paethFilter(byte[] pixels, int index)
	{
		int rowStride = this.rowStride;
		int bytesPerPixel = this.bytesPerPixel;
		byte[] filtered = new byte[rowStride + 1];
		filtered[0] = 4;
		if (index == 0)
		{
			// On row 0 the above and upper-left bytes are zero, as is the left byte for the first
			// pixel.
			for (int i = 0; i < bytesPerPixel; i++)
			{
				filtered[i + 1] = (byte)((pixels[i] & 0xFF) - (PaethPredictor.predict((byte)0, (byte)0, (byte)0) & 0xFF));
			}
			for (int i = bytesPerPixel; i < rowStride; i++)
			{
				byte a = pixels[index * rowStride + i - bytesPerPixel];
				filtered[i + 1] = (byte)((pixels[i] & 0xFF) - (PaethPredictor.predict(a, (byte)0, (byte)0) & 0xFF));
			}
		}
		else
		{
			byte b;
			// For the first pixel of later rows, only the byte above is non-zero in the
			// prediction.
			for (int i = 0; i < bytesPerPixel; i++)
			{
				b = pixels[(index - 1) * rowStride + i];
				filtered[i + 1] = (byte)((pixels[rowStride * index + i] & 0xFF) - ((PaethPredictor.predict((byte)0, b, (byte)0) & 0xFF)));
			}
			for (int i = bytesPerPixel; i < rowStride; i++)
			{
				byte a = pixels[index * rowStride + i - bytesPerPixel];
				b = pixels[(index - 1) * rowStride + i];
				byte c = pixels[(index - 1) * rowStride + i - bytesPerPixel];
				// The subtraction uses unsigned values and wraps to a byte, giving the modulo-256
				// difference that PNG filters store.
				filtered[i + 1] = (byte)((pixels[index * rowStride + i] & 0xFF) - ((PaethPredictor.predict(a, b, c) & 0xFF)));
			}
		}
		return filtered;
	}

	private byte[] subFilter(byte[] pixels, int index)
	{
		int width = this.rowStride;
		int bpp = this.bytesPerPixel;
		byte[] r = new byte[width + 1];
		for (int i = 0; i < bpp; i++)
		{
			r[i + 1] = pixels[width * index + i];
		}
		// Each byte has the byte bytesPerPixel earlier subtracted; with bpp 3, bytes 10 20 30 15
		// 25 35 become 10 20 30 5 5 5.
		for (int i = bpp; i < width; i++)
		{
			r[i + 1] = (byte)((pixels[width * index + i] & 0xFF) - (pixels[width * index + i - bpp] & 0xFF));
		}
		r[0] = 1;
		return r;
	}

	private byte[] upFilter(byte[] pixels, int index)
	{
		int width = this.rowStride;
		byte[] r = new byte[width + 1];
		r[0] = 2;
		// Each byte has the byte directly above subtracted; row 0 has no row above, so it is
		// copied raw.
		if (index != 0)
		{
			for (int i = 0; i < width; i++)
			{
				r[i + 1] = (byte)((pixels[i + width * index] & 0xFF) - (pixels[i + width * (index - 1)] & 0xFF));
			}
		}
		else
		{
			System.arraycopy(pixels, width * index, r, 1, width);
		}
		return r;
	}
}
