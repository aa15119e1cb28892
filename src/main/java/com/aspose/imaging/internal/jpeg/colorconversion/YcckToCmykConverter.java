/*
 * Converts three-channel colour input into four-byte YCCK pixels for a JPEG partial pixel loader.
 * The constructor loads a source and a destination ICC profile into one ColorProfileTransform, and
 * falls back to built-in default profiles when a stream fails to load. Both convert and toBytes
 * then share that transform. Each pixel is scaled to 0..1 and run through the transform to get
 * four channels. The first three are inverted and mixed into luma and chroma with fixed weights,
 * then all four are inverted again and stored as bytes.
 */
package com.aspose.imaging.internal.jpeg.colorconversion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;
import com.aspose.imaging.internal.colortransform.ColorProfileTransform;
import com.aspose.imaging.internal.colorerrors.ColorConversionException;
import com.aspose.imaging.internal.colorerrors.ProfileLoadException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Converts three-channel colour values through the loaded profiles into YCCK pixel data.
 */
public class YcckToCmykConverter extends JpegPartialPixelLoader 
{
	public static final int BIT_16 = 16;
	public static final int FLAG_1280 = 1280;
	public static final int FLAG_1792 = 1792;
	public static final int FLAG_512 = 512;
	public static final int FLAG_8388608 = 8388608;
	public static final int FLAG_1024 = 1024;
	public static final int FLAG_1536 = 1536;
	public static final int FLAG_256 = 256;
	public static final int FLAG_32768 = 32768;
	public static final int FLAG_768 = 768;
	public static final int FLAG_1280_ALT = 1280;
	public static final int ZERO = 0;
	public static final int FLAG_2048 = 2048;
	/**
	 * Built once in the constructor and reused for every pixel by both conversion methods.
	 */
	private final ColorProfileTransform colorTransform;

	/**
	 * Initializes a new instance of the <see cref="YcckToCmykConverter"/> class.
	 *
	 * @param rawDataLoader The raw data loader.
	 * @param svopStream    The source profile stream.
	 * @param evopStream    The destination profile stream.
	 */
	public YcckToCmykConverter(IPartialRawDataLoader rawDataLoader, Stream svopStream, Stream evopStream)
	{
		this.rawLoader = rawDataLoader;
		this.pixelFormat = PixelDataFormat.getYcck();
		this.colorTransform = new ColorProfileTransform();
		// A ProfileLoadException from the supplied source stream is not passed on; the default
		// source profile is loaded in its place.
		try
		{
			this.colorTransform.loadProfile(svopStream);
		}
		catch (ProfileLoadException ex)
		{
			this.colorTransform.loadProfile(IccProfiles.getDefaultSourceProfile().getStream());
		}
		// The destination profile is loaded second, after the source, with the same fallback to
		// the default destination profile.
		try
		{
			this.colorTransform.loadProfile(evopStream);
		}
		catch (ProfileLoadException ex)
		{
			this.colorTransform.loadProfile(IccProfiles.getDefaultDestinationProfile().getStream());
		}
	}

	/**
	 * Converts three-channel source bytes to YCCK bytes.
	 *
	 * @param source The source bytes array.
	 * @param result The results bytes.
	 */
	@Override
	protected void convert(byte[] source, byte[] result)
	{
		if (source.length % 3 != 0 && result.length % 4 != 0)
			throw new ColorConversionException();

		// The output position advances by four per pixel while the input advances by three, so
		// result needs four bytes for every three source bytes.
		int index = 0;
		double[] sourceColor = new double[3];
		double[] destColor = new double[4];
		for(int i = 0; i < source.length; i += 3)
		{
			// & 0xFF reads each signed byte as 0..255 before scaling it to the 0..1 range passed
			// to the transform.
			sourceColor[0] = (source[i] & 0xFF) / 255.0;
			sourceColor[1] = (source[i + 1] & 0xFF) / 255.0;
			sourceColor[2] = (source[i + 2] & 0xFF) / 255.0;

			this.colorTransform.transform(sourceColor, destColor);

			double c = destColor[0] * 255;
			double m = destColor[1] * 255;
			double y = destColor[2] * 255;
			double w = destColor[3] * 255;
			// Clipping keeps transform output outside 0..1 from leaving the byte range, and
			// subtracting from 255 turns the first three channels into their complements before
			// the luma/chroma step.
			c = 255 - clip(c, 0, 255);
			m = 255 - clip(m, 0, 255);
			y = 255 - clip(y, 0, 255);

			// Example: destColor {0,0,0,0} gives c=m=y=255, so cc=255; because the chroma weights
			// on each side sum to 0.5, cm and cy both come out at 128.
			double cc = c * 0.299000 + m * 0.587000 + y * 0.114000;
			double cm = 128 - c * 0.168740 - m * 0.331260 + y * 0.500000;
			double cy = 128 + c * 0.500000 - m * 0.418690 - y * 0.081310;
			double cw = w;

			// Second inversion: continuing the example, the bytes become 0, 127 and 127, and the
			// fourth channel, untouched so far, becomes 255 - 0 = 255.
			cc = 255 - clip(cc, 0, 255);
			cm = 255 - clip(cm, 0, 255);
			cy = 255 - clip(cy, 0, 255);
			cw = 255 - clip(cw, 0, 255);

			result[index] = ValueConverter.toByte(cc);
			result[index + 1] = ValueConverter.toByte(cm);
			result[index + 2] = ValueConverter.toByte(cy);
			result[index + 3] = ValueConverter.toByte(cw);
			index += 4;
		}
	}

	/**
	 * Converts int [Argb] array to YCCK pixels.
	 *
	 * @param source The source.
	 * @return YCCK pixels.
	 */
	@Override
	protected byte[] toBytes(int[] source)
	{
		int index = 0;
		// Four output bytes per input int; an empty array yields an empty result.
		byte[] res = new byte[source.length * 4];

		double[] sourceColor = new double[3];
		double[] destColor = new double[4];
		for(int i = 0; i < source.length; i++)
		{
			// Alpha in bits 24..31 is never read; red, green and blue come from bits 16, 8 and 0.
			int sourceInt = source[i];
			sourceColor[0] = ((sourceInt >> 16) & 0xFF) / 255.0;
			sourceColor[1] = ((sourceInt >> 8) & 0xFF) / 255.0;
			sourceColor[2] = ((sourceInt ) & 0xFF) / 255.0;

			this.colorTransform.transform(sourceColor, destColor);

			double c = destColor[0] * 255;
			double m = destColor[1] * 255;
			double y = destColor[2] * 255;
			double w = destColor[3] * 255;
			c = 255 - clip(c, 0, 255);
			m = 255 - clip(m, 0, 255);
			y = 255 - clip(y, 0, 255);

			double cc = 0.299000 * c + 0.587000 * m + 0.114000 * y;
			double cm = 128 - 0.168740 * c - 0.331260 * m + 0.500000 * y;
			double cy = 128 + 0.500000 * c - 0.418690 * m - 0.081310 * y;
			double cw = w;

			cc = 255 - clip(cc, 0, 255);
			cm = 255 - clip(cm, 0, 255);
			cy = 255 - clip(cy, 0, 255);
			cw = 255 - clip(cw, 0, 255);

			res[index] = ValueConverter.toByte(cc);
			res[index + 1] = ValueConverter.toByte(cm);
			res[index + 2] = ValueConverter.toByte(cy);
			res[index + 3] = ValueConverter.toByte(cw);

			index += 4;
		}
		return res;
	}

	/**
	 * Limits a value to the given range.
	 */
	private static double clip(double value, double min, double max)
	{
		// NaN fails both comparisons and is returned unchanged.
		return value < min ? min : value > max ? max : value;
	}
}
