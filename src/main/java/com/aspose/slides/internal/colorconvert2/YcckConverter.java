/*
 * Converts RGB pixels into four-byte YCCK pixels. A ColorTransform loaded from the two given
 * streams maps each pixel to four values. The first three are inverted to CMY-style levels, passed
 * through luma and chroma weights, and inverted again, while the fourth is only inverted. Byte
 * blocks and packed ints share this arithmetic, and unlike CmykConverter a transform is built in
 * every case.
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

public class YcckConverter extends ColorConverter {

	/**
	 * Built in the constructor without conditions, so every conversion goes through the loaded
	 * profiles.
	 */
	private final ColorTransform colorTransform;

	public YcckConverter(BlockProcessor stream, Stream2 quantTable, Stream2 huffmanTable) {
		this.stream = stream;
		this.filter = PixelFormat2.getYcck();
		colorTransform = new ColorTransform();
		// A stream that raises DataFormatException is replaced by the matching default table.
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

	@Override
	protected void convertBytes(byte[] data, byte[] result) {
		int num2 = 0;
		if ((data.length % 3 != 0) && (result.length % 4 != 0)) {
			throw new InvalidDataException();
		} else {
			double[] input = new double[3];
			double[] output = new double[4];

			// Each three-byte pixel produces four bytes, so result needs data.length / 3 * 4
			// entries.
			for (int i = 0; i < data.length; i += 3) {
				input[0] = (double) ((data[i] & 255)) / 255.0D;
				input[1] = (double) ((data[i + 1] & 255)) / 255.0D;
				input[2] = (double) ((data[i + 2] & 255)) / 255.0D;
				colorTransform.transform(input, output);
				double c1 = output[0] * 255.0D;
				double m1 = output[1] * 255.0D;
				double y1 = output[2] * 255.0D;
				double k1 = output[3] * 255.0D;
				// Example: a transform output of all zeros gives c, m and y of 255, then r 255
				// with g and b 128, and finally the bytes 0, 127, 127, 255.
				double c = 255.0 - clamp(c1, 0.0D, 255.0D);
				double m = 255.0 - clamp(m1, 0.0D, 255.0D);
				double y = 255.0 - clamp(y1, 0.0D, 255.0D);
				// The weights in each chroma row sum to zero, so equal c, m and y give values
				// close to 128 before the final inversion.
				double r = c * 0.299D + m * 0.587D + y * 0.114D;
				double g = 128.0D - 0.16874 * c - 0.33126 * m + 0.5D * y;
				double b = 128.0D + 0.5D * c - 0.41869 * m - 0.08131 * y;
				r = 255.0 - clamp(r, 0.0D, 255.0D);
				g = 255.0 - clamp(g, 0.0D, 255.0D);
				b = 255.0 - clamp(b, 0.0D, 255.0D);
				k1 = 255.0 - clamp(k1, 0.0D, 255.0D);
				result[num2 + 0] = TypeChecks.castToByte(r, 14);
				result[num2 + 1] = TypeChecks.castToByte(g, 14);
				result[num2 + 2] = TypeChecks.castToByte(b, 14);
				result[num2 + 3] = TypeChecks.castToByte(k1, 14);
				num2 += 4;
			}

		}
	}

	@Override
	protected byte[] toBytes(int[] intData) {
		int num2 = 0;
		byte[] data = new byte[intData.length * 4];
		double[] output = new double[4];

		for (int k = 0; k < intData.length; ++k) {
			// The top byte of each packed int is ignored; red, green and blue come from bits
			// 16-23, 8-15 and 0-7.
			int v = intData[k];
			double[] input = new double[] {
					(double) ((byte) (v >> 16 & 255) & 255) / 255.0D,
					(double) ((byte) (v >> 8 & 255) & 255) / 255.0D,
					(double) ((byte) (v & 255) & 255) / 255.0D
			};
			colorTransform.transform(input, output);
			double c1 = output[0] * 255.0D;
			double m1 = output[1] * 255.0D;
			double y1 = output[2] * 255.0D;
			double k1 = output[3] * 255.0D;
			double c = 255.0 - clamp(c1, 0.0D, 255.0D);
			double m = 255.0 - clamp(m1, 0.0D, 255.0D);
			double y = 255.0 - clamp(y1, 0.0D, 255.0D);
			double r = c * 0.299D + m * 0.587D + y * 0.114D;
			double g = 128.0D - 0.16874 * c - 0.33126 * m + 0.5D * y;
			double b = 128.0D + 0.5D * c - 0.41869 * m - 0.08131 * y;
			r = 255.0 - clamp(r, 0.0D, 255.0D);
			g = 255.0 - clamp(g, 0.0D, 255.0D);
			b = 255.0 - clamp(b, 0.0D, 255.0D);
			k1 = 255.0 - clamp(k1, 0.0D, 255.0D);
			data[num2 + 0] = TypeChecks.castToByte(r, 14);
			data[num2 + 1] = TypeChecks.castToByte(g, 14);
			data[num2 + 2] = TypeChecks.castToByte(b, 14);
			data[num2 + 3] = TypeChecks.castToByte(k1, 14);
			num2 += 4;
		}

		return data;
	}

	/**
	 * Works the same way as CmykConverter.clamp, so NaN passes through unchanged.
	 */
	private static double clamp(double value, double min, double max) {
		value = value < min ? min : value;
		value = value > max ? max : value;
		return value;
	}

}
