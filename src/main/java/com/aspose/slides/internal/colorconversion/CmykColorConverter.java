/*
 * Converts rows of packed RGB pixels into four bytes per pixel of inverted CMYK, each channel
 * written as 255 times one minus the ink amount. When both profile streams are given, the
 * constructor builds a ColorTransform from them and every later allocateBuffer call routes pixels
 * through it; otherwise a plain arithmetic RGB-to-CMYK formula is used. The transform field is set
 * only in the constructor and only read afterwards.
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
import com.aspose.slides.ms.System.MathHelper;

public class CmykColorConverter extends DecoderBase {
	public CmykColorConverter(BlockProcessor source, Stream2 inputProfile, Stream2 outputProfile) {
		this.source = source;
		this.context = PixelFormat2.getCmyk();

		// Both streams must be present; with either one null no transform is created and every
		// conversion takes the formula path.
		if (inputProfile != null && outputProfile != null) {
			colorTransform = new ColorTransform();
			try {
				// The input profile is loaded before the output profile, and a stream that throws
				// DataFormatException is replaced by the matching default profile; other
				// exceptions are not caught here.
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
	}

	@Override
	protected byte[] allocateBuffer(int[] pixels) {
		// A null transform marks the profile-less mode chosen in the constructor.
		return colorTransform != null ? convertWithTransform(pixels, colorTransform) : convertWithoutProfile(pixels);
	}

	private byte[] convertWithTransform(int[] pixels, ColorTransform colorTransform) {
		// Four output bytes per input pixel, in C, M, Y, K order.
		byte[] rowBuffer = new byte[pixels.length * 4];
		int bufferOfset = 0;

		double[] rgbVector = new double[3];
		double[] cmykVector = new double[4];
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			// Bits 16-23, 8-15 and 0-7 are taken as red, green and blue and scaled to 0..1; higher
			// bits are ignored.
			rgbVector[0] = (double) (((byte) (pixel >> 16 & 0xFF)) & 0xFF) / 255.0;
			rgbVector[1] = (double) (((byte) (pixel >> 8 & 0xFF)) & 0xFF) / 255.0;
			rgbVector[2] = (double) (((byte) (pixel & 0xFF)) & 0xFF) / 255.0;

			colorTransform.transform(rgbVector, cmykVector);

			double c = cmykVector[0];
			double m = cmykVector[1];
			double y = cmykVector[2];
			double k = cmykVector[3];

			// Channels are stored inverted, so an ink amount of 0 becomes 255 and 1 becomes 0;
			// clamping keeps transform results outside 0..1 inside the byte range.
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - c), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - m), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - y), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - k), 0.0, 255.0), 14);
		}

		return rowBuffer;
	}

	private byte[] convertWithoutProfile(int[] pixels) {
		byte[] rowBuffer = new byte[pixels.length * 4];
		int bufferOfset = 0;

		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			double r = (double) (((byte) (pixel >> 16 & 0xFF)) & 0xFF) / 255.0;
			double g = (double) (((byte) (pixel >> 8 & 0xFF)) & 0xFF) / 255.0;
			double b = (double) (((byte) (pixel & 0xFF)) & 0xFF) / 255.0;

			// Black is one minus the largest RGB component; e.g. pure red (1,0,0) gives k=0, c=0,
			// m=1, y=1, written as 255, 0, 0, 255.
			double k = 1.0 - MathHelper.max(b, MathHelper.max(r, g));
			double c, m, y;
			// When k is within 0.001 of 1 the divisor 1-k is near zero, so C, M and Y are set to
			// 0; black (0,0,0) is then written as 255, 255, 255, 0.
			if (MathHelper.abs(k - 1.0) < 0.001) {
				c = 0.0;
				m = 0.0;
				y = 0.0;
			} else {
				c = (1.0 - r - k) / (1 - k);
				m = (1.0 - g - k) / (1 - k);
				y = (1.0 - b - k) / (1 - k);
			}

			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - c), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - m), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - y), 0.0, 255.0), 14);
			rowBuffer[bufferOfset++] = TypeChecks.toByte(clamp(255.0 * (1.0 - k), 0.0, 255.0), 14);
		}

		return rowBuffer;
	}

	private static double clamp(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

	private ColorTransform colorTransform;
}
