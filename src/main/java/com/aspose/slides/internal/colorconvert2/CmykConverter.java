/*
 * Turns RGB pixels into four-byte CMYK pixels for the block pipeline set up in ColorConverter.
 * When both profile streams are given, each pixel goes through a ColorTransform loaded from them.
 * Otherwise a closed formula derives K from the brightest channel. Both paths write every channel
 * as 255 times one minus its value, clamped, so they produce one output layout. convertBytes
 * handles byte blocks of three bytes per pixel, and toBytes handles packed int pixels.
 */
package com.aspose.slides.internal.colorconvert2;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.errors.DataFormatException;
import com.aspose.slides.internal.errors.InvalidDataException;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.ms.System.MathHelper;

public class CmykConverter extends ColorConverter {

	/**
	 * Null when either stream was missing at construction; convertBytes and toBytes test it to
	 * choose between the transform path and the formula path.
	 */
	private ColorTransform colorTransform;

	public CmykConverter(BlockProcessor stream, Stream2 quantTable, Stream2 huffmanTable) {
		this.stream = stream;
		filter = PixelFormat2.getCmyk();
		// Both streams must be present; with only one, no transform is built and the formula path
		// is used.
		if (quantTable != null && huffmanTable != null) {
			colorTransform = new ColorTransform();
			try {
				colorTransform.loadProfile(quantTable);
			} catch (DataFormatException ex) {
				colorTransform.loadProfile(ShortConstants.getDefaultQuantTable().getSource());
			}
			try {
				colorTransform.loadProfile(huffmanTable);
			} catch (DataFormatException ex) {
				colorTransform.loadProfile(ShortConstants.getDefaultHuffmanTable().getSource());
			}
		}
	}

	@Override
	protected void convertBytes(byte[] data, byte[] result) {
		if (colorTransform != null) {
			convertWithTransform(data, result, colorTransform);
		} else {
			convertRgbToCmyk(data, result);
		}
	}

	@Override
	protected byte[] toBytes(int[] intData) {
		if (colorTransform != null) {
			return encodeWithTransform(intData, colorTransform);
		}
		return packCmyk(intData);
	}

	private void convertWithTransform(byte[] data, byte[] result, ColorTransform transformer) {
		int num2 = 0;
		if ((data.length % 3 != 0) && (result.length % 4 != 0)) {
			throw new InvalidDataException();
		} else {
			double[] numArrSrc = new double[3];
			double[] numArrDest = new double[4];

			// Each three-byte input pixel yields four output bytes, so result must hold
			// data.length / 3 * 4 bytes.
			for (int i = 0; i < data.length; i += 3) {
				numArrSrc[0] = (double) ((data[i] & 255)) / 255.0D;
				numArrSrc[1] = (double) ((data[i + 1] & 255)) / 255.0D;
				numArrSrc[2] = (double) ((data[i + 2] & 255)) / 255.0D;
				transformer.transform(numArrSrc, numArrDest);
				double c = numArrDest[0];
				double m = numArrDest[1];
				double y = numArrDest[2];
				double k = numArrDest[3];
				// Values are stored inverted and clamped: a channel of 0 gives 255, 1 gives 0, and
				// 1.2 gives -51, which is clamped to 0.
				result[num2++] = TypeChecks.castToByte(clamp(255.0D * (1.0D - c), 0.0D, 255.0D), 14);
				result[num2++] = TypeChecks.castToByte(clamp(255.0D * (1.0D - m), 0.0D, 255.0D), 14);
				result[num2++] = TypeChecks.castToByte(clamp(255.0D * (1.0D - y), 0.0D, 255.0D), 14);
				result[num2++] = TypeChecks.castToByte(clamp(255.0D * (1.0D - k), 0.0D, 255.0D), 14);
			}

		}
	}

	private byte[] encodeWithTransform(int[] intData, ColorTransform transformer) {
		int num2 = 0;
		byte[] data = new byte[intData.length * 4];
		double[] numArrSrc = new double[3];
		double[] numArrDest = new double[4];

		for (int k = 0; k < intData.length; ++k) {
			int v = intData[k];
			// The shifts read red, green and blue from bits 16-23, 8-15 and 0-7; alpha in the top
			// byte is ignored.
			numArrSrc[0] = (double) ((byte) (v >> 16 & 255) & 255) / 255.0D;
			numArrSrc[1] = (double) ((byte) (v >> 8 & 255) & 255) / 255.0D;
			numArrSrc[2] = (double) ((byte) (v & 255) & 255) / 255.0D;
			transformer.transform(numArrSrc, numArrDest);
			double c = numArrDest[0];
			double m = numArrDest[1];
			double y = numArrDest[2];
			double koef = numArrDest[3];
			data[num2++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - c), 0.0, 255.0), 14);
			data[num2++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - m), 0.0, 255.0), 14);
			data[num2++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - y), 0.0, 255.0), 14);
			data[num2++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - koef), 0.0, 255.0), 14);
		}

		return data;
	}

	private void convertRgbToCmyk(byte[] data, byte[] result) {
		int pos = 0;

		for (int x = 0; x < data.length; x += 3) {
			double r = (double) (data[x] & 0xff) / 255.0;
			double g = (double) (data[x + 1] & 0xff) / 255.0;
			double b = (double) (data[x + 2] & 0xff) / 255.0;
			// K is one minus the largest channel, and C, M and Y are then scaled by 1 - K. For
			// example, RGB 255, 128, 0 gives K 0, C 0, M 0.498 and Y 1, which are written as 255,
			// 128, 0, 255.
			double koef = 1.0 - MathHelper.max(b, MathHelper.max(r, g));
			double c = 0;
			double m = 0;
			double y = 0;
			// Pure black gives K 1 and would divide by zero, so C, M and Y are forced to 0; black
			// is written as 255, 255, 255, 0.
			if (MathHelper.abs(koef - 1.0) < 0.001) {
				c = 0.0;
				m = 0.0;
				y = 0.0;
			} else {
				c = (1.0 - r - koef) / (1.0 - koef);
				m = (1.0 - g - koef) / (1.0 - koef);
				y = (1.0 - b - koef) / (1.0 - koef);
			}


			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - c), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - m), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - y), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - koef), 0.0, 255.0), 14);
		}


	}

	/**
	 * Uses the same formula as convertRgbToCmyk but reads packed ints, ignores the top byte, and
	 * allocates four output bytes per pixel.
	 */
	private byte[] packCmyk(int[] data) {
		int pos = 0;
		byte[] result = new byte[data.length * 4];
		for (int k = 0; k < data.length; ++k) {
			int v = data[k];
			double r = (double) ((byte) ((v >> 16) & 255) & 255) / 255.0;
			double g = (double) ((byte) ((v >> 8) & 255) & 255) / 255.0;
			double b = (double) ((byte) (v & 255) & 255) / 255.0;
			double koef = 1.0 - MathHelper.max(b, MathHelper.max(r, g));

			double c = 0;
			double m = 0;
			double y = 0;
			if (MathHelper.abs(koef - 1.0) < 0.001) {
				c = 0.0;
				m = 0.0;
				y = 0.0;
			} else {
				y = (1.0 - b - koef) / (1.0 - koef);
				m = (1.0 - g - koef) / (1.0 - koef);
				c = (1.0 - r - koef) / (1.0 - koef);
			}

			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - c), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - m), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - y), 0.0, 255.0), 14);
			result[pos++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - koef), 0.0, 255.0), 14);

		}

		return result;
	}

	/**
	 * Bounds a value to min..max; NaN passes through unchanged because both comparisons are false.
	 */
	private static double clamp(double value, double min, double max) {
		value = value < min ? min : value;
		value = value > max ? max : value;
		return value;
	}
}
