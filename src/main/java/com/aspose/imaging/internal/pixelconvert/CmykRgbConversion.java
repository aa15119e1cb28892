package com.aspose.imaging.internal.pixelconvert;

import java.util.Arrays;

final class CmykRgbConversion {
	private CmykRgbConversion() {
	}

	/**
	 * Converts R, G, B components to C, M, Y, K.
	 * 
	 * @param rgb Input R, G, B components.
	 * @param cmyk Output C, M, Y, K components.
	 */
	static void rgbToCmyk(final int[] rgb, final int[] cmyk) {
		// k is 255 minus the brightest channel. For example, RGB (200, 100, 50) gives k = 55.
		final int k = Math.min(Math.min(255 - rgb[2], 255 - rgb[1]), 255 - rgb[0]);
		// k = 255 means pure black. That case skips the division, which would otherwise divide by
		// zero.
		if (k < 255) {
			final int c = (255 * (255 - rgb[0] - k) / (255 - k));
			final int m = (255 * (255 - rgb[1] - k) / (255 - k));
			final int y = (255 * (255 - rgb[2] - k) / (255 - k));
			cmyk[0] = c;
			cmyk[1] = m;
			cmyk[2] = y;
			cmyk[3] = k;
		} else {
			Arrays.fill(cmyk, 0, 3, 0);
			cmyk[3] = k;
		}
	}

	/**
	 * Converts C, M, Y, K components to R, G, B.
	 * 
	 * @param cmyk Input C, M, Y, K components.
	 * @param rgb Output R, G, B components.
	 */
	static void cmykToRgb(final int[] cmyk, final int[] rgb) {
		// Rounds (255-c)(255-k)/255 to nearest, with a remainder above 127 rounding up. For
		// example, c=0 and k=128 give 32385 / 255 = 127.
		rgb[0] = (255 - cmyk[0]) * (255 - cmyk[3]);
		int rem = (rgb[0] % 255);
		rgb[0] = (rgb[0] / 255) + ((rem > 127) ? 1 : 0);
		rgb[1] = (255 - cmyk[1]) * (255 - cmyk[3]);
		rem = (rgb[1] % 255);
		rgb[1] = (rgb[1] / 255) + ((rem > 127) ? 1 : 0);
		rgb[2] = (255 - cmyk[2]) * (255 - cmyk[3]);
		rem = (rgb[2] % 255);
		rgb[2] = (rgb[2] / 255) + ((rem > 127) ? 1 : 0);
	}
}
