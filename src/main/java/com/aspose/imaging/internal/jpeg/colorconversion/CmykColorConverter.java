/*
 * Turns RGB samples into four-byte CMYK pixels, either through an ICC color transform or through a
 * plain formula. The constructor picks the path once: when both profile streams are given it
 * builds a ColorTransform and keeps it, otherwise the field stays null. convert handles
 * interleaved three-byte input and toBytes handles packed int pixels; each checks that field and
 * hands off to the matching private routine. All four routines write each channel as 255 times one
 * minus the computed value, clamped to 0..255, so a full channel becomes 0 and an empty one 255.
 */
package com.aspose.imaging.internal.jpeg.colorconversion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.colormanagement.ColorTransform;
import com.aspose.imaging.internal.colorerrors.InvalidJpegDataException;
import com.aspose.imaging.internal.colorerrors.ProfileLoadException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;
import com.aspose.imaging.system.io.Stream;

public class CmykColorConverter extends JpegPartialPixelLoader
{
	/**
	 * Null when either stream given to the constructor was null, and that null is what sends both
	 * convert and toBytes to the formula path; it is set once and never reassigned.
	 */
	private final ColorTransform profileTransform;

	public CmykColorConverter(IPartialRawDataLoader rawLoader, Stream jpegCmykProfile, Stream targetColorProfile)
	{
		this.rawLoader = rawLoader;
		this.pixelFormat = PixelDataFormat.getCmyk();

		ColorTransform colorTransform = null;
		// Both streams are needed; with only one of them no transform is built and the formula
		// path is used.
		if (jpegCmykProfile != null && targetColorProfile != null)
		{
			colorTransform = new ColorTransform();
			try
			{
				colorTransform.loadProfile(jpegCmykProfile);
			}
			catch (ProfileLoadException ex)
			{
				colorTransform.loadProfile(IccProfiles.getSrgbProfile().getStream());
			}
			try
			{
				colorTransform.loadProfile(targetColorProfile);
			}
			catch (ProfileLoadException ex)
			{
				colorTransform.loadProfile(IccProfiles.getRswopProfile().getStream());
			}
		}
		this.profileTransform = colorTransform;
	}

	@Override
	protected void convert(byte[] input, byte[] output)
	{
		if (profileTransform != null)
		{
			convertColorsWithProfile(input, output, profileTransform);
		}
		else
		{
			convertColorsWithoutProfile(input, output);
		}
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		if (profileTransform != null)
		{
			return packColorsWithProfile(pixels, profileTransform);
		}
		else
		{
			return packColorsWithoutProfile(pixels);
		}
	}

	private void convertColorsWithProfile(byte[] input, byte[] output, ColorTransform profileTransform)
	{
		int outputCursor = 0;
		if (input.length % 3 != 0 && output.length % 4 != 0)
		{
			throw new InvalidJpegDataException();
		}
		// Scratch arrays reused for every pixel: three normalized inputs in 0..1 and four
		// transform outputs, read as cyan, magenta, yellow and black.
		double[] colors0 = new double[3];
		double[] colors1 = new double[4];
		// Reads three bytes per pixel and writes four, so output needs four bytes for every three
		// bytes of input.
		for (int i = 0; i < input.length; i += 3)
		{
			// Masking with 0xff reads the signed byte as 0..255 before dividing, so a byte of -1
			// becomes 1.0 rather than a negative value.
			colors0[0] = (double)(input[i] & 0xff) / 255.0;
			colors0[1] = (double)(input[i + 1] & 0xff) / 255.0;
			colors0[2] = (double)(input[i + 2] & 0xff) / 255.0;
			profileTransform.transform(colors0, colors1);
			double cyan = colors1[0];
			double magenta = colors1[1];
			double yellow = colors1[2];
			double black = colors1[3];
			// The transform result is inverted and scaled: a cyan of 0.25 gives 255 * 0.75 =
			// 191.25 before conversion to a byte, and results outside 0..1 are clamped to 0 or 255
			// first.
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - cyan), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - magenta), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - yellow), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - black), 0, 255));
		}
	}

	private byte[] packColorsWithProfile(int[] pixels, ColorTransform profileTransform)
	{
		int outputCursor = 0;
		// Four bytes per pixel, in cyan, magenta, yellow, black order.
		byte[] bytes = new byte[pixels.length * 4];
		double[] colors0 = new double[3];
		double[] colors1 = new double[4];
		for (int i = 0; i < pixels.length; i++)
		{
			int pixel = pixels[i];
			// Bits 16-23, 8-15 and 0-7 are read as red, green and blue, and the top byte is
			// ignored; the cast to byte and mask back give the same 0..255 value the shift and
			// mask alone would.
			colors0[0] = (double)((byte)(pixel >> 16 & 0xff) & 0xff) / 255.0;
			colors0[1] = (double)((byte)(pixel >> 8 & 0xff) & 0xff) / 255.0;
			colors0[2] = (double)((byte)(pixel & 0xff) & 0xff) / 255.0;
			profileTransform.transform(colors0, colors1);
			double cyan = colors1[0];
			double magenta = colors1[1];
			double yellow = colors1[2];
			double black = colors1[3];
			bytes[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - cyan), 0, 255));
			bytes[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - magenta), 0, 255));
			bytes[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - yellow), 0, 255));
			bytes[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - black), 0, 255));
		}

		return bytes;
	}

	private void convertColorsWithoutProfile(byte[] input, byte[] output)
	{
		int outputCursor = 0;
		for (int i = 0; i < input.length; i += 3)
		{
			double r = (double)(input[i] & 0xff) / 255.0;
			double g = (double)(input[i + 1] & 0xff) / 255.0;
			double b = (double)(input[i + 2] & 0xff) / 255.0;
			// k is one minus the brightest channel. For pure red (1, 0, 0) that gives k = 0, c =
			// 0, m = 1, y = 1, written as 255, 0, 0, 255.
			double k = 1 - MathUtils.max(b, MathUtils.max(r, g));
			double c = 0, m = 0, y = 0;
			// When k is within 0.001 of 1 the pixel is black or nearly so; c, m and y then stay 0,
			// which avoids dividing by a 1 - k near zero, and pure black is written as 255, 255,
			// 255, 0.
			if (MathUtils.abs(k - 1.0) >= 0.001)
			{
				c = (double)(1.0 - r - k) / (double)(1.0 - k);
				m = (double)(1.0 - g - k) / (double)(1.0 - k);
				y = (double)(1.0 - b - k) / (double)(1.0 - k);
			}
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - c), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - m), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - y), 0, 255));
			output[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - k), 0, 255));
		}
	}

	private byte[] packColorsWithoutProfile(int[] pixels)
	{
		int outputCursor = 0;
		byte[] packed = new byte[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++)
		{
			int rgb = pixels[i];
			double r = (double)((byte)(rgb >> 16 & 0xff) & 0xff) / 255.0;
			double g = (double)((byte)(rgb >> 8 & 0xff) & 0xff) / 255.0;
			double b = (double)((byte)(rgb & 0xff) & 0xff) / 255.0;
			// Same formula as convertColorsWithoutProfile, applied to unpacked int pixels.
			double k = 1 - MathUtils.max(b, MathUtils.max(r, g));
			double c = 0, m = 0, y = 0;
			if (MathUtils.abs(k - 1.0) >= 0.001)
			{
				c = (double)(1.0 - r - k) / (double)(1.0 - k);
				m = (double)(1.0 - g - k) / (double)(1.0 - k);
				y = (double)(1.0 - b - k) / (double)(1.0 - k);
			}
			packed[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - c), 0, 255));
			packed[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - m), 0, 255));
			packed[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - y), 0, 255));
			packed[outputCursor++] = ValueConverter.toUnsignedByte(clampValue(255 * (1 - k), 0, 255));
		}

		return packed;
	}

	private static double clampValue(double value, double min, double max)
	{
		// Values below min become min; anything else is capped at max.
		return value < min ? min : MathUtils.min(value, max);
	}
}
