package com.aspose.imaging.internal.fourier;

/**
 * Converts a packed RGB pixel to a complex number whose real part
 * is the average of the red, green and blue channels.
 */
public final class PixelToComplex
{
	public static ComplexNumber fromRgb(final int pixel)
	{

		// Integer average of the R, G and B bytes; alpha is ignored. For example 0x00FF8000 gives
		// (255+128+0)/3 = 127.
		int value = (((((pixel >> 16) & 255) + ((pixel >> 8) & 255)) + (pixel & 255)) / 3) & 255;

		return new ComplexNumber(value, 0.0);
	}

	private PixelToComplex()
	{
	}

}
