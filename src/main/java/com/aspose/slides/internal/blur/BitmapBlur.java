/*
 * Blurs a 24- or 32-bit bitmap in place with repeated box blurs whose widths are chosen so that
 * together they approximate a Gaussian. blur locks the whole bitmap and splits its bytes into four
 * int planes. It hands them to blurIterations, which runs up to five boxBlur passes that alternate
 * between two sets of planes. Each boxBlur does a horizontal and then a vertical sliding-window
 * mean. blur then takes the set that holds the last pass, clamps it to bytes, writes it back and
 * unlocks.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

/**
 This class implements the following paper
 by Peter Kovesi.
 Fast almost-Gaussian filtering.
*/
public class BitmapBlur
{
	/**
	 * blurRadius is the Gaussian sigma given to computeBoxSizes, and blurringIteration is the
	 * number of box passes, of which at most five run.
	 */
	public static void blur(Bitmap bitmap, double blurRadius, int blurringIteration)
	{

		if (bitmap == null)
		{
			throw new ArgumentNullException("bitmap cannot null.");
		}
		if (blurRadius < 0)
		{
			throw new ArgumentException("blurRadius cannot be negative.");
		}
		if (blurringIteration <= 0)
		{
			throw new ArgumentException("blurringIteration cannot be zero or negative.");
		}

		// Only the two pixel formats named in the message are accepted, because the byte loops
		// below assume 3 or 4 bytes per pixel in blue, green, red, alpha order.
		if (bitmap.getPixelFormat() != 2498570 && bitmap.getPixelFormat() != 137224)
		{
			throw new ArgumentException("bitmap should have PixelFormat:Format32bppArgb or Format24bppRgb.");
		}

		// A zero radius or an empty bitmap returns without locking, so the pixels stay unchanged.
		if (blurRadius > 0 && bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
		{
			// Formats of 32 bits or more carry a fourth byte per pixel; for 24-bit input the alpha
			// plane stays all zero and is never written back.
			boolean hasAlpha = ImageTypes.getPixelFormatSize(bitmap.getPixelFormat()) >= 32;
			int length = bitmap.getWidth() * bitmap.getHeight();

			byte[] pixelBuffer;

			int alpha[] = new int[length];
			int red[] = new int[length];
			int green[] = new int[length];
			int blu[] = new int[length];

			BitmapData bitmapData =
				bitmap.lockBits(new IntRectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()),
						3,
						bitmap.getPixelFormat());
			// The sign of the stride is dropped, so stride times height gives the byte count of
			// the locked rows.
			int stride = MathHelper.abs(bitmapData.getStride());
			int byteLength = stride * bitmap.getHeight();
			pixelBuffer = new byte[byteLength];
			// Pixels are edited in this private copy, which is written back to the locked buffer
			// before unlockBits.
			java.lang.System.arraycopy(((byte[])bitmapData.getPixelBuffer().getData().getArray()), 0, pixelBuffer, 0, byteLength);

			int byteIndex = 0;
			// Walks bytes as B, G, R(, A) per pixel; each row starts at its stride offset, so
			// per-row padding is skipped.
			for (int pixelIndex = 0; pixelIndex < length; pixelIndex++)
			{
				if (pixelIndex % bitmap.getWidth() == 0)
				{
					// At the first pixel of each row the byte cursor jumps to row times stride;
					// for example, width 3 and stride 12 put pixel 3 at byte 12.
					byteIndex = pixelIndex / bitmap.getWidth() * stride;
				}
				blu[pixelIndex] = pixelBuffer[byteIndex++] & 0xff;
				green[pixelIndex] = pixelBuffer[byteIndex++] & 0xff;
				red[pixelIndex] = pixelBuffer[byteIndex++] & 0xff;
				if (hasAlpha)
				{
				   //alpha ~ 3
					alpha[pixelIndex] = pixelBuffer[byteIndex++] & 0xff;
				}
			}

			int[] newalpha = new int[red.length];
			int[] newred = new int[red.length];
			int[] newgreen = new int[green.length];
			int[] newblue = new int[blu.length];

			int[] boxSizes = computeBoxSizes(blurRadius, blurringIteration);

			int[][] bitmaps = { alpha, red, green, blu };
			int[][] dest = { newalpha, newred, newgreen, newblue };

			BitmapBlur.blurIterations(
				bitmaps,
				dest,
				bitmap.getWidth(),
				bitmap.getHeight(),
				blurRadius,
				blurringIteration,
				boxSizes);

			// Odd-numbered passes end in dest and even ones in bitmaps, so 2 or 4 passes leave the
			// result in bitmaps, while 1, 3, or five or more passes end in dest, since no more
			// than five ever run.
			int[][] result = (blurringIteration % 2 == 0 && blurringIteration < 5) ? bitmaps : dest;
			alpha = result[0];
			red = result[1];
			green = result[2];
			blu = result[3];
			byteIndex = 0;
			// Values are clamped to 0..255 before the byte cast, which would otherwise wrap, and
			// they are written in the same row layout they were read from.
			for (int pixelIndex = 0; pixelIndex < length; pixelIndex++)
			{
				if (pixelIndex % bitmap.getWidth() == 0)
				{
					byteIndex = pixelIndex / bitmap.getWidth() * stride;
				}
				//blue ~ 0
				pixelBuffer[byteIndex++] = (byte)(blu[pixelIndex] > 255 ? 255 : (blu[pixelIndex] < 0 ? 0 : blu[pixelIndex]));

				pixelBuffer[byteIndex++] = (byte)(green[pixelIndex] > 255 ? 255 : (green[pixelIndex] < 0 ? 0 : green[pixelIndex]));

				pixelBuffer[byteIndex++] = (byte)(red[pixelIndex] > 255 ? 255 : (red[pixelIndex] < 0 ? 0 : red[pixelIndex]));
				if (hasAlpha)
				{
					//alpha ~ 3
					pixelBuffer[byteIndex++] = (byte)(alpha[pixelIndex] > 255 ? 255 : (alpha[pixelIndex] < 0 ? 0 : alpha[pixelIndex]));
				}
			}
			// The copy back has to come before unlockBits, which releases the locked buffer.
			java.lang.System.arraycopy(pixelBuffer, 0, ((byte[])bitmapData.getPixelBuffer().getData().getArray()), 0, byteLength);
			bitmap.unlockBits(bitmapData);
		}
	}

	/**
	 * Runs min(blurringIteration, 5) box passes, and pass k uses radius (boxSizes[k]-1)/2, so size
	 * 7 gives radius 3; boxSizes needs at least that many entries. The arrays inside both outer
	 * arrays get replaced, so the caller must read the result from the set the last pass wrote.
	 */
	public static void blurIterations(
		int[][] bitmaps,
		int[][] dest,
		int width, int height,
		double blurRadius,
		int blurringIteration,
		int[] boxSizes)
	{
		if (blurRadius < 0)
		{
			throw new ArgumentException("blurRadius cannot be negative.");
		}
		if (blurringIteration <= 0)
		{
			throw new ArgumentException("blurringIteration cannot be zero or negative.");
		}

		if (blurRadius > 0)
		{
			if (blurringIteration >= 1)
			{
				boxBlur(bitmaps, dest, width, height, (boxSizes[0] - 1) / 2);
			}
			if (blurringIteration >= 2)
			{
				boxBlur(dest, bitmaps, width, height, (boxSizes[1] - 1) / 2);
			}
			if (blurringIteration >= 3)
			{
				boxBlur(bitmaps, dest, width, height, (boxSizes[2] - 1) / 2);
			}
			if (blurringIteration >= 4)
			{
				boxBlur(dest, bitmaps, width, height, (boxSizes[3] - 1) / 2);
			}
			if (blurringIteration >= 5)
			{
				boxBlur(bitmaps, dest, width, height, (boxSizes[4] - 1) / 2);
			}
		}
	}

	/**
	 * Copies the source planes into dest, runs the horizontal pass from dest into bitmaps, which
	 * overwrites the input, and then the vertical pass from bitmaps into dest, so the 2D result
	 * ends in dest. Each plane must hold width*height values.
	 */
	private static void boxBlur(
		int[][] bitmaps,
		int[][] dest,
		int width,
		int height,
		int radius)
	{
		for (int i = 0; i < bitmaps.length; i++)
		{
			dest[i] = bitmaps[i].clone();
		}
		blurHorizontal(dest, bitmaps, width, height, radius);
		blurVertical(bitmaps, dest, width, height, radius);
	}

	private static void blurHorizontal(int[][] bitmaps, int[][] dest, int width, int height, int radius)
	{
		// iarr is the reciprocal of the window width 2*radius+1; each output is the window sum
		// times iarr plus 0.5, truncated, which rounds to nearest for non-negative sums.
		double iarr = 1.0 / (radius + radius + 1);
		int tx;
		int ti;
		for (int i = 0; i < height; i++)
		{
			// each row
			tx = ti = i * width;
			int val = ti + radius;
			int left = bitmaps[0][ti];
			int left2 = bitmaps[1][ti];
			int left3 = bitmaps[2][ti];
			int left4 = bitmaps[3][ti];
			int right = bitmaps[0][ti + width - 1];
			int right2 = bitmaps[1][ti + width - 1];
			int right3 = bitmaps[2][ti + width - 1];
			int right4 = bitmaps[3][ti + width - 1];
			// The running sum starts as radius+1 copies of the first pixel plus the first radius
			// pixels, so pixels left of the row count as copies of the first one.
			int val2 = (radius + 1) * left;
			int val3 = (radius + 1) * left2;
			int val4 = (radius + 1) * left3;
			int val5 = (radius + 1) * left4;

			for (int j = 0; j < radius; j++)
			{
				val2 += bitmaps[0][ti + j];
				val3 += bitmaps[1][ti + j];
				val4 += bitmaps[2][ti + j];
				val5 += bitmaps[3][ti + j];
			}

			// Example with radius 1 and row 10,20,30: the sum starts at 30, adding 20 minus 10
			// gives 40 and output 13, and the next step gives 60 and output 20; the right-edge
			// loop then adds 30 minus 10 for 80 and output 27.
			for (int j = 0; j <= radius; j++)
			{
				val2 += bitmaps[0][val] - left;
				val3 += bitmaps[1][val] - left2;
				val4 += bitmaps[2][val] - left3;
				val5 += bitmaps[3][val] - left4;
				val++;
				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);
				ti++;
			}
			// In the interior the pixel entering at val is added and the one leaving at tx is
			// removed, which keeps the window at 2*radius+1 pixels.
			for (int j = radius + 1; j < width - radius; j++)
			{
				val2 += bitmaps[0][val] - bitmaps[0][tx];
				val3 += bitmaps[1][val] - bitmaps[1][tx];
				val4 += bitmaps[2][val] - bitmaps[2][tx];
				val5 += bitmaps[3][val] - bitmaps[3][tx];
				val++;
				tx++;
				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);
				ti++;
			}
			// Beyond the right edge the last pixel of the row stands in for the missing
			// neighbours.
			for (int j = width - radius; j < width; j++)
			{
				val2 += right - bitmaps[0][tx];
				val3 += right2 - bitmaps[1][tx];
				val4 += right3 - bitmaps[2][tx];
				val5 += right4 - bitmaps[3][tx];
				tx++;
				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);
				ti++;
			}
		}
	}



	/**
	 * The same sliding-window mean as blurHorizontal, but down each column in steps of width; li
	 * trails the window as tx does, and the bottom pixel replaces rows past the end.
	 */
	private static void blurVertical(int[][] bitmaps, int[][] dest, int width, int height, int radius)
	{
		double iarr = 1.0 / (radius + radius + 1);
		int ti;
		int i;
		for (i = 0; i < width; i++)
		{
			// each col
			ti = i;
			int li = ti;
			int val = ti + radius * width;

			int left = bitmaps[0][ti];
			int left2 = bitmaps[1][ti];
			int left3 = bitmaps[2][ti];
			int left4 = bitmaps[3][ti];
			int right = bitmaps[0][ti + width * (height - 1)];
			int right2 = bitmaps[1][ti + width * (height - 1)];
			int right3 = bitmaps[2][ti + width * (height - 1)];
			int right4 = bitmaps[3][ti + width * (height - 1)];
			int val2 = (radius + 1) * left;
			int val3 = (radius + 1) * left2;
			int val4 = (radius + 1) * left3;
			int val5 = (radius + 1) * left4;

			for (int j = 0; j < radius; j++)
			{
				val2 += bitmaps[0][ti + j * width];
				val3 += bitmaps[1][ti + j * width];
				val4 += bitmaps[2][ti + j * width];
				val5 += bitmaps[3][ti + j * width];
			}

			for (int j = 0; j <= radius; j++)
			{
				val2 += bitmaps[0][val] - left;
				val3 += bitmaps[1][val] - left2;
				val4 += bitmaps[2][val] - left3;
				val5 += bitmaps[3][val] - left4;

				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);

				val += width;
				ti += width;
			}
			for (int j = radius + 1; j < height - radius; j++)
			{
				val2 += bitmaps[0][val] - bitmaps[0][li];
				val3 += bitmaps[1][val] - bitmaps[1][li];
				val4 += bitmaps[2][val] - bitmaps[2][li];
				val5 += bitmaps[3][val] - bitmaps[3][li];

				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);

				li += width;
				val += width;
				ti += width;
			}
			for (int j = height - radius; j < height; j++)
			{
				val2 += right - bitmaps[0][li];
				val3 += right2 - bitmaps[1][li];
				val4 += right3 - bitmaps[2][li];
				val5 += right4 - bitmaps[3][li];

				dest[0][ti] = (int)(val2 * iarr + 0.5);
				dest[1][ti] = (int)(val3 * iarr + 0.5);
				dest[2][ti] = (int)(val4 * iarr + 0.5);
				dest[3][ti] = (int)(val5 * iarr + 0.5);

				li += width;
				ti += width;
			}
		}
	}

	// Box sizes for n successive box blurs approximating a Gaussian of the given sigma
	private static int[] computeBoxSizes(double sigma, int n)
	{
		// The ideal box width is sqrt(12*sigma^2/n + 1), floored and made odd to give wl; wu is
		// the next odd width.
		int wl = TypeChecks.castToInt32(MathHelper.floor(MathHelper.sqrt((12 * sigma * sigma / n) + 1)), 14);

		if (wl % 2 == 0)
		{
			wl--;
		}
		int wu = wl + 2;

		// m is the number of passes that use wl, chosen so that the summed box variances come
		// closest to sigma squared. For sigma 3 and n 3: sqrt(37) is about 6.08, so wl is 5 and wu
		// is 7, and m is -36 / -24 = 1.5, rounded to even as 2, giving sizes 5, 5, 7.
		double m = MathHelper.roundToEven((12 * sigma * sigma - n * wl * wl - 4 * n * wl - 3 * n)
								/ (-4 * wl - 4));

		int[] sizes = new int[n];
		for (int i = 0; i < n; i++)
		{
			sizes[i] = i < m ? wl : wu;
		}
		return sizes;
	}
}
