/*
 * Builds normalized square Gaussian kernels and blurs a bitmap by direct 2-D convolution with such
 * a kernel. convolve copies the locked source pixels into a byte array and forms each interior
 * pixel as a kernel-weighted sum of its neighbourhood for all four channel bytes. It then applies
 * gain, bias and clamping, and copies the result into a new bitmap of the same size.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.interop.Marshal;
import com.aspose.imaging.internal.metafile.RasterData;

/**
 * Gaussian blur
 */
public final class GaussianBlur
{
	public static final double UNIT_WEIGHT = 1;
	public static final int ZERO_OFFSET = 0;

	private GaussianBlur()
	{
	}

	/**
	 * For odd length, offset is (length-1)/2, so the loops fill exactly length rows and columns.
	 * Example: length 3 and weight 1 give relative values 1 at the centre, 0.607 at the edges and
	 * 0.368 at the corners; their sum is 4.898, so the centre ends at about 0.204.
	 */
	public static double[][] gaussianKernel(int length, double weight)
	{
		double[][] result = new double[length][length];
		double scale = UNIT_WEIGHT;
		double sum = 0;
		int offset = length / 2;
		double distance;

		// calculating the Gaussian filter
		scale /= 2 * Math.PI * MathUtils.pow(weight, 2);

		for (int y = -offset; y <= offset; y++)
		{
			for (int x = -offset; x <= offset; x++)
			{
				distance = ((x * x) + (y * y)) / (2 * (weight * weight));
				result[y + offset][x + offset] = scale * MathUtils.exp(-distance);
				sum += result[y + offset][x + offset];
			}
		}

		// normalizing the kernel
		if (sum != 0 && Math.abs(sum) >= 1E-10)
		{
			// Below 1E-10 the raw values, still scaled by 1/(2π·weight²), are returned unchanged;
			// otherwise that scale cancels out here.
			sum = UNIT_WEIGHT / sum;
			for (int y = 0; y < length; y++)
			{
				for (int x = 0; x < length; x++)
				{
					result[y][x] = result[y][x] * sum;
				}
			}
		}

		return result;
	}

	public static Bitmap convolve(Bitmap source, double[][] kernel, float alphaMultiplier, double weight, int offset)
	{
		// read lock, 32 bpp ARGB
		RasterData srcData = source.lockRegion(new IntRect(0, 0, source.getWidth5(), source.getHeight4()),
				1, 2498570);
		byte[] origin = new byte[srcData.getStride() * srcData.getHeight()];
		byte[] dest = new byte[srcData.getStride() * srcData.getHeight()];
		Marshal.copy(srcData.getData(), origin, 0, origin.length);
		source.unlockRegion(srcData);
		// The radius comes from the first row, so kernel is read as square. Pixels within
		// kernelRadius of any edge are never written and stay zero in the output; a 5-wide kernel
		// leaves a 2-pixel border.
		int kernelRadius = (kernel[0].length - 1) / 2;
		int offsetY;
		int pos;
		double r;
		double g;
		double b;
		double a;

		for (int y = kernelRadius; y < source.getHeight4() - kernelRadius; y++) 
		{
			int xLimit = source.getWidth5() - kernelRadius;
			for (int x = kernelRadius; x < xLimit; x++)
			{
				r = 0;
				g = 0;
				b = 0;
				a = 0;
				// pos is the byte index of the pixel's first channel, with 4 bytes per pixel and
				// stride bytes per row, so k moves by rows and l by columns.
				pos = (y * srcData.getStride()) + x * 4;
				for (int k = -kernelRadius; k <= kernelRadius; k++)
				{
					for (int l = -kernelRadius; l <= kernelRadius; l++)
					{
						offsetY = pos + (l * 4) + (k * srcData.getStride());
						r += (origin[offsetY] & 0xFF) * kernel[k + kernelRadius][l + kernelRadius];
						g += (origin[offsetY + 1] & 0xFF) * kernel[k + kernelRadius][l + kernelRadius];
						b += (origin[offsetY + 2] & 0xFF) * kernel[k + kernelRadius][l + kernelRadius];
						a += (origin[offsetY + 3] & 0xFF) * kernel[k + kernelRadius][l + kernelRadius];
					}
				}

				// weight and offset act as a linear gain and bias on each sum; alphaMultiplier
				// then scales only the already clamped alpha value.
				r = weight * r + offset;
				g = weight * g + offset;
				b = weight * b + offset;
				a = weight * a + offset;

				r = r > 255 ? 255 : r < 0 ? 0 : r;
				g = g > 255 ? 255 : g < 0 ? 0 : g;
				b = b > 255 ? 255 : b < 0 ? 0 : b;
				a = a > 255 ? 255 : a < 0 ? 0 : a;

				dest[pos] = ValueConverter.toUnsignedByte(r);
				dest[pos + 1] = ValueConverter.toUnsignedByte(g);
				dest[pos + 2] = ValueConverter.toUnsignedByte(b);
				dest[pos + 3] = ValueConverter.toUnsignedByte(a * alphaMultiplier);
			}
		}

		Bitmap bm = new Bitmap(source.getWidth5(), source.getHeight4());
		// write lock, 32 bpp ARGB
		srcData = bm.lockRegion(new IntRect(0, 0, bm.getWidth5(), bm.getHeight4()),
				2, 2498570);
		Marshal.copy(dest, 0, srcData.getData(), dest.length);
		bm.unlockRegion(srcData);

		return bm;
	}
}
