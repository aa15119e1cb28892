package com.aspose.slides.internal.blur;

/**
 Gaussian two-pass separable blur
 */
public class SeparableGaussianBlur
{
	/**
	 Creates Gaussian weight kernel
	 @param sigma blur radius the kernel size is derived from
	 @return kernel weights, centre weight being 1
	*/
	private static float[] createGaussianKernel(float sigma)
	{
		// Size is twice sigma rounded up, then forced odd so the kernel has a single centre tap;
		// sigma 2.5 gives 5, sigma 3 gives 6 then 7.
		int size = (int)Math.ceil(sigma * 2.0f);
		if (size % 2 == 0)
		{
			size++;
		}
		// (size + 1) / 2 is integer division before dividing by 3, so size 7 gives 4 / 3.0 = 1.33,
		// not 1.33 from a float half.
		float gaussianSigma = (size + 1) / 2 / 3.0f;

		float[] sig = new float[size];

		// Starts the offset at minus half the kernel so the middle element gets offset 0; for size
		// 5 the offsets run -2..2.
		int index = -(sig.length + 1) / 2 + 1;
		for (int i = 0; i < sig.length; i++, ++index)
		{
			if (index == 0)
			{
				// The centre is set to exactly 1, which matches exp(0) anyway.
				sig[i] = 1;
			}
			else
			{
				sig[i] = (float)Math.pow(Math.E, -(index * index / (2 * gaussianSigma * gaussianSigma)));
			}
		}

		return sig;
	}

	/**
	 
	 This is two-pass separable gaussian blur algorithm. First it collects
	 source pixels and applies horizontal gaussian weights to them and then
	 collects "intermediate" pixels and applies vertical gaussian weights

	 @param image pixels indexed as [x][y][channel], blurred in place
	 @param radiusX horizontal blur radius
	 @param radiusY vertical blur radius
	*/
	public static void blur(int[][][] image, float radiusX, float radiusY)
	{
		// Generate gaussian kernels based on radius
		float[] sigmaX = createGaussianKernel(radiusX);
		float[] sigmaY = createGaussianKernel(radiusY);

		// Blur horizontally
		int start = (1 + sigmaX.length) / 2 - 1;
		// Assumes a non-empty image; image[0] is read even when image.length is 0.
		for (int y = 0; y < image[0].length; y++)
		{
			// Fresh accumulators per row, so the pass reads only source pixels and never its own
			// partial output.
			int[][] arr = new int[image.length][4];
			for (int x = 0; x < image.length; x++)
			{
				float totalWeight = 0f;
				for (int i = 0; i < sigmaX.length; i++)
				{
					int k = x + i - start;
					// Taps falling outside the image are dropped; dividing by the summed weight
					// that remained keeps edge pixels from darkening.
					if (k >= 0 && k < image.length)
					{
						// The int += float compound assignment truncates after each tap, so
						// fractions are lost per tap, not once.
						arr[x][0] += image[k][y][0] * sigmaX[i];
						arr[x][1] += image[k][y][1] * sigmaX[i];
						arr[x][2] += image[k][y][2] * sigmaX[i];
						arr[x][3] += image[k][y][3] * sigmaX[i];
						totalWeight += sigmaX[i];
					}
				}
				// Getting average color of the pixel
				arr[x][0] /= totalWeight;
				arr[x][1] /= totalWeight;
				arr[x][2] /= totalWeight;
				arr[x][3] /= totalWeight;
			}

			for (int x = 0; x < image.length; x++)
			{
				// Replaces the pixel's channel array reference rather than copying values into it.
				image[x][y] = arr[x];
			}
		}

		// Blur vertically (the rest is the same as in the last step)
		start = (1 + sigmaY.length) / 2 - 1;
		for (int x = 0; x < image.length; x++)
		{
			// The vertical pass reads the already horizontally blurred pixels, which makes the two
			// passes one 2D blur.
			int[][] arr = new int[image[0].length][4];
			for (int y = 0; y < image[0].length; y++)
			{
				float totalWeight = 0f;
				for (int i = 0; i < sigmaY.length; i++)
				{
					int k = y + i - start;
					if (k >= 0 && k < image[0].length)
					{
						arr[y][0] += image[x][k][0] * sigmaY[i];
						arr[y][1] += image[x][k][1] * sigmaY[i];
						arr[y][2] += image[x][k][2] * sigmaY[i];
						arr[y][3] += image[x][k][3] * sigmaY[i];
						totalWeight += sigmaY[i];
					}
				}
				// Getting average color of the pixel
				arr[y][0] /= totalWeight;
				arr[y][1] /= totalWeight;
				arr[y][2] /= totalWeight;
				arr[y][3] /= totalWeight;
			}
			for (int y = 0; y < image[0].length; y++)
			{
				image[x][y] = arr[y];
			}

		}
	}
}
