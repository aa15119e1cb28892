/*
 * Converts packed RGB pixel rows into four bytes per pixel in the YCCK layout. Each pixel goes
 * through the profile-based ColorTransform to CMYK, the inverted C, M and Y values are fed as R, G
 * and B into YCbCr equations, and all four results are inverted again before storage. Unlike the
 * CMYK converter, a transform is always built here.
 */
package com.aspose.slides.internal.colorconversion;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.codec2.DecoderBase;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.exceptions.DataFormatException;
import com.aspose.slides.internal.conversion.TypeChecks;

public class CmykToYccConverter extends DecoderBase {
	public CmykToYccConverter(BlockProcessor source, Stream2 inputProfile, Stream2 outputProfile) {
		this.source = source;
		this.context = PixelFormat2.getYcck();
		colorTransform = new ColorTransform();
		// Input profile first, then output; a stream that fails with DataFormatException is
		// swapped for the matching default profile.
		try {
			colorTransform.loadProfile(inputProfile);
		} catch (DataFormatException exc) {
			colorTransform.loadProfile(ShortConstants.getDefaultInputProfile().getProfileStream());
		}
		try {
			colorTransform.loadProfile(outputProfile);
		} catch (DataFormatException exc) {
			colorTransform.loadProfile(ShortConstants.getDefaultOutputProfile().getProfileStream());
		}
	}

	@Override
	protected byte[] allocateBuffer(int[] pixels) {
		byte[] rowBuffer = new byte[pixels.length * 4];
		int bufferOfset = 0;

		double[] cmykVector = new double[4];
		for (int k3 = 0; k3 < pixels.length; k3++) {
			int pixel = pixels[k3];

			// Red, green and blue come from bits 16-23, 8-15 and 0-7, each scaled to 0..1.
			double[] rgbVector = new double[]
			{ (double) (((byte) (pixel >> 16 & 0xFF)) & 0xFF) / 255.0, (double) (((byte) (pixel >> 8 & 0xFF)) & 0xFF) / 255.0,
					(double) (((byte) (pixel & 0xFF)) & 0xFF) / 255.0 };

			colorTransform.transform(rgbVector, cmykVector);
			double c = cmykVector[0] * 255;
			double m = cmykVector[1] * 255;
			double y = cmykVector[2] * 255;
			double k = cmykVector[3] * 255;

			// Inverting turns ink amounts into intensities; K stays an ink amount until the final
			// inversion.
			c = 255 - clamp(c, 0, 255);
			m = 255 - clamp(m, 0, 255);
			y = 255 - clamp(y, 0, 255);

			// For c=m=y=255 (no ink) Y is 255 and both Cb and Cr come to 128, because the
			// coefficients of each chroma row sum to zero.
			double rgb_y = 0.299 * c + 0.587 * m + 0.114 * y;
			double rgb_cb = 128 - 0.16874 * c - 0.33126 * m + 0.5 * y;
			double rgb_cr = 128 + 0.5 * c - 0.41869 * m - 0.08131 * y;

			// A second inversion: the example above is stored as Y=0, Cb=127, Cr=127, and a K ink
			// amount of 0 is stored as 255.
			rgb_y = 255 - clamp(rgb_y, 0, 255);
			rgb_cb = 255 - clamp(rgb_cb, 0, 255);
			rgb_cr = 255 - clamp(rgb_cr, 0, 255);
			k = 255 - clamp(k, 0, 255);

			rowBuffer[bufferOfset + 0] = TypeChecks.toByte(rgb_y, 14); // y
			rowBuffer[bufferOfset + 1] = TypeChecks.toByte(rgb_cb, 14); // cb
			rowBuffer[bufferOfset + 2] = TypeChecks.toByte(rgb_cr, 14); // cr
			rowBuffer[bufferOfset + 3] = TypeChecks.toByte(k, 14); // k

			bufferOfset += 4;
		}
		return rowBuffer;
	}

	private static double clamp(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

	private final ColorTransform colorTransform;
}
