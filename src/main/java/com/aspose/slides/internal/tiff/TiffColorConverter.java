/*
 * Turns decoded TIFF strip or tile bytes into colors, either a packed ARGB int per pixel or a long
 * per pixel with 16 bits per channel. The constructor reads the background color and the strip or
 * tile layout from TiffOptions2. createColorMaps builds gray or palette lookup tables, and
 * createColorConverter then picks a ScanlineConverter subclass from the photometric
 * interpretation, bits per sample, extra samples and predictor, throwing StripDataException when
 * no subclass fits. A ScanlineConverter receives data in chunks through decodeInto and tracks an
 * absolute bit position across calls. It skips bytes outside its target rectangle, keeps partial
 * pixels as pending bytes, and hands visible runs to convertScanline. Converters for horizontal
 * differencing (predictor 2) keep running sums, which resetState clears at each row start and
 * accumulateBytes advances over skipped pixels.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.buffers.RowBuffer;
import com.aspose.slides.internal.colorconvert.YCbCrPlanarConverter;
import com.aspose.slides.internal.colorprofile.MemoryStream2;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.stream3.ChannelReader;
import com.aspose.slides.internal.stream3.ColorDataConverter;
import com.aspose.slides.internal.tiffcodec.BitReverseTable;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.tifferrors.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.typecheck.TypeChecks;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 Abstract base class for the TIFF color data converters.
*/
public abstract class TiffColorConverter implements ScanSettings
{
	/** The color converter options. */
	private TiffOptions2 options;

	/** Value read from the options at construction. */
	private final int samplesPerPixel;

	/** The image width. */
	private int width;

	/** The image height. */
	private int height;

	/** Indicates whether the data is tiled. */
	protected boolean isTiled;

	/** Tile width. */
	protected int tileWidth;

	/** Tile length. */
	protected int tileHeight;

	/** Strip or tile offsets. */
	protected long[] tileOffsets;

	/** Strip or tile byte counts. */
	protected long[] tileByteCounts;

	/** Background red channel value. */
	private int backgroundRed;

	/** Background green channel value. */
	private int backgroundGreen;

	/** Background blue channel value. */
	private int backgroundBlue;

	/** Background color. */
	private int backgroundColor;

	/** The first row buffer. */
	private RowBuffer firstBuffer;

	/** The second row buffer. */
	private RowBuffer secondBuffer;

	/** The indicator if all data was decoded. */
	private boolean completed;

	/** Pending convertible data. */
	private JpegDecoder pendingConverter;

	/**
	 Initializes a new instance of the TiffColorConverter class.

	 @param options The color converter options.
	 @param width The image width.
	 @param height The image height.
	*/
	protected TiffColorConverter(TiffOptions2 options, int width, int height)
	{
		// Both checks run before any field is assigned. Bits per pixel is later a divisor when
		// tables are built and when pixel positions are computed, so a zero value is rejected here
		// with StripDataException.
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		if (options.getBitsPerPixel() == 0)
		{
			throw new StripDataException("The bits per sample are not defined.");
		}

		// The background is an ARGB int. Its alpha byte survives only in backgroundColor, which
		// blendWithBackground writes unchanged over fully transparent pixels. The three split
		// channels below feed the partial-alpha blend.
		this.backgroundColor = options.getStreamSettings().getBackgroundColor();
		/**  Split the background color into 8-bit channels  */
		this.backgroundRed = ((this.backgroundColor >> 16) & 0xff);
		this.backgroundGreen = ((this.backgroundColor >> 8) & 0xff);
		this.backgroundBlue = (this.backgroundColor & 0xff);
		this.samplesPerPixel = options.getCompression();
		this.options = options;
		/**  Strip offsets and byte counts are used unless tile values are present  */
		this.tileOffsets = this.options.getLongValues(273);
		this.tileByteCounts = this.options.getLongValues(279);
		// Each tag is looked at once. Tile width and length come only from the first value of
		// their tag. isTiled is set only by a usable tile length, so a file with a TileWidth tag
		// alone still uses the full image width in the converter factories.
		for (TiffDataType2 tag : this.getOptions().getTags())
		{
			switch (tag.getUnsignedTag())
			{
				case 324:

					/**  TileOffsets tag  */
					this.tileOffsets = this.getOptions().getLongValues(324);
					break;

				case 325:

					/**  TileByteCounts tag  */
					this.tileByteCounts = this.getOptions().getLongValues(325);
					break;

				case 322:

					/**  TileWidth tag  */
					int[] widthValues = TypeChecks.castTo(tag.getValue(), int[].class);
					// When the cast gives null or an empty array, tileWidth keeps its default of
					// 0. Example: a stored value of 0x10100 is masked to 0x0100, so the tile width
					// is 256.
					if (widthValues != null && widthValues.length > 0)
					{
						/**  Use only the first value as 16-bit  */
						this.tileWidth = widthValues[0] & 0xffff;
					}

					break;

				case 323:

					/**  TileLength tag  */
					int[] heightValues = TypeChecks.castTo(tag.getValue(), int[].class);
					// Same masking as for tile width. Because this is the only branch in this
					// class that sets isTiled, every factory below switches to tileWidth and
					// tileHeight once a non-empty TileLength tag is seen.
					if (heightValues != null && heightValues.length > 0)
					{
						/**  Use only the first value as 16-bit  */
						this.tileHeight = heightValues[0] & 0xffff;
						// Tiled mode turns on here, after tileHeight holds a value, so no factory
						// sees isTiled set with a zero tile height coming from this tag.
						this.isTiled = true;
					}

					break;

				default:
					break;
			}

			this.width = width;
			this.height = height;
		}
	}

	/** The first row buffer. */
	@Override
	public final RowBuffer getFirstBuffer()
	{
		return firstBuffer;
	}

	/** The second row buffer. */
	@Override
	public final RowBuffer getSecondBuffer()
	{
		return secondBuffer;
	}

	/** Returns true if all data was decoded. */
	@Override
	public final boolean isCompleted()
	{
		return completed;
	}

	/** Pending convertible data. */
	public final JpegDecoder getPendingConverter()
	{
		return pendingConverter;
	}

	/**
	 * The pending converter is only stored here and handed back by getPendingConverter; no other
	 * code in this class reads it.
	 */
	public final void setPendingConverter(JpegDecoder value)
	{
		pendingConverter = value;
	}

	/**
	 Checks if the direct copy is possible: planar configuration flag is set,
	 extra samples are present and their value is 1.
	*/
	public final boolean canCopyDirectly()
	{
		// All three conditions must hold. With the && chain, getExtraSamples is queried only after
		// hasExtraSamples has confirmed that extra samples exist.
		return options.getPlanarConfigFlag() && options.hasExtraSamples() && options.getExtraSamples() == 1;
	}

	/** Gets the image width. */
	public final int getWidth()
	{
		return width;
	}

	/** Gets the image height. */
	public final int getHeight()
	{
		return height;
	}

	/** The color converter options. */
	public final TiffOptions2 getOptions()
	{
		return options;
	}

	public final int getSamplesPerPixel()
	{
		return samplesPerPixel;
	}

	/**
	 Returns the maximum number of rows that can be processed at once.
	*/
	public final int getRowLimit()
	{
		// Delegates to the static form, so code without a converter instance can compute the same
		// limit from the options alone.
		return computeRowLimit(options);
	}

	/**
	 * Returns RowsPerStrip, read as an unsigned 32-bit value, when it is non-zero and no larger
	 * than ImageLength; otherwise returns ImageLength. Examples with ImageLength 100: RowsPerStrip
	 * 16 gives 16, and RowsPerStrip 0 or 500 gives 100. RowsPerStrip 0xFFFFFFFF masks above
	 * Integer.MAX_VALUE, is capped to it, and then also falls back to 100.
	 */
	public static int computeRowLimit(TiffOptions2 options)
	{
		/**  The number of rows to process at once.  */
		int rowLimit = (int)options.getImageLength();
		/**  The number of rows per strip.  */
		long rowsPerStrip = options.getRowsPerStrip();
		/**  Values beyond the int range are limited to Integer.MAX_VALUE  */
		int rowLimitIfStripLimited = (rowsPerStrip & 0xffffffffL) > (long)Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)rowsPerStrip;
		/**  If RowsPerStrip is defined and not bigger than ImageLength, use it as read limit  */
		if (rowLimitIfStripLimited == 0 || rowLimitIfStripLimited > rowLimit)
		{
			rowLimitIfStripLimited = rowLimit;
		}

		return rowLimitIfStripLimited;
	}

	/**
	 Creates the color maps for grayscale and palette images; returns null for other photometric interpretations.
	*/
	public static int[][] createColorMaps(TiffOptions2 options)
	{
		// Interpretations 0 and 1 get a gray ramp and 3 gets the file's palette; every other value
		// gives null. createColorConverter passes the maps to createLutConverter only for these
		// same three values, and createLutConverter rejects a null map with ArgumentNullException.
		int[][] colorMaps = (int[][])null;
		switch (options.getPhotometricInterpretation())
		{
			case 0:
			case 1:
				/**  WhiteIsZero and BlackIsZero  */
				colorMaps = createGrayscaleMap(options);
				break;

			case 3:
				/**  Palette image  */
				colorMaps = createPaletteMap(options);
				break;

			default:
				break;

		}

		return colorMaps;
	}

	/**
	 Creates the raw data to color data converter for the photometric interpretation of the options.
	*/
	public final ColorDataConverter createColorConverter(TiffOptions2 options, int[][] colorMaps, IntRectangle rect, boolean isBackgroundUsed)
	{
		// Each branch passes rect.copy() to the converter it builds. Any combination left
		// unmatched, including a helper factory that returns null, ends in the StripDataException
		// below.
		ColorDataConverter result = null;
		switch (options.getPhotometricInterpretation())
		{
			case -1:

				// Interpretation -1 skips color conversion. Raw pixel bytes are packed into ints,
				// and the full image width and height are used even when the data is tiled.
				result = new IntPackingConverter(options.getBitsPerPixel(), width, height, rect.copy());

				break;

			// The colorMaps argument must come from createColorMaps with the same options.
			// createLutConverter picks a converter that expects either a single flat table or a
			// per-byte table, using the same predictor and bit depth rules that built the maps.
			case 0:
			case 1:
			case 3:

				/**  Grayscale and palette images use lookup tables  */
				result = createLutConverter(options, colorMaps, rect.copy(), isBackgroundUsed);
				break;

			// isBackgroundUsed selects the 16-bit-per-channel path, whose converters write long
			// values into a long[] colors buffer. The other path writes packed ARGB ints.
			case 2:

				/**  RGB image  */
				if (isBackgroundUsed)
				{
					result = createRgb16Converter(options, rect.copy());
				}
				else
				{
					result = createRgbConverter(options, rect.copy());
				}

				break;

			// When the options carry ink names, no converter is built; result stays null and the
			// exception below is thrown.
			case 5:

				/**  Separated (CMYK) image without ink names  */
				if (options.getInkNames() == null)
				{
					result = createRgbaConverter(options, rect.copy());
				}

				break;

			case 6:

				/**  YCbCr image  */
				result = createYCbCrConverter(options, rect.copy());
				break;

			case 8:

				/**  CIE Lab image  */
				result = createCieLabConverter(options, rect.copy());

				break;

			default:
				break;

		}

		if (result == null)
		{
			throw new StripDataException("The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
		}

		return result;
	}

	/**
	 Performs a background blending for the pixels
	 starting at <paramref name="offset" /> and having <paramref name="length" /> count.

	 @param data The pixels array.
	 @param offset The offset.
	 @param length The length.
	*/
	protected void blendWithBackground(int[] data, int offset, int length)
	{
		// Only entries offset through offset + length - 1 are touched. A pixel with alpha 0 takes
		// backgroundColor including its alpha byte, a pixel with alpha 255 is left as is, and
		// every blended pixel comes out with alpha 255.
		for (int i = offset; i < (offset + length); i++)
		{
			int alpha = ((data[i] >> 24) & 0xff);
			if (alpha == 0)
			{
				/**  Replace value with background color value  */
				data[i] = this.backgroundColor;
			}
			else if (alpha == 255)
			{
				/**  Opaque pixel stays as is  */
			}
			else
			{
				// Each channel becomes an integer weighted average of source and background.
				// Example: red 200 at alpha 128 over background red 255 gives 200*128/255 = 100
				// plus 255*127/255 = 127, so 227.
				int red = ((data[i] >> 16) & 0xff);
				int green = ((data[i] >> 8) & 0xff);
				int blue = (data[i] & 0xff);
				int min = 0;
				int max = 255;
				/**  Blend with background color  */
				red = (byte)(red * alpha / 255 + this.backgroundRed * (255 - alpha) / 255) & 0xff;
				green = (byte)(green * alpha / 255 + this.backgroundGreen * (255 - alpha) / 255) & 0xff;
				blue = (byte)(blue * alpha / 255 + this.backgroundBlue * (255 - alpha) / 255) & 0xff;
				/**  Check each to be in byte range  */
				if (red < 0)
				{
					red = 0;
				}
				else if (red > 255)
				{
					red = 255;
				}

				if (green < 0)
				{
					green = 0;
				}
				else if (green > 255)
				{
					green = 255;
				}

				if (blue < 0)
				{
					blue = 0;
				}
				else if (blue > 255)
				{
					blue = 255;
				}

				data[i] = 0xff000000 | red << 16 | green << 8 | blue;
			}
		}
	}

	/**
	 Performs a background blending for 16-bit per channel pixels.
	*/
	protected void blendWithBackground16(long[] data, int offset, int length)
	{
		// Same scheme as blendWithBackground at 16 bits per channel: alpha sits in bits 48 to 63
		// and the colors in the three lower 16-bit fields.
		int min = 0;
		int max = 65535;
		// Each 8-bit background channel is widened by repeating its byte, so 0x80 becomes 0x8080
		// and 255 becomes 65535. The background pixel itself gets alpha 65535.
		long bgr = ((long)this.backgroundRed << 8) | this.backgroundRed;
		long bgg = ((long)this.backgroundGreen << 8) | this.backgroundGreen;
		long bgb = ((long)this.backgroundBlue << 8) | this.backgroundBlue;
		long bgcolor = (((long)max << 48) | (bgr << 32) | (bgg << 16) | bgb);
		for (int i = offset; i < (offset + length); i++)
		{
			long alpha = ((data[i] >> 48) & 0xffff);
			if (alpha == 0)
			{
				/**  Replace value with background color value  */
				data[i] = bgcolor;
			}
			else if (alpha == 65535)
			{
				/**  Opaque pixel stays as is  */
			}
			else
			{
				// Example: red 65535 at alpha 32768 over background red 0 gives 65535*32768/65535
				// = 32768, and the background adds nothing.
				long red = ((data[i] >> 32) & 0xffff);
				long green = ((data[i] >> 16) & 0xffff);
				long blue = (data[i] & 0xffff);
				/**  Blend with background color  */
				red = (red * alpha / 65535 + bgr * (65535 - alpha) / 65535);
				green = (green * alpha / 65535 + bgg * (65535 - alpha) / 65535);
				blue = (blue * alpha / 65535 + bgb * (65535 - alpha) / 65535);
				/**  Check each to be in 16-bit range  */
				if (red < min)
				{
					red = min;
				}
				else if (red > max)
				{
					red = max;
				}

				if (green < min)
				{
					green = min;
				}
				else if (green > max)
				{
					green = max;
				}

				if (blue < min)
				{
					blue = min;
				}
				else if (blue > max)
				{
					blue = max;
				}

				// Blended pixels are written with alpha 0xFFFF, matching the 8-bit version.
				data[i] = 0xffff000000000000L | (red << 32) | (green << 16) | blue;
			}
		}
	}

	/** Reverses the bit order in each byte. */
	public static void reverseBitOrder(byte[] data, int offset, int length)
	{
		// Rewrites length bytes in place from offset on. Each unsigned byte value is used as an
		// index into BitReverseTable.reversed, and a length of 0 leaves the array untouched.
		int i = offset;
		while (length-- > 0)
		{
			data[i] = BitReverseTable.reversed[data[i] & 0xff];
			i++;
		}
	}

	/** Creates the lookup table for palette image data. */
	public static int[][] createPaletteMap(TiffOptions2 options)
	{
		// Bits per pixel serves as the width of the single palette index. For sub-byte depths each
		// byte holds 8 / bitsPerSample indices, e.g. 2 for 4-bit data. 16-bit indices instead use
		// one value per 16-bit key, with 65536 keys.
		int bitsPerSample = options.getBitsPerPixel();
		int valuesPerByte = 8 / bitsPerSample;
		int numberOfBytesToProcess = 256;
		int shiftCount = 8;
		if (bitsPerSample == 16)
		{
			valuesPerByte = 1;
			numberOfBytesToProcess = 65536;
			shiftCount = 16;
		}

		// The entry count is 2 to the power of the depth, e.g. 16 for 4-bit data. The color map
		// must hold exactly that many colors, or the check below throws.
		int maxNumberOfEntries = TypeChecks.roundToFixed(MathHelper.pow(2.0, bitsPerSample), 14);
		ColorPalette2 preLut = options.getColorMap();
		if (preLut == null)
		{
			throw new StripDataException("The color map is not defined in the palettized image.");
		}

		/**  The map size must match the bits per sample  */
		if (preLut.getCount() != maxNumberOfEntries)
		{
			throw new StripDataException("Color map entries must contain 2**(bits per sample) values.");
		}

		int[] correctionTable = preLut.getEntries();
		boolean preLutIsEnabled = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;
		int[][] lut;
		// A single flat table is built when the predictor is 2, because those converters add
		// deltas to a running index and then need the color of that index directly. Depths other
		// than 1, 2, 4, 8 and 16 also get a flat table, since createLutConverter reads them
		// through a channel reader.
		if (options.getPredictor() == 2 || !preLutIsEnabled)
		{
			/**  Single table with one entry per color  */
			lut = new int[1][];
			lut[0] = new int[maxNumberOfEntries];
			for (int i = 0; i < maxNumberOfEntries; i++)
			{
				lut[0][i] = correctionTable[i];
			}
		}
		else
		{
			/**  Table per byte value with all the packed colors  */
			lut = new int[numberOfBytesToProcess][];
			// In the per-byte table, row i lists the colors of every index packed into byte value
			// i, most significant bits first, so one lookup per input byte gives all of its
			// pixels.
			int bitMask = (1 << bitsPerSample) - 1;
			for (int i = 0; i < numberOfBytesToProcess; i++)
			{
				lut[i] = new int[valuesPerByte];
				for (int j = 0; j < valuesPerByte; j++)
				{
					// Example for 2-bit data and byte 0xE4 (binary 11 10 01 00): j = 0 shifts by 6
					// and gives index 3, j = 1 shifts by 4 and gives 2, then come 1 and 0. For
					// 16-bit data the shift is 0 and the mask 0xFFFF, so row i holds only the
					// color of index i.
					lut[i][j] = correctionTable[(i >> (shiftCount - (j + 1) * bitsPerSample)) & bitMask];
				}
			}
		}

		return lut;
	}

	/**
	 Creates the lookup table for grayscale image data.

	 @param options The options which are used for determining the table.
	 @returns The lookup table.
	*/
	private static int[][] createGrayscaleMap(TiffOptions2 options)
	{
		// Builds a ramp of 2^bitsPerSample opaque gray entries. It then lays the ramp out as
		// createPaletteMap does, either as one flat table or as a per-byte table.
		int bitsPerSample = options.getBitsPerPixel();
		int maxNumberOfEntries = TypeChecks.roundToFixed(MathHelper.pow(2.0, bitsPerSample), 14);
		int valuesPerByte = 8 / bitsPerSample;
		double operatorValue = 1.0;
		int numberOfBytesToProcess = 256;
		int shiftCount = 8;
		/**  Start value of the gray scale  */
		int max = 255;
		if (bitsPerSample == 16)
		{
			// For 16-bit data the ramp covers 0 to 65535, and each value is divided by 257 to
			// reach 0 to 255, since 255 * 257 = 65535.
			operatorValue = 257.0;
			valuesPerByte = 1;
			numberOfBytesToProcess = 65536;
			shiftCount = 16;
			max = 65536;
		}

		int[] grayTable = new int[maxNumberOfEntries];
		// The step starts negative, so by default the ramp descends from max; that is WhiteIsZero,
		// interpretation 0. Example for 2-bit data: step = -255 / 3 = -85, giving 255, 170, 85, 0.
		double step = -(255.0 * operatorValue) / (maxNumberOfEntries - 1);
		/**  Photometric interpretation 1 runs from black to white  */
		if (options.getPhotometricInterpretation() == 1)
		{
			// BlackIsZero turns the ramp around so it rises from 0, e.g. 0, 85, 170, 255 for 2-bit
			// data.
			max = 0;
			step *= -1.0;
		}

		double value = max;
		for (int i = 0; i < maxNumberOfEntries; i++)
		{
			// 0.5 is added before TypeChecks.roundToFixed converts the value to an int. The same
			// gray goes into red, green and blue, with alpha 0xFF.
			int color = TypeChecks.roundToFixed(value / operatorValue + 0.5, 14);
			grayTable[i] = color << 8 | color << 16 | color | 0xff000000;
			value += step;
		}

		// Same layout rules as createPaletteMap: a flat table for the predictor or for unusual
		// depths, otherwise a per-byte table with the gray of each packed sample.
		boolean preLutIsEnabled = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;
		int[][] lut;
		if (options.getPredictor() == 2 || !preLutIsEnabled)
		{
			lut = new int[1][];
			lut[0] = grayTable;
		}
		else
		{
			lut = new int[numberOfBytesToProcess][];
			int bitMask = (1 << bitsPerSample) - 1;
			for (int i = 0; i < numberOfBytesToProcess; i++)
			{
				lut[i] = new int[valuesPerByte];
				for (int j = 0; j < valuesPerByte; j++)
				{
					lut[i][j] = grayTable[(i >> (shiftCount - (j + 1) * bitsPerSample)) & bitMask];
				}
			}
		}

		return lut;
	}

	/** Creates the converter for grayscale and palette image data. */
	private ColorDataConverter createLutConverter(TiffOptions2 options, int[][] lut, IntRectangle rect, boolean isBackgroundUsed)
	{
		// Every branch below reads lut, so a null table is rejected before anything else.
		if (lut == null)
		{
			throw new ArgumentNullException("lut");
		}

		// When the data is tiled, the converter gets the tile size as its row geometry, so row
		// length and row padding follow the tile rather than the image.
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.getHeight();
		ScanlineConverter converter;
		// For 16-bit samples with the predictor, PaletteConverter adds each delta to a running
		// index into the flat table. Otherwise LutConverter looks each index up in the 65536-row
		// table and can widen the color to 16-bit output when background blending is requested.
		if (options.getBitsPerPixel() == 16)
		{
			if (options.getPredictor() == 2)
			{
				converter = new PaletteConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
			}
			else
			{
				converter = new LutConverter(options.getBitsPerPixel(), width, height, lut, rect.copy(), options.getByteOrder(), isBackgroundUsed);
			}
		}
		else if (options.getBitsPerPixel() != 1 && options.getBitsPerPixel() != 2 && options.getBitsPerPixel() != 4
				&& options.getBitsPerPixel() != 8)
		{
			// Depths other than 1, 2, 4, 8 and 16 are read one sample at a time through a channel
			// reader with scale 1.0, so the unscaled sample, held in a byte by the reader, indexes
			// the flat table. Only single-channel data is accepted.
			int[] bitsPerSample = options.getBitsPerSample();
			if (bitsPerSample.length != 1)
			{
				throw new StripDataException(StringUtil.concat("The grayscale color converter supports only single channel. Found ",
						IntegerHelper.toString(bitsPerSample.length), " channels instead."));
			}

			converter = new GrayscaleConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy(),
					createChannelReader(options, bitsPerSample, new double[] { 1.0 }));
		}
		else if (options.getPredictor() == 2)
		{
			// With the predictor at sub-byte or 8-bit depth, a running index is walked through the
			// flat table.
			converter = new PackedPaletteConverter(options.getBitsPerPixel(), width, height, lut[0], rect.copy());
		}
		else
		{
			// Without the predictor, all packed samples of a byte are read at once from the
			// per-byte table.
			converter = new PackedLutConverter(options.getBitsPerPixel(), width, height, lut, rect.copy());
		}

		return converter;
	}

	/** Creates the converter for 8-bit output of RGB image data. */
	private ColorDataConverter createRgbConverter(TiffOptions2 options, IntRectangle rect)
	{
		// Returns null when fewer than three samples per pixel are declared, or when four or more
		// samples come with an extra-samples value other than 0, 1 or 2. createColorConverter
		// turns that null into an exception.
		ScanlineConverter converter = null;
		int[] bitsPerSample = options.getBitsPerSample();
		int bitsPerPixel = options.getBitsPerPixel();
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.getHeight();
		// With four or more channels, alpha is the fourth sample. Extra samples value 1 marks
		// associated (premultiplied) alpha, so those converters divide the colors by alpha; values
		// 0 and 2 keep the colors as stored.
		if (bitsPerSample.length >= 4)
		{
			if (options.getExtraSamples() == 1)
			{
				// bitsPerPixel only has to be at least 32 and a multiple of 8, so extra trailing
				// channels are allowed. These converters read the first four bytes of each pixel
				// and step by bitsPerPixel / 8. Each bitsPerSample entry is masked to 16 bits
				// before comparison.
				if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
						&& (bitsPerSample[2] & 0xffff) == 8 && (bitsPerSample[3] & 0xffff) == 8)
				{
					if (options.getPredictor() == 2)
					{
						converter = new Rgba8PremultipliedConverter(bitsPerPixel, width, height, rect.copy());
					}
					else
					{
						converter = new Rgba8UnpremultipliedConverter(bitsPerPixel, width, height, rect.copy());
					}
				}
				else if (bitsPerPixel == 64 && (bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16
						&& (bitsPerSample[2] & 0xffff) == 16 && (bitsPerSample[2] & 0xffff) == 16)
				{
					if (options.getPredictor() == 2)
					{
						converter = new Rgba16DeltaUnpremultiplyConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
					}
					else
					{
						converter = new Rgba16UnpremultiplyConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
					}
				}
				else
				{
					// Any other mix of depths, such as 5, 5, 5, 1, is read through a channel
					// reader that scales every channel to 0 to 255 using computeChannelScales.
					converter = new Rgba8LutConverter(bitsPerPixel, width, height, rect.copy(),
							createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
				}
			}
			else if (options.getExtraSamples() == 2 || options.getExtraSamples() == 0)
			{
				// Unassociated or unspecified alpha uses the same depth tests as above, but alpha
				// is copied and the colors are left untouched.
				if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
						&& (bitsPerSample[2] & 0xffff) == 8 && (bitsPerSample[3] & 0xffff) == 8)
				{
					if (options.getPredictor() == 2)
					{
						converter = new Rgba8DeltaConverter(bitsPerPixel, width, height, rect.copy());
					}
					else
					{
						converter = new Rgba8Converter(bitsPerPixel, width, height, rect.copy());
					}
				}
				else if (bitsPerPixel == 64 && (bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16
						&& (bitsPerSample[2] & 0xffff) == 16 && (bitsPerSample[3] & 0xffff) == 16)
				{
					if (options.getPredictor() == 2)
					{
						converter = new Rgba16ScaledConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
					}
					else
					{
						converter = new Rgba16ToRgba8Converter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
					}
				}
				else
				{
					converter = new Argb32LutConverter(bitsPerPixel, width, height, rect.copy(),
							createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
				}
			}
		}
		else if (bitsPerSample.length >= 3)
		{
			// Three-channel data. Every converter chosen in this branch writes alpha 255. With
			// 8-bit samples, bitsPerPixel may exceed 24, and the extra bytes are skipped.
			if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
					&& (bitsPerSample[2] & 0xffff) == 8)
			{
				if (options.getPredictor() == 2)
				{
					converter = new Rgb8DeltaConverter(bitsPerPixel, width, height, rect.copy());
				}
				else
				{
					converter = new Rgb8Converter(bitsPerPixel, width, height, rect.copy());
				}
			}
			else if (bitsPerPixel == 48 && (bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16
					&& (bitsPerSample[2] & 0xffff) == 16)
			{
				if (options.getPredictor() == 2)
				{
					converter = new Rgb16DeltaToRgb8Converter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
				}
				else
				{
					converter = new Rgb16Converter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
				}
			}
			else
			{
				converter = new RgbLutConverter(bitsPerPixel, width, height, rect.copy(),
						createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
			}
		}

		return converter;
	}

	/** Creates the converter for 16-bit output of RGB image data. */
	private ColorDataConverter createRgb16Converter(TiffOptions2 options, IntRectangle rect)
	{
		// Builds converters that write one long per pixel with 16 bits per channel;
		// createColorConverter selects this path when isBackgroundUsed is set. Only exactly four
		// or exactly three 16-bit channels are supported.
		ScanlineConverter converter = null;
		int[] bitsPerSample = options.getBitsPerSample();
		int bitsPerPixel = options.getBitsPerPixel();
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.height;
		if (bitsPerSample.length == 4 && (bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16
				&& (bitsPerSample[2] & 0xffff) == 16 && (bitsPerSample[3] & 0xffff) == 16)
		{
			// With associated alpha, premultiplication is undone at 16-bit precision. Otherwise
			// the values are copied, or delta-decoded, without change.
			if (options.getExtraSamples() == 1)
			{
				if (options.getPredictor() == 2)
				{
					converter = new Rgba16DeltaNormalizedConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
				}
				else
				{
					converter = new Rgba16NormalizedConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
				}
			}
			else if (options.getPredictor() == 2)
			{
				converter = new Rgba16DeltaConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
			}
			else
			{
				converter = new Rgba16Converter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
			}
		}
		else if (bitsPerSample.length == 3 && (bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16
				&& (bitsPerSample[2] & 0xffff) == 16)
		{
			if (options.getPredictor() == 2)
			{
				converter = new Rgb16DeltaConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
			}
			else
			{
				converter = new Rgb16PackedConverter(bitsPerPixel, width, height, rect.copy(), this.options.getByteOrder());
			}
		}

		// Example message: three 8-bit channels produce "Unsupported bits per sample (8, 8, 8).".
		if (converter == null)
		{
			String message = "Unsupported bits per sample (";
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				message = StringUtil.concat(message, bitsPerSample[i]);
				if (i < bitsPerSample.length - 1)
				{
					message = StringUtil.concat(message, ", ");
				}
			}

			String fullMessage = StringUtil.concat(message, ").");
			throw new StripDataException(fullMessage);
		}

		return converter;
	}

	/** Creates the converter for separated (CMYK) image data. */
	private ColorDataConverter createRgbaConverter(TiffOptions2 options, IntRectangle rect)
	{
		// CMYK factory. Returns null with fewer than four channels, with extra samples other than
		// 0, 1 or 2, with extra samples 1 and channels that are not 8-bit, and with extra samples
		// 2 unless at least five 8-bit channels are present.
		ScanlineConverter converter = null;
		int[] bitsPerSample = options.getBitsPerSample();
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.getHeight();
		// Extra samples 1 means associated alpha. These converters divide by alpha and read it
		// from the fifth byte of each pixel.
		if (options.getExtraSamples() == 1 && bitsPerSample.length >= 4)
		{
			int bitsPerPixel = options.getBitsPerPixel();
			if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
					&& (bitsPerSample[2] & 0xffff) == 8 && (bitsPerSample[3] & 0xffff) == 8)
			{
				if (options.getPredictor() == 2)
				{
					converter = new AlphaChannelByteConverter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
				}
				else
				{
					converter = new AlphaChannelConverter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
				}
			}
		}
		else if (options.getExtraSamples() == 0 && bitsPerSample.length >= 4)
		{
			// With no extra samples, alpha is 255 whenever no ICC transform is given. Channels
			// that are not 8-bit go through a scaled channel reader.
			int bitsPerPixel = options.getBitsPerPixel();
			if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
					&& (bitsPerSample[2] & 0xffff) == 8 && (bitsPerSample[3] & 0xffff) == 8)
			{
				if (options.getPredictor() == 2)
				{
					converter = new CmykAlphaPredictorConverter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
				}
				else
				{
					converter = new CmykToRgbaConverter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
				}
			}
			else
			{
				converter = new CmykLutConverter(options.getIccTransform(), options.getBitsPerPixel(), this.width, this.height, rect.copy(),
						createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
			}
		}
		else if (options.getExtraSamples() == 2 && bitsPerSample.length > 4 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
				&& (bitsPerSample[2] & 0xffff) == 8 && (bitsPerSample[3] & 0xffff) == 8 && (bitsPerSample[4] & 0xffff) == 8)
		{
			// Extra samples 2 means unassociated alpha: the fifth 8-bit channel is copied straight
			// into the alpha byte.
			if (options.getPredictor() == 2)
			{
				converter = new Cmyka16Converter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
			}
			else
			{
				converter = new CmykaIccConverter(options.getIccTransform(), options.getBitsPerPixel(), width, height, rect.copy());
			}
		}

		return converter;
	}

	/** Creates the CIE L*a*b* color data converter. */
	private ColorDataConverter createCieLabConverter(TiffOptions2 options, IntRectangle rect)
	{
		// CIE Lab factory. It needs three or more channels and no extra samples; otherwise it
		// returns null and createColorConverter throws.
		ScanlineConverter converter = null;
		int[] bitsPerSample = options.getBitsPerSample();
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.getHeight();
		if (bitsPerSample.length >= 3 && options.getExtraSamples() == 0)
		{
			int bitsPerPixel = options.getBitsPerPixel();
			if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
					&& (bitsPerSample[2] & 0xffff) == 8)
			{
				if (options.getPredictor() == 2)
				{
					converter = new CieLabByteConverter(options.getBitsPerPixel(), width, height, rect.copy());
				}
				else
				{
					converter = new CieLabConverter(options.getBitsPerPixel(), width, height, rect.copy());
				}
			}
			else
			{
				converter = new CieLabColorConverter(options.getBitsPerPixel(), this.width, this.height, rect.copy(),
						createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
			}
		}

		return converter;
	}

	/** Creates the YCbCr color data converter. */
	private ColorDataConverter createYCbCrConverter(TiffOptions2 options, IntRectangle rect)
	{
		// YCbCr factory with the same channel and extra-sample requirements as the Lab one. The
		// options are passed on to the YCbCrPlanarConverter base of each converter.
		YCbCrPlanarConverter converter = null;
		int[] bitsPerSample = options.getBitsPerSample();
		int width = this.isTiled ? this.tileWidth : this.width;
		int height = this.isTiled ? this.tileHeight : this.getHeight();
		if (bitsPerSample.length >= 3 && options.getExtraSamples() == 0)
		{
			int bitsPerPixel = options.getBitsPerPixel();
			if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0 && (bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8
					&& (bitsPerSample[2] & 0xffff) == 8)
			{
				if (options.getPredictor() == 2)
				{
					converter = new YCbCrConverter(options.getBitsPerPixel(), width, height, rect.copy(), options);
				}
				else
				{
					converter = new YCbCrLookupConverter(options.getBitsPerPixel(), width, height, rect.copy(), options);
				}
			}
			else
			{
				converter = new YCbCrPredictorConverter(options.getBitsPerPixel(), this.width, this.height, rect.copy(), options,
						createChannelReader(options, bitsPerSample, computeChannelScales(bitsPerSample)));
			}
		}

		return converter;
	}

	/** Computes the factors which scale each channel to the 8-bit range. */
	private double[] computeChannelScales(int[] bitsPerSample)
	{
		// Each channel's scale maps its largest raw value to 255. 1-bit gives 255, 4-bit gives 255
		// / 15 = 17, 8-bit gives 1, and 16-bit gives 255 / 65535, about 0.0039.
		double[] scales = new double[bitsPerSample.length];
		double maxByte = 255.0;
		for (int i = 0; i < scales.length; i++)
		{
			scales[i] = 255.0 / (MathHelper.pow(2.0, bitsPerSample[i] & 0xffff) - 1.0);
		}

		return scales;
	}

	/** Creates the channel reader; the predictor uses the accumulating one. */
	private ChannelReader createChannelReader(TiffOptions2 options, int[] bitsPerSample, double[] scales)
	{
		// Predictor 2 selects ChannelByteReader, which adds each scaled channel value to the
		// previous pixel's value for that channel. The base reader returns values as read.
		ChannelBitReader reader;
		if (options.getPredictor() == 2)
		{
			reader = new ChannelByteReader(bitsPerSample, scales);
		}
		else
		{
			reader = new ChannelBitReader(bitsPerSample, scales);
		}

		return reader;
	}

	/** Packs the bytes of each pixel into an int, most significant byte first. */
	private static class IntPackingConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel. */
		protected final int bytesPerPixel;

		/**
		 * bytesPerPixel drops any bits beyond whole bytes, e.g. 12 bits per pixel gives 1.
		 */
		protected IntPackingConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect);
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			// Each pixel's bytes are ORed into the target int from the high byte down, so bytes AA
			// BB CC become 0xAABBCC00. The OR keeps whatever bits the target slot already held.
			int[] intLut = (int[]) row;
			for (int i = 0; i < pixels; i++)
			{
				for (int j = 0; j < bytesPerPixel; j++)
				{
					intLut[r[0]] |= (buffer[pos++] & 0xff) << 24 - 8 * j;
				}

				r[0]++;
			}
		}
	}

	/** 16-bit palette converter with horizontal differencing. */
	private static class PaletteConverter extends ScanlineConverter
	{
		/** Palette for further conversions. */
		private final int[] palette;

		/** Current palette index. */
		private int paletteIndex;

		/**
		 * paletteIndex is the running 16-bit index carried between calls within a row. resetState
		 * clears it at each row start.
		 */
		public PaletteConverter(int bitsPerPixel, int width, int height, int[] palette, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.palette = palette;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int[] lut = this.palette;
			int paletteIndex = this.paletteIndex;
			for (int i = 0; i < pixels; i++)
			{
				/**  Add the little-endian delta within the 16-bit range  */
				paletteIndex = (paletteIndex & 0xffff) + ((buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8) & 0xffff;
				// Example: index 65530 plus delta 10 wraps to 4, and the palette color at 4 is
				// written.
				intLut[r[0]++] = lut[paletteIndex & 0xffff];
				pos += 2;
			}

			this.paletteIndex = paletteIndex;
		}

		@Override
		protected void resetState()
		{
			// Differencing restarts on every row, so the running index goes back to 0.
			this.paletteIndex = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			// Advances the running index over pixels outside the target region without writing
			// colors, so the first visible pixel still gets the right sum.
			int paletteIndex = this.paletteIndex;
			for (int i = 0; i < pixels; i++)
			{
				paletteIndex = (paletteIndex & 0xffff) + ((buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8) & 0xffff;
				pos += 2;
			}

			this.paletteIndex = paletteIndex;
		}
	}

	/** 16-bit lookup table converter. */
	private static class LutConverter extends ScanlineConverter
	{
		/** Selected lookup table. */
		private final int[][] lut;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/** Indicator whether to write 16-bit per channel output. */
		private final boolean is16Bit;

		/**
		 * lut is the per-value table that createPaletteMap or createGrayscaleMap builds for 16-bit
		 * data, in which row i holds a single color. is16Bit is the isBackgroundUsed flag from
		 * createColorConverter.
		 */
		public LutConverter(int bitsPerPixel, int width, int height, int[][] lut, IntRectangle rect, int byteOrder, boolean is16Bit)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.lut = lut;
			/**  18761 is the "II" (little-endian) byte order marker  */
			this.isLittleEndian = byteOrder == 18761;
			this.is16Bit = is16Bit;
		}

		@Override
		protected void convertScanline(Object data, int[] index, byte[] buffer, int pos, int shift, int pixels)
		{
			int[][] lut = this.lut;
			boolean isLE = this.isLittleEndian;
			// The 16-bit path widens the 8-bit ARGB table color to 16 bits per channel by
			// repeating each byte, e.g. 0x80 becomes 0x8080, and writes a long per pixel.
			if (is16Bit)
			{
				long[] longData = TypeChecks.castArray(data, long[].class);
				for (int i = 0; i < pixels; i++)
				{
					int lutIndex;
					// Sample byte order follows the TIFF header. Big-endian data reads the first
					// byte as the high byte.
					if (isLE)
					{
						lutIndex = ((buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8) & 0xffff;
					}
					else
					{
						lutIndex = ((buffer[pos] & 0xff) << 8 | (buffer[pos + 1] & 0xff)) & 0xffff;
					}

					int[] val = lut[lutIndex & 0xffff];
					int alpha = (val[0] >> 24) & 0xff;
					int red = (val[0] >> 16) & 0xff;
					int green = (val[0] >> 8) & 0xff;
					int blue = val[0] & 0xff;
					/**  Widen each 8-bit channel to 16 bits  */
					longData[index[0]++] = (long)(alpha << 8 | alpha) << 48 | (long)(red << 8 | red) << 32 | (long)(green << 8 | green) << 16 | (blue << 8 | blue);
					pos += 2;
				}
			}
			else
			{
				// 8-bit output copies the table color as it is.
				int[] intData = TypeChecks.castArray(data, int[].class);
				for (int i = 0; i < pixels; i++)
				{
					int lutIndex;
					if (isLE)
					{
						lutIndex = ((buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8) & 0xffff;
					}
					else
					{
						lutIndex = ((buffer[pos] & 0xff) << 8 | (buffer[pos + 1] & 0xff)) & 0xffff;
					}

					int[] val = lut[lutIndex & 0xffff];
					intData[index[0]++] = val[0];
					pos += 2;
				}
			}
		}
	}

	/** Palette converter for sub-byte samples with horizontal differencing. */
	private static class PackedPaletteConverter extends ScanlineConverter
	{
		/** Intermediate state of pixel. */
		private byte accumulator;

		/** Mask per one sample. */
		private final byte sampleMask;

		/** Palette for further conversions. */
		private final int[] palette;

		/**
		 * sampleMask keeps the low bitsPerPixel bits, e.g. 0x0F for 4-bit samples. The accumulator
		 * is the running index modulo 2^bitsPerPixel.
		 */
		public PackedPaletteConverter(int bitsPerPixel, int width, int height, int[] palette, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.sampleMask = (byte)((1 << bitsPerPixel) - 1);
			this.palette = palette;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int bitsPerPixel = getBitsPerPixel();
			byte sampleMask = this.sampleMask;
			int[] palette = this.palette;
			byte accumulator = this.accumulator;
			/**  Samples left in the current byte  */
			int range;
			for (; pixels > 0; pixels -= range)
			{
				// range is the number of whole samples left in the current byte from bit shift
				// onward, capped by the pixels still requested.
				range = MathHelper.min(pixels, (8 - shift) / bitsPerPixel);
				byte sample = buffer[pos];
				for (int i = 1; i <= range; i++)
				{
					// Samples are taken most significant first. Example for 4-bit data, byte 0x35
					// and accumulator 14: the first sample, 3, gives (14 + 3) & 15 = 1, and the
					// second sample, 5, then gives 6.
					byte offset = (byte)((sample & 0xff) >> (8 - shift - i * bitsPerPixel) & (sampleMask & 0xff));
					byte index = (byte)((accumulator & 0xff) + (offset & 0xff) & 0xff);
					accumulator = (byte)(index & (sampleMask & 0xff));
					intLut[r[0]++] = palette[accumulator & 0xff];
				}

				// shift lands exactly on 8 because the depth divides 8, which holds for the 1, 2,
				// 4 and 8-bit data that createLutConverter routes here.
				shift += range * bitsPerPixel;
				/**  Switch to the next byte when all its bits are used  */
				if (shift == 8)
				{
					shift = 0;
					pos++;
				}
			}

			this.accumulator = accumulator;
		}

		@Override
		protected void resetState()
		{
			// The accumulator restarts at 0 on each row, matching the row-wise differencing.
			this.accumulator = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			// Same unpacking as convertScanline but without writing colors, so skipped pixels
			// still advance the running index.
			int bitsPerPixel = this.getBitsPerPixel();
			byte sampleMask = this.sampleMask;
			byte accumulator = this.accumulator;
			int bytesProcessed;
			for (; pixels > 0; pixels -= bytesProcessed)
			{
				bytesProcessed = MathHelper.min(pixels, (8 - shift) / bitsPerPixel);
				byte value = buffer[pos];
				for (int i = 1; i <= bytesProcessed; i++)
				{
					byte offset = (byte)((value & 0xff) >> (8 - shift - i * bitsPerPixel) & (sampleMask & 0xff));
					byte index = (byte)((accumulator & 0xff) + (offset & 0xff) & 0xff);
					accumulator = (byte)(index & (sampleMask & 0xff));
				}

				shift += bytesProcessed * bitsPerPixel;
				if (shift == 8)
				{
					shift = 0;
					pos++;
				}
			}

			this.accumulator = accumulator;
		}
	}

	/** Grayscale converter reading samples through a channel reader. */
	private static class GrayscaleConverter extends ScanlineConverter
	{
		/** Palette for further conversions. */
		private final int[] palette;

		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		public GrayscaleConverter(int bitsPerPixel, int width, int height, int[] palette, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.palette = palette;
			this.channelReader = channelReader;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int i = 0; i < pixels; i++)
			{
				// The shift argument is not used here. The channel reader keeps its own bit offset
				// between pixels, and pos travels in a one-element array so the reader can advance
				// it.
				int[] pos0 = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, pos0);
				pos = pos0[0];
				// The reader's byte, read as unsigned, indexes the flat gray or palette table.
				intLut[r[0]++] = palette[channels[0] & 0xff];
			}
		}

		@Override
		protected void resetState()
		{
			// Clears the reader's bit state at a row start; the predictor reader also clears its
			// running values.
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			// Lets the reader account for skipped pixels. The base reader only recomputes its bit
			// offset, while the predictor reader also accumulates values.
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** Lookup table converter for sub-byte samples. */
	private static class PackedLutConverter extends ScanlineConverter
	{
		/** Lookup table with the colors of all samples packed in one byte. */
		private final int[][] lut;

		/**
		 * lut is the per-byte table, so this converter keeps no state between calls and needs no
		 * resetState or accumulateBytes override.
		 */
		public PackedLutConverter(int bitsPerPixel, int width, int height, int[][] lut, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.lut = lut;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int processedPixels = 0;
			while (processedPixels < pixels)
			{
				// index picks the first sample of the byte that is still to be converted. Example
				// for 2-bit data at shift 4: index is 2 and at most 2 samples remain, taken from
				// lut[byte][2] and lut[byte][3].
				int index = shift / this.getBitsPerPixel();
				int byteEnd = MathHelper.min(pixels - processedPixels, (8 - shift) / this.getBitsPerPixel());
				int[] dataRow = this.lut[buffer[pos] & 0xff];
				int x = index;
				for (int i = 0; i < byteEnd; i++)
				{
					intLut[r[0]++] = dataRow[x++];
				}

				processedPixels += byteEnd;
				shift += byteEnd * this.getBitsPerPixel();
				/**  Switch to the next byte when all its bits are used  */
				if (shift == 8)
				{
					shift = 0;
					pos++;
				}
			}
		}
	}

	/** YCbCr converter reading samples through a channel reader. */
	private static class YCbCrPredictorConverter extends YCbCrPlanarConverter
	{
		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		public YCbCrPredictorConverter(int bitsPerPixel, int width, int height, IntRectangle rect, TiffOptions2 options, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy(), options);
			this.channelReader = channelReader;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int min = 0;
			int max = 255;
			// lookupTable comes from YCbCrPlanarConverter, and each channel value indexes its own
			// 256-entry section. Each sum is shifted right by 16 only after adding, since + binds
			// tighter than >>. Red uses Y and Cr, green uses all three, blue uses Y and Cb.
			int[] lookupTable = this.lookupTable;
			for (int i = 0; i < pixels; i++)
			{
				int[] dataPos = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, dataPos);
				pos = dataPos[0];
				byte y = channels[0];
				byte cb = channels[1];
				byte cr = channels[2];
				/**  The lookup table holds the Y, Cr and Cb contributions at fixed offsets  */
				int red = lookupTable[(y & 0xff) + 0] + lookupTable[(cr & 0xff) + 768] >> 16;
				int green = lookupTable[(y & 0xff) + 256] + lookupTable[(cb & 0xff) + 1024] + lookupTable[(cr & 0xff) + 1280] >> 16;
				int blue = lookupTable[(y & 0xff) + 512] + lookupTable[(cb & 0xff) + 1536] >> 16;
				// Each result is clamped to 0 to 255 before packing with alpha 255.
				if (red < min)
				{
					red = min;
				}
				else if (red > max)
				{
					red = max;
				}

				if (green < min)
				{
					green = min;
				}
				else if (green > max)
				{
					green = max;
				}

				if (blue < min)
				{
					blue = min;
				}
				else if (blue > max)
				{
					blue = max;
				}

				intLut[r[0]++] = 0xff000000 | red << 16 | green << 8 | blue;
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** 8-bit YCbCr converter with horizontal differencing. */
	private static class YCbCrConverter extends YCbCrPlanarConverter
	{
		/** Number of bytes per pixel. */
		private final int bytesPerPixel;

		/**
		 * Running sum of the Y samples, kept modulo 256 between calls. The next two fields hold
		 * the Cb and Cr sums.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		public YCbCrConverter(int bitsPerPixel, int width, int height, IntRectangle rect, TiffOptions2 options)
		{
			super(bitsPerPixel, width, height, rect.copy(), options);
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int min = 0;
			int max = 255;
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int[] lookupTable = this.lookupTable;
			for (int x = 0; x < pixels; x++)
			{
				// Each stored byte is a delta from the previous pixel in the row, and the sum
				// wraps modulo 256; for example, 250 plus 10 gives 4.
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				int red = lookupTable[channel0It + 0] + lookupTable[channel2It + 768] >> 16;
				int green = lookupTable[channel0It + 256] + lookupTable[channel1It + 1024] + lookupTable[channel2It + 1280] >> 16;
				int blue = lookupTable[channel0It + 512] + lookupTable[channel1It + 1536] >> 16;
				if (red < min)
				{
					red = min;
				}
				else if (red > max)
				{
					red = max;
				}

				if (green < min)
				{
					green = min;
				}
				else if (green > max)
				{
					green = max;
				}

				if (blue < min)
				{
					blue = min;
				}
				else if (blue > max)
				{
					blue = max;
				}

				intLut[r[0]++] = 0xff000000 | red << 16 | green << 8 | blue;
				// bytesPerPixel may exceed 3; only the first three bytes of each pixel are read.
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
		}

		@Override
		protected void accumulateBytes(byte[] input, int pos, int shift, int pixels)
		{
			// Advances the three sums over pixels outside the region without producing colors.
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((input[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((input[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((input[pos + 2] & 0xff) + channel2It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
		}

		@Override
		protected void resetState()
		{
			// Called at each row start, since the differences restart on every row.
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
		}
	}

	/** 8-bit YCbCr converter. */
	private static class YCbCrLookupConverter extends YCbCrPlanarConverter
	{
		/** Number of bytes per pixel. */
		private final int bytesPerPixel;

		public YCbCrLookupConverter(int bitsPerPixel, int width, int height, IntRectangle rect, TiffOptions2 options)
		{
			super(bitsPerPixel, width, height, rect.copy(), options);
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int min = 0;
			int max = 255;
			for (int i = 0; i < pixels; i++)
			{
				// Samples are read directly with no running state, so this converter needs no
				// resetState or accumulateBytes override.
				byte y = buffer[pos];
				byte cb = buffer[pos + 1];
				byte cr = buffer[pos + 2];
				int red = lookupTable[(y & 0xff) + 0] + lookupTable[(cr & 0xff) + 768] >> 16;
				int green = lookupTable[(y & 0xff) + 256] + lookupTable[(cb & 0xff) + 1024] + lookupTable[(cr & 0xff) + 1280] >> 16;
				int blue = lookupTable[(y & 0xff) + 512] + lookupTable[(cb & 0xff) + 1536] >> 16;
				if (red < min)
				{
					red = min;
				}
				else if (red > max)
				{
					red = max;
				}

				if (green < min)
				{
					green = min;
				}
				else if (green > max)
				{
					green = max;
				}

				if (blue < min)
				{
					blue = min;
				}
				else if (blue > max)
				{
					blue = max;
				}

				intLut[r[0]++] = 0xff000000 | red << 16 | green << 8 | blue;
				pos += bytesPerPixel;
			}
		}
	}

	/** 8-bit CIE L*a*b* converter with horizontal differencing. */
	private static class CieLabByteConverter extends CieLabConverter
	{
		/**
		 * L is summed as an unsigned byte, while a and b are kept as signed bytes so that they
		 * reach convertLabPixel in the range -128 to 127.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		public CieLabByteConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0 = channel0Accumulator & 0xff;
			byte channel1 = this.channel1Accumulator;
			byte channel2 = this.channel2Accumulator;
			for (int i = 0; i < pixels; i++)
			{
				// The L sum wraps modulo 256 and is then scaled from 0..255 to 0..100. For
				// example, 255 gives 0.5 + 100 = 100.5 before the conversion to a byte.
				channel0 = (byte)((buffer[pos] & 0xff) + channel0) & 0xff;
				/**  Scale L to the 0..100 range  */
				byte lightness = TypeChecks.toFixedByte(0.5 + 100.0 * channel0 / 255.0, 14);
				// The byte cast wraps the a and b sums modulo 256 and leaves them signed.
				// accumulateBytes works on unsigned ints but keeps the same low eight bits, so the
				// two paths agree.
				channel1 = (byte)((buffer[pos + 1] & 0xff) + (channel1 & 0xff));
				channel2 = (byte)((buffer[pos + 2] & 0xff) + (channel2 & 0xff));
				byte[] input = new byte[3];
				BlockCopyHelper.copyBytes(new byte[] { lightness, channel1, channel2 }, 0, input, 0, 3);
				// The three bytes widen to doubles with their sign, so a stored 0x80 in a becomes
				// -128.
				int val = super.convertLabPixel(input[0], input[1], input[2]);
				intLut[r[0]++] = val;
				// bytesPerPixel comes from CieLabConverter.
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0;
			this.channel1Accumulator = channel1;
			this.channel2Accumulator = channel2;
		}

		@Override
		protected void resetState()
		{
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0 = channel0Accumulator & 0xff;
			int channel1 = channel1Accumulator & 0xff;
			int channel2 = channel2Accumulator & 0xff;
			for (int i = 0; i < pixels; i++)
			{
				channel0 = (byte)((buffer[pos] & 0xff) + channel0) & 0xff;
				channel1 = (byte)((buffer[pos + 1] & 0xff) + channel1) & 0xff;
				channel2 = (byte)((buffer[pos + 2] & 0xff) + channel2) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0;
			this.channel1Accumulator = (byte)channel1;
			this.channel2Accumulator = (byte)channel2;
		}
	}

	/** 8-bit CIE L*a*b* converter. */
	private static class CieLabConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		protected final int bytesPerPixel;

		/** Computed X, Y, Z values. */
		private double[] labValues;

		public CieLabConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			// L is rescaled in place in the caller's buffer, so after this call those input bytes
			// no longer hold the original samples.
			for (int i = 0; i < pixels; i++)
			{
				/**  Scale L to the 0..100 range in place  */
				buffer[pos] = TypeChecks.toFixedByte(0.5 + 100.0 * (buffer[pos] & 0xff) / 255.0, 14);
				byte[] input = new byte[3];
				BlockCopyHelper.copyBytes(new byte[] { buffer[pos], buffer[pos + 1], buffer[pos + 2] }, 0, input, 0, 3);
				// a and b stay signed bytes and are passed on in the range -128 to 127.
				int val = convertLabPixel(input[0], input[1], input[2]);
				intLut[r[0]++] = val;
				pos += bytesPerPixel;
			}
		}

		/**
		 Converts Lab color values into an ARGB color.

		 @param l The L component.
		 @param a The A component.
		 @param b The B component.
		 @returns The ARGB color.
		*/
		protected int convertLabPixel(double l, double a, double b)
		{
			// computeXyz stores its result in labValues, which xyzToArgb reads right after, so the
			// two calls must stay in this order.
			computeXyz(l, a, b);
			return xyzToArgb(labValues[0], labValues[1], labValues[2]);
		}

		/** Converts L*a*b* color values into X, Y, Z and stores them. */
		private void computeXyz(double l, double a, double b)
		{
			// Inverse of the CIE Lab transform: fy, fx and fz are the cube roots of the normalized
			// Y, X and Z. Example: L = 100 and a = b = 0 give fy = fx = fz = 1, so all three
			// ratios are 1.
			double fy = (l + 16.0) / 116.0;
			double fx = a / 500.0 + fy;
			double fz = fy - b / 200.0;
			double yr;
			// Above 0.008856 the cube is used; below it the linear segment with slope 7.787
			// applies. So L = 0 gives fy = 16 / 116 and yr = 0, which is black.
			if (MathHelper.pow(fy, 3.0) > 0.008856)
			{
				yr = MathHelper.pow(fy, 3.0);
			}
			else
			{
				yr = (fy - 16.0 / 116.0) / 7.787;
			}

			double xr;
			if (MathHelper.pow(fx, 3.0) > 0.008856)
			{
				xr = MathHelper.pow(fx, 3.0);
			}
			else
			{
				xr = (fx - 16.0 / 116.0) / 7.787;
			}

			double zr;
			if (MathHelper.pow(fz, 3.0) > 0.008856)
			{
				zr = MathHelper.pow(fz, 3.0);
			}
			else
			{
				zr = (fz - 16.0 / 116.0) / 7.787;
			}

			/**  D65 reference white  */
			this.labValues = new double[] { 95.047 * xr, 100.0 * yr, 108.883 * zr };
		}

		/** Converts X, Y, Z color values into an ARGB color. */
		private int xyzToArgb(double x, double y, double z)
		{
			// XYZ is scaled to 0..1 and multiplied by the linear sRGB matrix. For the D65 white
			// point (95.047, 100, 108.883), all three results come out at about 1.0.
			double xs = x / 100.0;
			double ys = y / 100.0;
			double zs = z / 100.0;
			double r = 3.2406 * xs + -1.5372 * ys + -0.4986 * zs;
			double g = -0.9689 * xs + 1.8758 * ys + 0.0415 * zs;
			double b = 0.0557 * xs + -0.204 * ys + 1.057 * zs;
			// sRGB transfer curve: values above 0.0031308 get the 1 / 2.4 power form, and smaller
			// ones the linear factor 12.92.
			if (r > 0.0031308)
			{
				r = 1.055 * MathHelper.pow(r, 1 / 2.4) - 0.055;
			}
			else
			{
				r = 12.92 * r;
			}

			if (g > 0.0031308)
			{
				g = 1.055 * MathHelper.pow(g, 1 / 2.4) - 0.055;
			}
			else
			{
				g = 12.92 * g;
			}

			if (b > 0.0031308)
			{
				b = 1.055 * MathHelper.pow(b, 1 / 2.4) - 0.055;
			}
			else
			{
				b = 12.92 * b;
			}

			// The values are scaled to 0..255 and clipped on both sides, so Lab colors outside the
			// gamut saturate instead of wrapping. The white example reaches about 255 in each
			// channel.
			r *= 255.0;
			g *= 255.0;
			b *= 255.0;
			/**  Clip too high values  */
			if (r >= 255.0)
			{
				r = 255.0;
			}

			if (g >= 255.0)
			{
				g = 255.0;
			}

			if (b >= 255.0)
			{
				b = 255.0;
			}

			/**  Clip too low values  */
			if (r < 0.0)
			{
				r = 0.0;
			}

			if (g < 0.0)
			{
				g = 0.0;
			}

			if (b < 0.0)
			{
				b = 0.0;
			}

			// Every Lab pixel is packed with alpha 255 after TypeChecks.roundToFixed converts each
			// channel to an int.
			return 0xff000000 | TypeChecks.roundToFixed(r, 14) << 16 | TypeChecks.roundToFixed(g, 14) << 8 | TypeChecks.roundToFixed(b, 14);
		}
	}

	/** CIE L*a*b* converter reading samples through a channel reader. */
	private static class CieLabColorConverter extends ScanlineConverter
	{
		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		/** Computed X, Y, Z values. */
		private double[] labValues;

		public CieLabColorConverter(int bitsPerPixel, int width, int height, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.channelReader = channelReader;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int i = 0; i < pixels; i++)
			{
				// The reader returns a new array for each pixel, with every channel scaled to
				// 0..255, and advances pos through the one-element array.
				int[] pos0 = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, pos0);
				pos = pos0[0];
				/**  Scale L to the 0..100 range  */
				channels[0] = TypeChecks.toFixedByte(0.5 + 100.0 * (channels[0] & 0xff) / 255.0, 14);
				// Scaled L replaced entry 0 of the reader's fresh array, so the input buffer is
				// left unchanged, unlike in CieLabConverter.
				byte[] input = new byte[channels.length];
				BlockCopyHelper.copyBytes(channels, 0, input, 0, channels.length);
				// a and b are the reader's bytes taken as signed values.
				int val = convertLabPixel(input[0], input[1], input[2]);
				intLut[r[0]++] = val;
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}

		/** Converts Lab color values into an ARGB color. */
		private int convertLabPixel(double l, double a, double b)
		{
			// Same sequence as CieLabConverter: computeXyz fills labValues, then xyzToArgb reads
			// them.
			computeXyz(l, a, b);
			return xyzToArgb(labValues[0], labValues[1], labValues[2]);
		}

		/** Converts L*a*b* color values into X, Y, Z and stores them. */
		private void computeXyz(double l, double a, double b)
		{
			// Same Lab-to-XYZ steps as CieLabConverter. This class extends ScanlineConverter
			// directly, so it carries its own copy.
			double fy = (l + 16.0) / 116.0;
			double fx = a / 500.0 + fy;
			double fz = fy - b / 200.0;
			double yr;
			if (MathHelper.pow(fy, 3.0) > 0.008856)
			{
				yr = MathHelper.pow(fy, 3.0);
			}
			else
			{
				yr = (fy - 16.0 / 116.0) / 7.787;
			}

			double xr;
			if (MathHelper.pow(fx, 3.0) > 0.008856)
			{
				xr = MathHelper.pow(fx, 3.0);
			}
			else
			{
				xr = (fx - 16.0 / 116.0) / 7.787;
			}

			double zr;
			if (MathHelper.pow(fz, 3.0) > 0.008856)
			{
				zr = MathHelper.pow(fz, 3.0);
			}
			else
			{
				zr = (fz - 16.0 / 116.0) / 7.787;
			}

			/**  D65 reference white  */
			this.labValues = new double[] { 95.047 * xr, 100.0 * yr, 108.883 * zr };
		}

		/** Converts X, Y, Z color values into an ARGB color. */
		private int xyzToArgb(double x, double y, double z)
		{
			double xs = x / 100.0;
			double ys = y / 100.0;
			double zs = z / 100.0;
			double r = 3.2406 * xs + -1.5372 * ys + -0.4986 * zs;
			double g = -0.9689 * xs + 1.8758 * ys + 0.0415 * zs;
			double b = 0.0557 * xs + -0.204 * ys + 1.057 * zs;
			// Worked example for mid gray: L = 50 gives fy = 66 / 116, so Y is about 18.4 and r, g
			// and b in linear form are about 0.184. After the transfer curve that is about 0.466,
			// or about 119 out of 255.
			if (r > 0.0031308)
			{
				r = 1.055 * MathHelper.pow(r, 1 / 2.4) - 0.055;
			}
			else
			{
				r = 12.92 * r;
			}

			if (g > 0.0031308)
			{
				g = 1.055 * MathHelper.pow(g, 1 / 2.4) - 0.055;
			}
			else
			{
				g = 12.92 * g;
			}

			if (b > 0.0031308)
			{
				b = 1.055 * MathHelper.pow(b, 1 / 2.4) - 0.055;
			}
			else
			{
				b = 12.92 * b;
			}

			r *= 255.0;
			g *= 255.0;
			b *= 255.0;
			/**  Clip too high values  */
			if (r >= 255.0)
			{
				r = 255.0;
			}

			if (g >= 255.0)
			{
				g = 255.0;
			}

			if (b >= 255.0)
			{
				b = 255.0;
			}

			/**  Clip too low values  */
			if (r < 0.0)
			{
				r = 0.0;
			}

			if (g < 0.0)
			{
				g = 0.0;
			}

			if (b < 0.0)
			{
				b = 0.0;
			}

			return 0xff000000 | TypeChecks.roundToFixed(r, 14) << 16 | TypeChecks.roundToFixed(g, 14) << 8 | TypeChecks.roundToFixed(b, 14);
		}
	}

	/** CMYK converter with alpha in the fifth byte. */
	private static class AlphaChannelConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		protected final int bytesPerPixel;

		/**
		 * When set, each pixel is written as its raw CMYK bytes packed C, M, Y, K from high to low
		 * byte instead of being converted to RGB here.
		 */
		private MemoryStream2 iccTransform = null;

		public AlphaChannelConverter(MemoryStream2 iccTransform, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.iccTransform = iccTransform;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			if (this.iccTransform != null)
			{
				for (int i = 0; i < pixels; i++)
				{
					// Both branches take alpha from the fifth byte of each pixel, so pixels are
					// expected to carry at least five bytes.
					int alpha = buffer[pos + 4] & 0xff;
					if (alpha == 0)
					{
						// In the ICC branch a transparent pixel is written as 255, which is the
						// packing of CMYK bytes 0, 0, 0, 255.
						intLut[r[0]++] = 255;
					}
					else
					{
						double multiplier = 255.0 / alpha;
						/**  Keep the raw CMYK bytes packed for the color profile  */
						int cmyk = (buffer[pos] & 0xff) << 24 | (buffer[pos + 1] & 0xff) << 16 | (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
						intLut[r[0]++] = cmyk;
					}

					pos += bytesPerPixel;
				}
			}
			else
			{
				for (int i = 0; i < pixels; i++)
				{
					int alpha = buffer[pos + 4] & 0xff;
					if (alpha == 0)
					{
						/**  Transparent pixel  */
						intLut[r[0]++] = 0;
					}
					else
					{
						int c = buffer[pos] & 0xff;
						int m = buffer[pos + 1] & 0xff;
						int y = buffer[pos + 2] & 0xff;
						int k = buffer[pos + 3] & 0xff;
						// Colors are divided by alpha, which treats them as premultiplied.
						// Example: C = 128, K = 0 and alpha 255 give 127 * 255 / 255 = 127. C = 0,
						// K = 0 and alpha 128 give 508, which is clipped to 255.
						int r1 = (255 - c) * (255 - k) / alpha;
						int g1 = (255 - m) * (255 - k) / alpha;
						int b1 = (255 - y) * (255 - k) / alpha;
						if (r1 > 255)
						{
							r1 = 255;
						}

						if (g1 > 255)
						{
							g1 = 255;
						}

						if (b1 > 255)
						{
							b1 = 255;
						}

						// The stored alpha becomes the output alpha.
						intLut[r[0]++] = alpha << 24 | r1 << 16 | g1 << 8 | b1;
					}

					pos += bytesPerPixel;
				}
			}
		}
	}

	/** CMYK converter with alpha and horizontal differencing. */
	private static class AlphaChannelByteConverter extends AlphaChannelConverter
	{
		/**
		 * Running sums of the five channels (C, M, Y, K, alpha) for horizontal differencing, each
		 * kept modulo 256.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		private byte channel3Accumulator;

		private byte channel4Accumulator;

		/**
		 * Kept apart from the base class field, which is private; it selects the raw CMYK branch
		 * in this class.
		 */
		private MemoryStream2 iccTransform2 = null;

		public AlphaChannelByteConverter(MemoryStream2 iccTransform2, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(iccTransform2, bitsPerPixel, width, height, rect.copy());
			this.iccTransform2 = iccTransform2;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			// The ICC branch writes the summed C, M, Y and K values packed from high to low byte,
			// with no alpha.
			if (this.iccTransform2 != null)
			{
				for (int i = 0; i < pixels; i++)
				{
					channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
					channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
					channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
					channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
					intLut[r[0]++] = channel0It << 24 | channel1It << 16 | channel2It << 8 | channel3It;
					pos += bytesPerPixel;
				}
			}
			else
			{
				int channel4It = channel4Accumulator & 0xff;
				for (int i = 0; i < pixels; i++)
				{
					channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
					channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
					channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
					channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
					channel4It = (byte)((buffer[pos + 4] & 0xff) + channel4It) & 0xff;
					// Same premultiplied formula as the base class, applied to the running sums.
					if (channel4It == 0)
					{
						/**  Transparent pixel  */
						intLut[r[0]++] = 0;
					}
					else
					{
						int r1 = (255 - channel0It) * (255 - channel3It) / channel4It;
						int g1 = (255 - channel1It) * (255 - channel3It) / channel4It;
						int b1 = (255 - channel2It) * (255 - channel3It) / channel4It;
						if (r1 > 255)
						{
							r1 = 255;
						}

						if (g1 > 255)
						{
							g1 = 255;
						}

						if (b1 > 255)
						{
							b1 = 255;
						}

						intLut[r[0]++] = channel4It << 24 | r1 << 16 | g1 << 8 | b1;
					}

					pos += bytesPerPixel;
				}

				this.channel4Accumulator = (byte)channel4It;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			// Skipped pixels advance all five sums, including alpha.
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			int channel4It = channel4Accumulator & 0xff;
			for (int i = 0; i < pixels; i++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				channel4It = (byte)((buffer[pos + 4] & 0xff) + channel4It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
			this.channel4Accumulator = (byte)channel4It;
		}

		@Override
		protected void resetState()
		{
			// Clears all five sums at a row start.
			this.channel3Accumulator = 0;
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
			this.channel4Accumulator = 0;
		}
	}

	/** CMYK converter with unassociated alpha and horizontal differencing. */
	private static class Cmyka16Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/**
		 * Running sums of C, M, Y, K and alpha, each kept modulo 256; every sample is a single
		 * byte.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		private byte channel3Accumulator;

		private byte channel4Accumulator;

		private MemoryStream2 iccTransform = null;

		public Cmyka16Converter(MemoryStream2 iccTransform, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.iccTransform = iccTransform;
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			int channel4It = channel4Accumulator & 0xff;
			// An ICC transform is rejected with NotSupportedException before any pixel is read.
			if (this.iccTransform != null)
			{
				throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
			}

			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				channel4It = (byte)((buffer[pos + 4] & 0xff) + channel4It) & 0xff;
				// Unassociated alpha: each color is (255 - ink)(255 - K) / 255, and alpha is
				// copied. Example: sums C = 0, M = 255, Y = 0, K = 0 with alpha 200 give ARGB 200,
				// 255, 0, 255.
				int argb = channel4It << 24 | (255 - channel0It) * (255 - channel3It) / 255 << 16
						| (255 - channel1It) * (255 - channel3It) / 255 << 8 | (255 - channel2It) * (255 - channel3It) / 255;
				intLut[r[0]++] = argb;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
			this.channel4Accumulator = (byte)channel4It;
		}

		@Override
		protected void resetState()
		{
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
			this.channel3Accumulator = 0;
			this.channel4Accumulator = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			// Advances all five sums over skipped pixels so the first pixel in the region decodes
			// correctly.
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			int channel4It = channel4Accumulator & 0xff;
			for (int i = 0; i < pixels; i++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				channel4It = (byte)((buffer[pos + 4] & 0xff) + channel4It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
			this.channel4Accumulator = (byte)channel4It;
		}
	}

	/** CMYK converter with unassociated alpha. */
	private static class CmykaIccConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		private MemoryStream2 iccTransform = null;

		public CmykaIccConverter(MemoryStream2 iccTransform, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.iccTransform = iccTransform;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			// Same ICC restriction and formula as Cmyka16Converter, but the samples are used as
			// stored, with no running sums.
			if (this.iccTransform != null)
			{
				throw new NotSupportedException("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
			}

			for (int x = 0; x < pixels; x++)
			{
				int cyan = buffer[pos] & 0xff;
				int magenta = buffer[pos + 1] & 0xff;
				int yellow = buffer[pos + 2] & 0xff;
				int black = buffer[pos + 3] & 0xff;
				int argb = (buffer[pos + 4] & 0xff) << 24 | (255 - cyan) * (255 - black) / 255 << 16
						| (255 - magenta) * (255 - black) / 255 << 8 | (255 - yellow) * (255 - black) / 255;
				intLut[r[0]++] = argb;
				pos += bytesPerPixel;
			}
		}
	}

	/** CMYK converter with horizontal differencing. */
	private static class CmykAlphaPredictorConverter extends CmykToRgbaConverter
	{
		/**
		 * Running C, M, Y and K sums for differencing. bytesPerPixel comes from
		 * CmykToRgbaConverter.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		private byte channel3Accumulator;

		private MemoryStream2 iccTransform3 = null;

		public CmykAlphaPredictorConverter(MemoryStream2 iccTransform3, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(iccTransform3, bitsPerPixel, width, height, rect.copy());
			this.iccTransform3 = iccTransform3;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			// With an ICC transform the summed CMYK is written packed; without one it is converted
			// to opaque RGB.
			if (this.iccTransform3 != null)
			{
				for (int x = 0; x < pixels; x++)
				{
					channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
					channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
					channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
					channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
					intLut[r[0]++] = channel0It << 24 | channel1It << 16 | channel2It << 8 | channel3It;
					pos += bytesPerPixel;
				}
			}
			else
			{
				for (int x = 0; x < pixels; x++)
				{
					channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
					channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
					channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
					channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
					// Example: sums C = M = Y = 0 and K = 128 give 255 * 127 / 255 = 127 for each
					// color, a mid gray.
					int argb = 0xff000000 | (255 - channel0It) * (255 - channel3It) / 255 << 16
							| (255 - channel1It) * (255 - channel3It) / 255 << 8 | (255 - channel2It) * (255 - channel3It) / 255;
					intLut[r[0]++] = argb;
					pos += bytesPerPixel;
				}
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}

		@Override
		protected void resetState()
		{
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
			this.channel3Accumulator = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			for (int i = 0; i < pixels; i++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}
	}

	/** CMYK converter. */
	private static class CmykToRgbaConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		protected final int bytesPerPixel;

		private MemoryStream2 iccTransform = null;

		public CmykToRgbaConverter(MemoryStream2 iccTransform, int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.iccTransform = iccTransform;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			// With an ICC transform the raw CMYK bytes are packed, C in the top byte, and nothing
			// is converted.
			if (this.iccTransform != null)
			{
				for (int x = 0; x < pixels; x++)
				{
					/**  Keep the raw CMYK bytes packed for the color profile  */
					int cmyk = (buffer[pos] & 0xff) << 24 | (buffer[pos + 1] & 0xff) << 16 | (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					intLut[r[0]++] = cmyk;
					pos += bytesPerPixel;
				}
			}
			else
			{
				for (int x = 0; x < pixels; x++)
				{
					int cyan = buffer[pos] & 0xff;
					int magenta = buffer[pos + 1] & 0xff;
					int yellow = buffer[pos + 2] & 0xff;
					int black = buffer[pos + 3] & 0xff;
					// Plain CMYK to RGB: each color is (255 - ink)(255 - K) / 255, and alpha is
					// 255. For example, C = 255 with M = Y = K = 0 gives cyan, 0xFF00FFFF.
					int argb = 0xff000000 | (255 - cyan) * (255 - black) / 255 << 16 | (255 - magenta) * (255 - black) / 255 << 8
							| (255 - yellow) * (255 - black) / 255;
					intLut[r[0]++] = argb;
					pos += bytesPerPixel;
				}
			}
		}
	}

	/** CMYK converter reading samples through a channel reader. */
	private static class CmykLutConverter extends ScanlineConverter
	{
		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		private MemoryStream2 iccTransform = null;

		public CmykLutConverter(MemoryStream2 iccTransform, int bitsPerPixel, int width, int height, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.channelReader = channelReader;
			this.iccTransform = iccTransform;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			// The reader returns channels already scaled to 0..255, and the same two branches as
			// CmykToRgbaConverter follow.
			int[] intLut = TypeChecks.castArray(row, int[].class);
			if (this.iccTransform != null)
			{
				for (int x = 0; x < pixels; x++)
				{
					int[] pos0 = new int[] { pos };
					byte[] channels = this.channelReader.readChannels(buffer, pos0);
					pos = pos0[0];
					int cmyk = (channels[0] & 0xff) << 24 | (channels[1] & 0xff) << 16 | (channels[2] & 0xff) << 8 | channels[3] & 0xff;
					intLut[r[0]++] = cmyk;
				}
			}
			else
			{
				for (int x = 0; x < pixels; x++)
				{
					int[] pos0 = new int[] { pos };
					byte[] channels = this.channelReader.readChannels(buffer, pos0);
					pos = pos0[0];
					byte cyan = channels[0];
					byte magenta = channels[1];
					byte yellow = channels[2];
					byte black = channels[3];
					int argb = 0xff000000 | (255 - (cyan & 0xff)) * (255 - (black & 0xff)) / 255 << 16
							| (255 - (magenta & 0xff)) * (255 - (black & 0xff)) / 255 << 8
							| (255 - (yellow & 0xff)) * (255 - (black & 0xff)) / 255;
					intLut[r[0]++] = argb;
				}
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** RGBA converter reading samples through a channel reader. */
	private static class Argb32LutConverter extends ScanlineConverter
	{
		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		public Argb32LutConverter(int bitsPerPixel, int width, int height, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.channelReader = channelReader;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int x = 0; x < pixels; x++)
			{
				int[] dataPos = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, dataPos);
				pos = dataPos[0];
				// The reader returns channels in file order R, G, B, A. Alpha moves to the top
				// byte, and the colors are kept as read.
				int argb = (channels[3] & 0xff) << 24 | (channels[0] & 0xff) << 16 | (channels[1] & 0xff) << 8 | channels[2] & 0xff;
				intLut[r[0]++] = argb;
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** 16-bit RGBA converter with horizontal differencing and 16-bit output. */
	private static class Rgba16DeltaConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/**
		 * Running 16-bit sums for R, G, B and alpha, kept modulo 65536 between calls.
		 */
		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		private int channel3Sum;

		public Rgba16DeltaConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					// Little-endian data stores the low byte first, so bytes 0x34, 0x12 give
					// 0x1234.
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				/**  Add the deltas within the 16-bit range  */
				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				// The output long holds 16-bit alpha, red, green and blue from the high end down.
				longLUT[r[0]++] = (long)channel3Sum << 48 | (long)channel0Sum << 32 | (long)channel1Sum << 16 | channel2Sum;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
			this.channel3Sum = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			boolean isLittleEndian = this.isLittleEndian;
			for (int x = 0; x < pixels; x++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}
	}

	/** 8-bit RGBA converter with horizontal differencing. */
	private static class Rgba8DeltaConverter extends Rgba8Converter
	{
		/**
		 * Running 8-bit sums for R, G, B and alpha. bytesPerPixel is inherited from
		 * Rgba8Converter.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		private byte channel3Accumulator;

		public Rgba8DeltaConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				// The alpha sum goes to the top byte; this converter does not divide the colors by
				// alpha.
				intLut[r[0]++] = channel3It << 24 | channel0It << 16 | channel1It << 8 | channel2It;
				pos += this.bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}

		@Override
		protected void resetState()
		{
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
			this.channel3Accumulator = 0;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				pos += this.bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}
	}

	/** 16-bit RGBA converter with 16-bit output. */
	private static class Rgba16Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		public Rgba16Converter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				// Samples are copied without change into the long layout with 16 bits per channel.
				longLUT[r[0]++] = (long)channel3It << 48 | (long)channel0It << 32 | (long)channel1It << 16 | channel2It;
				pos += bytesPerPixel;
			}
		}
	}

	/** 8-bit RGBA converter. */
	private static class Rgba8Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		protected final int bytesPerPixel;

		public Rgba8Converter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int x = 0; x < pixels; x++)
			{
				// Input order is R, G, B, A; any bytes after the fourth are skipped through
				// bytesPerPixel.
				int argb = (buffer[pos + 3] & 0xff) << 24 | (buffer[pos] & 0xff) << 16 | (buffer[pos + 1] & 0xff) << 8 | buffer[pos + 2] & 0xff;
				intLut[r[0]++] = argb;
				pos += bytesPerPixel;
			}
		}
	}

	/** 16-bit RGBA converter with 8-bit output. */
	private static class Rgba16ToRgba8Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		public Rgba16ToRgba8Converter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.isLittleEndian = byteOrder == 18761;
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			// The multiplier is 1 / 257, so 65535 maps to 255.0 and 32768 to about 127.5; 0.5 is
			// added before TypeChecks.roundToFixed converts to an int.
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				int r2 = TypeChecks.roundToFixed(channel0It * multiplier + 0.5F, 13);
				int g2 = TypeChecks.roundToFixed(channel1It * multiplier + 0.5F, 13);
				int b2 = TypeChecks.roundToFixed(channel2It * multiplier + 0.5F, 13);
				int a2 = TypeChecks.roundToFixed(channel3It * multiplier + 0.5F, 13);
				if (a2 > 255)
				{
					a2 = 255;
				}

				if (r2 > 255)
				{
					r2 = 255;
				}

				if (g2 > 255)
				{
					g2 = 255;
				}

				if (b2 > 255)
				{
					b2 = 255;
				}

				intLUT[r[0]++] = a2 << 24 | r2 << 16 | g2 << 8 | b2;
				pos += bytesPerPixel;
			}
		}
	}

	/** 16-bit RGBA converter with associated alpha and 8-bit output. */
	private static class Rgba16UnpremultiplyConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		public Rgba16UnpremultiplyConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.isLittleEndian = byteOrder == 18761;
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				int red;
				int green;
				int blue;
				// A zero alpha leaves the colors as stored; otherwise they are multiplied by 65535
				// / alpha. Example: red 16384 at alpha 32768 scales to about 32767, which the 1 /
				// 257 step brings to about 128.
				if (channel3It != 0)
				{
					/**  Undo the alpha premultiplication  */
					float scaleC = 65535.0F / channel3It;
					red = TypeChecks.roundToFixed(channel0It * scaleC + 0.5, 14);
					green = TypeChecks.roundToFixed(channel1It * scaleC + 0.5, 14);
					blue = TypeChecks.roundToFixed(channel2It * scaleC + 0.5, 14);
				}
				else
				{
					red = channel0It;
					green = channel1It;
					blue = channel2It;
				}

				int r2 = TypeChecks.roundToFixed(red * multiplier + 0.5F, 13);
				int g2 = TypeChecks.roundToFixed(green * multiplier + 0.5F, 13);
				int b2 = TypeChecks.roundToFixed(blue * multiplier + 0.5F, 13);
				int a2 = TypeChecks.roundToFixed(channel3It * multiplier + 0.5F, 13);
				// A color exceeds 65535 after scaling when its stored value is larger than alpha;
				// the 255 caps then keep each byte in range.
				if (a2 > 255)
				{
					a2 = 255;
				}

				if (r2 > 255)
				{
					r2 = 255;
				}

				if (g2 > 255)
				{
					g2 = 255;
				}

				if (b2 > 255)
				{
					b2 = 255;
				}

				intLUT[r[0]++] = a2 << 24 | r2 << 16 | g2 << 8 | b2;
				pos += bytesPerPixel;
			}
		}
	}

	/** 16-bit RGB converter with 8-bit output. */
	private static class Rgb16Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		public Rgb16Converter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.isLittleEndian = byteOrder == 18761;
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			for (int index = 0; index < pixels; index++)
			{
				int red;
				int green;
				int blue;
				if (isLittleEndian)
				{
					red = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					green = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					blue = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					red = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					green = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					blue = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				int r1 = TypeChecks.roundToFixed(red * multiplier + 0.5F, 13);
				int g1 = TypeChecks.roundToFixed(green * multiplier + 0.5F, 13);
				int b1 = TypeChecks.roundToFixed(blue * multiplier + 0.5F, 13);
				if (r1 > 255)
				{
					r1 = 255;
				}

				if (g1 > 255)
				{
					g1 = 255;
				}

				if (b1 > 255)
				{
					b1 = 255;
				}

				// Alpha is 255; the three 16-bit colors are scaled by 1 / 257 and capped at 255.
				intLUT[r[0]++] = 0xff000000 | r1 << 16 | g1 << 8 | b1;
				pos += bytesPerPixel;
			}
		}
	}

	/** RGB converter reading samples through a channel reader. */
	private static class RgbLutConverter extends ScanlineConverter
	{
		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		public RgbLutConverter(int bitsPerPixel, int width, int height, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.channelReader = channelReader;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int x = 0; x < pixels; x++)
			{
				int[] dataPos = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, dataPos);
				pos = dataPos[0];
				// The reader's channels are already scaled to 0..255, and alpha is set to 255.
				int argb = 0xff000000 | (channels[0] & 0xff) << 16 | (channels[1] & 0xff) << 8 | channels[2] & 0xff;
				intLut[r[0]++] = argb;
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** 16-bit RGB converter with horizontal differencing and 16-bit output. */
	private static class Rgb16DeltaConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/**
		 * Running 16-bit sums of the three colors, kept modulo 65536 between calls.
		 */
		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		public Rgb16DeltaConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int bytesPerPixel = this.bytesPerPixel;
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				/**  Add the deltas within the 16-bit range  */
				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				// 16-bit output with alpha set to 0xFFFF.
				longLUT[r[0]++] = 0xffff000000000000L | (long)channel0Sum << 32 | (long)channel1Sum << 16 | channel2Sum;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			boolean isLittleEndian = this.isLittleEndian;
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int bytesPerPixel = this.bytesPerPixel;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
		}
	}

	/** 16-bit RGB converter with horizontal differencing and 8-bit output. */
	private static class Rgb16DeltaToRgb8Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/**
		 * Running 16-bit sums of the three colors; each row starts from 0 through resetState.
		 */
		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		public Rgb16DeltaToRgb8Converter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int bytesPerPixel = this.bytesPerPixel;
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				// The sums are scaled by 1 / 257 for output only; they keep full 16-bit precision
				// for the next pixel.
				int r1 = TypeChecks.roundToFixed(channel0Sum * multiplier + 0.5F, 13);
				int g1 = TypeChecks.roundToFixed(channel1Sum * multiplier + 0.5F, 13);
				int b1 = TypeChecks.roundToFixed(channel2Sum * multiplier + 0.5F, 13);
				if (r1 > 255)
				{
					r1 = 255;
				}

				if (g1 > 255)
				{
					g1 = 255;
				}

				if (b1 > 255)
				{
					b1 = 255;
				}

				intLUT[r[0]++] = 0xff000000 | r1 << 16 | g1 << 8 | b1;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			boolean isLittleEndian = this.isLittleEndian;
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
		}
	}

	/** 8-bit RGB converter with horizontal differencing. */
	private static class Rgb8DeltaConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/**
		 * Running 8-bit sums of R, G and B, kept modulo 256 between calls.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		public Rgb8DeltaConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int bytesPerPixel = this.bytesPerPixel;
			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				// Alpha is 255, and the colors are the running sums.
				intLut[r[0]++] = 0xff000000 | channel0It << 16 | channel1It << 8 | channel2It;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			for (int x = 0; x < pixels; x++)
			{
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
		}

		@Override
		protected void resetState()
		{
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
		}
	}

	/** 16-bit RGB converter with 16-bit output. */
	private static class Rgb16PackedConverter extends ScanlineConverter
	{
		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		public Rgb16PackedConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
				}

				// 16-bit output with alpha 0xFFFF; the samples are copied unchanged.
				longLUT[r[0]++] = 0xffff000000000000L | (long)channel0It << 32 | (long)channel1It << 16 | channel2It;
				pos += bytesPerPixel;
			}
		}
	}

	/** 8-bit RGB converter. */
	private static class Rgb8Converter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		public Rgb8Converter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLut = TypeChecks.castArray(row, int[].class);
			for (int x = 0; x < pixels; x++)
			{
				// Input order is R, G, B; alpha is 255 and any further bytes per pixel are
				// skipped.
				int argb = 0xff000000 | (buffer[pos] & 0xff) << 16 | (buffer[pos + 1] & 0xff) << 8 | buffer[pos + 2] & 0xff;
				intLut[r[0]++] = argb;
				pos += bytesPerPixel;
			}
		}
	}

	/** RGBA converter with associated alpha reading samples through a channel reader. */
	private static class Rgba8LutConverter extends ScanlineConverter
	{
		private final double maxSampleValue;

		/** Channel reader used to read individual bit samples. */
		private final ChannelReader channelReader;

		public Rgba8LutConverter(int bitsPerPixel, int width, int height, IntRectangle rect, ChannelReader channelReader)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.channelReader = channelReader;
			this.maxSampleValue = (1 << (channelReader.getChannelBits()[3] & 0xffff)) - 1;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			for (int index = 0; index < pixels; index++)
			{
				int[] dataPos = new int[] { pos };
				byte[] channels = this.channelReader.readChannels(buffer, dataPos);
				pos = dataPos[0];
				byte channel3It = channels[3];
				// Alpha 0 gives a fully transparent black pixel. Otherwise the colors, already
				// scaled to 0..255 by the reader, are multiplied by 255 / alpha and capped at 255.
				if ((channel3It & 0xff) == 0)
				{
					intLUT[r[0]++] = 0;
				}
				else
				{
					/**  Undo the alpha premultiplication  */
					float scaleC = 255.0F / (channel3It & 0xff);
					int r1 = TypeChecks.roundToFixed((channels[0] & 0xff) * scaleC + 0.5F, 13);
					int g1 = TypeChecks.roundToFixed((channels[1] & 0xff) * scaleC + 0.5F, 13);
					int b1 = TypeChecks.roundToFixed((channels[2] & 0xff) * scaleC + 0.5F, 13);
					if (r1 > 255)
					{
						r1 = 255;
					}

					if (g1 > 255)
					{
						g1 = 255;
					}

					if (b1 > 255)
					{
						b1 = 255;
					}

					if ((channel3It & 0xff) > 255)
					{
						channel3It = (byte)255;
					}

					// Alpha is taken from the reader unchanged.
					intLUT[r[0]++] = (channel3It & 0xff) << 24 | r1 << 16 | g1 << 8 | b1;
				}
			}
		}

		@Override
		protected void resetState()
		{
			this.channelReader.reset();
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			this.channelReader.seek(buffer, pos, shift, pixels);
		}
	}

	/** 16-bit RGBA converter with horizontal differencing and 8-bit output. */
	private static class Rgba16ScaledConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		/**
		 * Running 16-bit sums for R, G, B and alpha.
		 */
		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		private int channel3Sum;

		public Rgba16ScaledConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				/**  Add the deltas within the 16-bit range  */
				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				// No division by alpha here: all four sums are scaled to 8 bits and capped at 255.
				int r1 = TypeChecks.roundToFixed(channel0Sum * multiplier + 0.5F, 13);
				int g1 = TypeChecks.roundToFixed(channel1Sum * multiplier + 0.5F, 13);
				int b1 = TypeChecks.roundToFixed(channel2Sum * multiplier + 0.5F, 13);
				int a = TypeChecks.roundToFixed(channel3Sum * multiplier + 0.5F, 13);
				if (r1 > 255)
				{
					r1 = 255;
				}

				if (g1 > 255)
				{
					g1 = 255;
				}

				if (b1 > 255)
				{
					b1 = 255;
				}

				if (a > 255)
				{
					a = 255;
				}

				intLUT[r[0]++] = a << 24 | r1 << 16 | g1 << 8 | b1;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			boolean isLittleEndian = this.isLittleEndian;
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			for (int x = 0; x < pixels; x++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel3Sum = 0;
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
		}
	}

	/** 16-bit RGBA converter with associated alpha, horizontal differencing and 8-bit output. */
	private static class Rgba16DeltaUnpremultiplyConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		private int channel3Sum;

		public Rgba16DeltaUnpremultiplyConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			boolean isLittleEndian = this.isLittleEndian;
			/**  Scales 16-bit values to the 8-bit range  */
			float multiplier = 0.0038910506F;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				int red;
				int green;
				int blue;
				// Premultiplication is undone on the running sums, not on the raw deltas. A zero
				// alpha sum keeps the colors as summed.
				if (channel3Sum != 0)
				{
					/**  Undo the alpha premultiplication  */
					float scaleC = 65535.0F / channel3Sum;
					red = TypeChecks.roundToFixed(channel0Sum * scaleC + 0.5, 14);
					green = TypeChecks.roundToFixed(channel1Sum * scaleC + 0.5, 14);
					blue = TypeChecks.roundToFixed(channel2Sum * scaleC + 0.5, 14);
				}
				else
				{
					red = channel0Sum;
					green = channel1Sum;
					blue = channel2Sum;
				}

				int r1 = TypeChecks.roundToFixed(red * multiplier + 0.5F, 13);
				int g1 = TypeChecks.roundToFixed(green * multiplier + 0.5F, 13);
				int b1 = TypeChecks.roundToFixed(blue * multiplier + 0.5F, 13);
				int a = TypeChecks.roundToFixed(channel3Sum * multiplier + 0.5F, 13);
				if (r1 > 255)
				{
					r1 = 255;
				}

				if (g1 > 255)
				{
					g1 = 255;
				}

				if (b1 > 255)
				{
					b1 = 255;
				}

				if (a > 255)
				{
					a = 255;
				}

				intLUT[r[0]++] = a << 24 | r1 << 16 | g1 << 8 | b1;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			boolean isLittleEndian = this.isLittleEndian;
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			for (int x = 0; x < pixels; x++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel3Sum = 0;
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
		}
	}

	/** 16-bit RGBA converter with associated alpha, horizontal differencing and 16-bit output. */
	private static class Rgba16DeltaNormalizedConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		private int channel0Sum;

		private int channel1Sum;

		private int channel2Sum;

		private int channel3Sum;

		public Rgba16DeltaNormalizedConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				int r1;
				int g1;
				int b1;
				// Like Rgba16NormalizedConverter but applied to running sums. The colors are
				// capped at 65535, and alpha is the alpha sum as it is.
				if (channel3Sum != 0)
				{
					/**  Undo the alpha premultiplication  */
					float scaleC = 65535.0F / channel3Sum;
					r1 = TypeChecks.roundToFixed(channel0Sum * scaleC + 0.5, 14);
					g1 = TypeChecks.roundToFixed(channel1Sum * scaleC + 0.5, 14);
					b1 = TypeChecks.roundToFixed(channel2Sum * scaleC + 0.5, 14);
					if (r1 > 65535)
					{
						r1 = 65535;
					}

					if (g1 > 65535)
					{
						g1 = 65535;
					}

					if (b1 > 65535)
					{
						b1 = 65535;
					}
				}
				else
				{
					r1 = channel0Sum;
					g1 = channel1Sum;
					b1 = channel2Sum;
				}

				longLUT[r[0]++] = (long)channel3Sum << 48 | (long)r1 << 32 | (long)g1 << 16 | b1;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			boolean isLittleEndian = this.isLittleEndian;
			int channel0Sum = this.channel0Sum;
			int channel1Sum = this.channel1Sum;
			int channel2Sum = this.channel2Sum;
			int channel3Sum = this.channel3Sum;
			for (int x = 0; x < pixels; x++)
			{
				// The samples are read as signed shorts here, but adding a sign-extended short and
				// masking with 0xFFFF gives the same sum modulo 65536 as the unsigned reads in
				// convertScanline.
				short channel0It;
				short channel1It;
				short channel2It;
				short channel3It;
				if (isLittleEndian)
				{
					channel0It = (short)((buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff);
					channel1It = (short)((buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff);
					channel2It = (short)((buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff);
					channel3It = (short)((buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff);
				}
				else
				{
					channel0It = (short)((buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff);
					channel1It = (short)((buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff);
					channel2It = (short)((buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff);
					channel3It = (short)((buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff);
				}

				channel0Sum = channel0Sum + channel0It & 0xffff;
				channel1Sum = channel1Sum + channel1It & 0xffff;
				channel2Sum = channel2Sum + channel2It & 0xffff;
				channel3Sum = channel3Sum + channel3It & 0xffff;
				pos += bytesPerPixel;
			}

			this.channel0Sum = channel0Sum;
			this.channel1Sum = channel1Sum;
			this.channel2Sum = channel2Sum;
			this.channel3Sum = channel3Sum;
		}

		@Override
		protected void resetState()
		{
			this.channel3Sum = 0;
			this.channel0Sum = 0;
			this.channel1Sum = 0;
			this.channel2Sum = 0;
		}
	}

	/** 8-bit RGBA converter with associated alpha and horizontal differencing. */
	private static class Rgba8PremultipliedConverter extends Rgba8UnpremultipliedConverter
	{
		/**
		 * Running 8-bit sums of the four channels. bytesPerPixel comes from
		 * Rgba8UnpremultipliedConverter.
		 */
		private byte channel0Accumulator;

		private byte channel1Accumulator;

		private byte channel2Accumulator;

		private byte channel3Accumulator;

		public Rgba8PremultipliedConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			for (int index = 0; index < pixels; index++)
			{
				// Alpha is summed first; each channel's sum is independent, so the order does not
				// change the results.
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				// When the alpha sum is 0, scaleC stays 0, so each color is computed from the 0.5
				// offset alone.
				double scaleC = 0.0;
				if (channel3It != 0)
				{
					scaleC = 255.0 / channel3It;
				}

				int r1 = TypeChecks.roundToFixed(channel0It * scaleC + 0.5, 14);
				int g1 = TypeChecks.roundToFixed(channel1It * scaleC + 0.5, 14);
				int b1 = TypeChecks.roundToFixed(channel2It * scaleC + 0.5, 14);
				if (r1 > 255)
				{
					r1 = 255;
				}

				if (g1 > 255)
				{
					g1 = 255;
				}

				if (b1 > 255)
				{
					b1 = 255;
				}

				intLUT[r[0]++] = channel3It << 24 | r1 << 16 | g1 << 8 | b1;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}

		@Override
		protected void accumulateBytes(byte[] buffer, int pos, int shift, int pixels)
		{
			int channel0It = channel0Accumulator & 0xff;
			int channel1It = channel1Accumulator & 0xff;
			int channel2It = channel2Accumulator & 0xff;
			int channel3It = channel3Accumulator & 0xff;
			for (int i = 0; i < pixels; i++)
			{
				channel3It = (byte)((buffer[pos + 3] & 0xff) + channel3It) & 0xff;
				channel0It = (byte)((buffer[pos] & 0xff) + channel0It) & 0xff;
				channel1It = (byte)((buffer[pos + 1] & 0xff) + channel1It) & 0xff;
				channel2It = (byte)((buffer[pos + 2] & 0xff) + channel2It) & 0xff;
				pos += bytesPerPixel;
			}

			this.channel0Accumulator = (byte)channel0It;
			this.channel1Accumulator = (byte)channel1It;
			this.channel2Accumulator = (byte)channel2It;
			this.channel3Accumulator = (byte)channel3It;
		}

		@Override
		protected void resetState()
		{
			this.channel3Accumulator = 0;
			this.channel0Accumulator = 0;
			this.channel1Accumulator = 0;
			this.channel2Accumulator = 0;
		}
	}

	/** 16-bit RGBA converter with associated alpha and 16-bit output. */
	private static class Rgba16NormalizedConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		private final int bytesPerPixel;

		/** Indicator whether to use little endian. */
		private final boolean isLittleEndian;

		public Rgba16NormalizedConverter(int bitsPerPixel, int width, int height, IntRectangle rect, int byteOrder)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
			this.isLittleEndian = byteOrder == 18761;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			long[] longLUT = TypeChecks.castArray(row, long[].class);
			boolean isLittleEndian = this.isLittleEndian;
			for (int index = 0; index < pixels; index++)
			{
				int channel0It;
				int channel1It;
				int channel2It;
				int channel3It;
				if (isLittleEndian)
				{
					channel0It = (buffer[pos + 1] & 0xff) << 8 | buffer[pos] & 0xff;
					channel1It = (buffer[pos + 3] & 0xff) << 8 | buffer[pos + 2] & 0xff;
					channel2It = (buffer[pos + 5] & 0xff) << 8 | buffer[pos + 4] & 0xff;
					channel3It = (buffer[pos + 7] & 0xff) << 8 | buffer[pos + 6] & 0xff;
				}
				else
				{
					channel0It = (buffer[pos] & 0xff) << 8 | buffer[pos + 1] & 0xff;
					channel1It = (buffer[pos + 2] & 0xff) << 8 | buffer[pos + 3] & 0xff;
					channel2It = (buffer[pos + 4] & 0xff) << 8 | buffer[pos + 5] & 0xff;
					channel3It = (buffer[pos + 6] & 0xff) << 8 | buffer[pos + 7] & 0xff;
				}

				int r1;
				int g1;
				int b1;
				// A zero alpha keeps the colors as stored; otherwise they are scaled by 65535 /
				// alpha and then capped at 65535 below.
				if (channel3It != 0)
				{
					/**  Undo the alpha premultiplication  */
					float scaleC = 65535.0F / channel3It;
					r1 = TypeChecks.roundToFixed(channel0It * scaleC + 0.5, 14);
					g1 = TypeChecks.roundToFixed(channel1It * scaleC + 0.5, 14);
					b1 = TypeChecks.roundToFixed(channel2It * scaleC + 0.5, 14);
				}
				else
				{
					r1 = channel0It;
					g1 = channel1It;
					b1 = channel2It;
				}

				// Alpha is written unchanged in the top 16 bits.
				int alpha = channel3It;
				/**  Cut the values to the 16-bit range  */
				if (r1 > 65535)
				{
					r1 = 65535;
				}

				if (g1 > 65535)
				{
					g1 = 65535;
				}

				if (b1 > 65535)
				{
					b1 = 65535;
				}

				longLUT[r[0]++] = (long)alpha << 48 | (long)r1 << 32 | (long)g1 << 16 | b1;
				pos += bytesPerPixel;
			}
		}
	}

	/** 8-bit RGBA converter with associated alpha. */
	private static class Rgba8UnpremultipliedConverter extends ScanlineConverter
	{
		/** Number of bytes per pixel for input data. */
		protected final int bytesPerPixel;

		public Rgba8UnpremultipliedConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			super(bitsPerPixel, width, height, rect.copy());
			this.bytesPerPixel = bitsPerPixel / 8;
		}

		@Override
		protected void convertScanline(Object row, int[] r, byte[] buffer, int pos, int shift, int pixels)
		{
			int[] intLUT = TypeChecks.castArray(row, int[].class);
			for (int index = 0; index < pixels; index++)
			{
				byte channel3It = buffer[pos + 3];
				// Alpha 0 produces 0, a fully transparent black pixel.
				if ((channel3It & 0xff) == 0)
				{
					intLUT[r[0]++] = 0;
				}
				else
				{
					/**  Undo the alpha premultiplication  */
					double scaleC = 255.0 / (channel3It & 0xff);
					// Example: red 64 at alpha 128 gives 64 * 255 / 128 = 127.5, and 0.5 is added
					// before the conversion.
					int red = TypeChecks.roundToFixed((buffer[pos] & 0xff) * scaleC + 0.5, 14);
					int green = TypeChecks.roundToFixed((buffer[pos + 1] & 0xff) * scaleC + 0.5, 14);
					int blue = TypeChecks.roundToFixed((buffer[pos + 2] & 0xff) * scaleC + 0.5, 14);
					if (red > 255)
					{
						red = 255;
					}

					if (green > 255)
					{
						green = 255;
					}

					if (blue > 255)
					{
						blue = 255;
					}

					intLUT[r[0]++] = (channel3It & 0xff) << 24 | red << 16 | green << 8 | blue;
				}

				pos += bytesPerPixel;
			}
		}
	}

	/** Channel reader which accumulates channel values, used with horizontal differencing. */
	private static class ChannelByteReader extends ChannelBitReader
	{
		/** Last value of each channel. */
		private final byte[] channelValues;

		/**
		 * One running value per channel, cleared on reset together with the base bit state.
		 */
		public ChannelByteReader(int[] channelBits, double[] channelScales)
		{
			super(channelBits, channelScales);
			this.channelValues = new byte[channelBits.length];
		}

		@Override
		public void reset()
		{
			for (int i = 0; i < channelValues.length; i++)
			{
				channelValues[i] = 0;
			}

			super.reset();
		}

		@Override
		protected int readChannelValue(int channel)
		{
			// Returning the last value makes readBits add each new scaled sample to it, and the
			// byte cast there wraps the sum modulo 256.
			return channelValues[channel] & 0xff;
		}

		@Override
		protected void storeChannelValue(int channel, byte value)
		{
			channelValues[channel] = value;
		}

		/** Reads and accumulates the skipped pixels. */
		@Override
		public void seek(byte[] buffer, int index, int startIndex, int pixelsToSkip)
		{
			// Unlike the base seek, this reads through the skipped pixels with no output array, so
			// the running values stay correct. startIndex is the bit offset of the first pixel and
			// index is its byte position.
			readBits(null, buffer, new int[] { index }, startIndex, pixelsToSkip);
		}
	}

	/** Reads channel values of arbitrary bit size and scales them to 8 bits. */
	private static class ChannelBitReader implements ChannelReader
	{
		/** Number of bits per channel. */
		private final int[] channelBits;

		/** Scale factor of each channel. */
		private final double[] channelScales;

		/** Number of bits in one sample. */
		private int totalBitsPerSample;

		/** Number of bits available in the bit buffer. */
		private int bitsInBuffer;

		/** Accumulated bits. */
		private int bitBuffer;

		/** Bit offset within the current byte. */
		private int bitOffset;

		public ChannelBitReader(int[] channelBits, double[] channelScales)
		{
			// Every channel needs a matching scale factor.
			if (channelBits.length != channelScales.length)
			{
				throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
			}

			this.channelBits = channelBits;
			this.channelScales = channelScales;
			for (int i = 0; i < channelBits.length; i++)
			{
				// totalBitsPerSample is the sum of the channel sizes, each masked to 16 bits; for
				// example 5, 6, 5 gives 16.
				this.totalBitsPerSample += channelBits[i] & 0xffff;
			}
		}

		@Override
		public final int[] getChannelBits()
		{
			return channelBits;
		}

		@Override
		public void reset()
		{
			this.bitsInBuffer = 0;
			this.bitBuffer = 0;
			this.bitOffset = 0;
		}

		/**
		 Reads the values of one pixel.

		 @param buffer Buffer to read from.
		 @param bufferOffset Position within buffer; advanced past the read bytes.
		 @returns Per-channel values scaled to 8 bits.
		*/
		@Override
		public final byte[] readChannels(byte[] buffer, int[] bufferOffset)
		{
			// Reads one pixel from the stored bit offset. bufferOffset[0] moves past every byte
			// that is fully consumed, and the leftover bit offset is kept for the next pixel.
			byte[] data = new byte[channelBits.length];
			readBits(data, buffer, bufferOffset, bitOffset, 1);
			return data;
		}

		/** Updates the bit offset as if the given number of pixels were read. */
		@Override
		public void seek(byte[] buffer, int bufferOffset, int firstBitOffset, int pixels)
		{
			// Only the bit offset changes here; the caller moves the byte position. Example: 3
			// pixels of 12 bits from bit 0 leave offset 36 % 8 = 4.
			this.bitOffset = (int)(((long)pixels * totalBitsPerSample + firstBitOffset) % 8);
		}

		/** Returns the stored value of the channel. */
		protected int readChannelValue(int channel)
		{
			// In this class no running values are kept, so readBits adds 0 to each sample.
			return 0;
		}

		/** Stores the value of the channel. */
		protected void storeChannelValue(int channel, byte value)
		{
		}

		/**
		 Unpacks channel values from a byte stream.

		 @param data Output array for the channel values, or null.
		 @param buffer Input data.
		 @param bufferOffset Index of next byte to read; advanced while reading.
		 @param bitOffset Bit offset within the first byte.
		 @param pixels Number of pixels to read.
		*/
		protected final void readBits(byte[] data, byte[] buffer, int[] bufferOffset, int bitOffset, int pixels)
		{
			// mask keeps the bits of the current byte that are not yet consumed; at bit offset 3
			// it is 0x1F.
			int mask = (1 << 8 - bitOffset) - 1;
			// The total bit count for all requested pixels caps how many bits are pulled from the
			// buffer.
			int bitsLeft = (int)((long)pixels * totalBitsPerSample);
			while (bitsLeft > 0)
			{
				int channel = 0;
				while (channel < channelBits.length)
				{
					int channelSize = channelBits[channel] & 0xffff;
					/**  Read bits until the channel value is complete  */
					while (bitsInBuffer < channelSize)
					{
						// Bits are shifted in most significant first. When fewer bits are needed
						// than the byte still holds, the surplus low bits are shifted back out.
						bitBuffer <<= 8 - bitOffset;
						bitBuffer |= buffer[bufferOffset[0]] & 0xff & mask;
						int taken = MathHelper.min(8 - bitOffset, bitsLeft);
						if (bitOffset + taken < 8)
						{
							bitBuffer >>= 8 - bitOffset - taken;
						}

						bitsInBuffer += taken;
						bitsLeft -= taken;
						bitOffset += taken;
						// A fully consumed byte advances the byte position and resets the mask to
						// all eight bits.
						if (bitOffset == 8)
						{
							bitOffset = 0;
							mask = 255;
							bufferOffset[0]++;
							continue;
						}

						mask = (1 << 8 - bitOffset) - 1;
					}

					for (; bitsInBuffer >= channelSize; channelSize = channelBits[channel] & 0xffff)
					{
						// The channel value is the top channelSize bits of the buffered ones.
						// Example for channels 4 and 4 and byte 0xA7: channel 0 is 0xA, which the
						// scale 17 turns into 170, and channel 1 is 7, giving 119.
						int value = bitBuffer >> bitsInBuffer - channelSize & (1 << channelSize) - 1;
						// The scaled value plus the stored channel value is cast to a byte, so the
						// result wraps modulo 256.
						byte byteValue = (byte)(TypeChecks.roundToFixed(channelScales[channel] * value + 0.5, 14) + readChannelValue(channel));
						storeChannelValue(channel, byteValue);
						if (data != null)
						{
							data[channel] = byteValue;
						}

						channel++;
						bitsInBuffer -= channelSize;
						// The break stops the loop's update clause from reading channelBits past
						// the last channel.
						if (channel == channelBits.length)
						{
							break;
						}
					}
				}
			}

			// The final bit offset is kept so the next readChannels call continues mid-byte.
			this.bitOffset = bitOffset;
		}
	}

	/**
	 Base class of the converters which decode raw scanline data into colors,
	 limited to the region given by the cursor rectangle.
	*/
	public abstract static class ScanlineConverter implements ColorDataConverter
	{
		/** The bits per pixel. */
		private final int bitsPerPixel;

		/** Image width. */
		private final int width;

		/** Image height. */
		private final int height;

		/** Bits per row aligned to byte boundary. */
		private final long paddedRowBits;

		/** Extra bits at the end of row to align to next byte boundary. */
		private final long rowPaddingBits;

		/** Data from the previous chunk which did not complete a pixel. */
		private byte[] pendingBytes;

		/** Length of pending data. */
		private int pendingByteCount;

		/** Start offset of pending data. */
		private int pendingOffset;

		/** Bit offset of the first pending pixel. */
		private int pendingBitOffset;

		/** Number of bits in pending data. */
		private long pendingBits;

		/** Number of bytes to skip before the data of next region. */
		private int remainingBytes;

		/** The position at which data of the cursor region continues. */
		private long restartPosition;

		/** The region to decode. */
		private IntRectangle rowCursor = new IntRectangle();

		/** Total length of the input passed to decodeInto. */
		private int pixelsProduced;

		/** Position of next pixel in stream, in bits. */
		private long bitPosition;

		/**
		 Creates and initializes new instance of ScanlineConverter.

		 @param bitsPerPixel Bit count of single pixel data.
		 @param width Width of the data in pixels.
		 @param height Height of the data in pixels.
		 @param rect Region of the data to decode.
		*/
		protected ScanlineConverter(int bitsPerPixel, int width, int height, IntRectangle rect)
		{
			// Rows are padded to whole bytes. Example: width 10 at 3 bits per pixel gives 30 bits
			// per row, 2 padding bits and a padded row of 32 bits.
			this.width = width;
			this.height = height;
			long rowBits = (long)this.width * bitsPerPixel;
			this.rowPaddingBits = (8 - rowBits % 8) % 8;
			this.paddedRowBits = (rowBits + 7) / 8 * 8;
			this.bitsPerPixel = bitsPerPixel;
			// rowCursor is the region to decode; the decode paths treat an empty rectangle as the
			// whole row width. Rows above the region's top are skipped first; for example, top 5
			// with 32-bit padded rows skips 20 bytes.
			rect.copyTo(this.rowCursor);
			/**  Rows above the region are skipped  */
			this.remainingBytes = (int)(rowCursor.getTop() * paddedRowBits / 8);
		}

		/** Gets the total length of the input passed to decodeInto. */
		@Override
		public final int getPixelsProduced()
		{
			return pixelsProduced;
		}

		/** Gets the bits per pixel (sample). */
		protected final int getBitsPerPixel()
		{
			return bitsPerPixel;
		}

		/** Gets a value indicating whether there is pending data from previous calls. */
		@Override
		public final boolean hasPendingBytes()
		{
			return pendingBytes != null;
		}

		/**
		 Converts the pending data when it holds at least one pixel.

		 @param colors Buffer to write output colors into.
		 @param colorsCount Number of colors the buffer can hold.
		 @param colorsIndex Position in the buffer; advanced past the written colors.
		*/
		@Override
		public final void convertPendingBytes(Object colors, int colorsCount, int[] colorsIndex)
		{
			// Converts only when the pending data holds at least one whole pixel. In that case the
			// caller must call this before the next decodeInto, or decodeInto throws
			// ApplicationException2.
			if (this.pendingBytes != null && pendingBits >= bitsPerPixel)
			{
				decodeRows(colors, colorsCount, colorsIndex, pendingBytes, pendingOffset, pendingByteCount);
			}
		}

		/**
		 Moves the decoding position to the given pixel.

		 @param column Column of the pixel.
		 @param row Row of the pixel.
		*/
		@Override
		public final void seek(int column, int row)
		{
			// Clearing remainingBytes makes the next decodeInto start converting at once, at this
			// exact bit position.
			this.bitPosition = row * paddedRowBits + (long)column * bitsPerPixel;
			this.remainingBytes = 0;
		}

		/**
		 Moves the decoding position to the start of the given row.

		 @param row The row index.
		*/
		@Override
		public final void seekToRow(int row)
		{
			// Schedules the bytes between this row and the region's top row for skipping. Example:
			// top 5, row 2 and 32-bit padded rows give 12 bytes. A row at or below the top gives 0
			// or less, which decodeInto treats as nothing to skip.
			this.bitPosition = row * paddedRowBits;
			this.remainingBytes = (int)(((long)rowCursor.getTop() - row) * paddedRowBits / 8);
		}

		/**
		 Decodes the next chunk of raw data into colors.

		 @param buffer The data to decode.
		 @param length Length of data to decode.
		 @param colors Buffer to write output colors into.
		 @param colorsCount Number of colors the buffer can hold.
		 @param colorsIndex Position in the buffer; advanced past the written colors.
		*/
		@Override
		public final void decodeInto(byte[] buffer, int length, Object colors, int colorsCount, int[] colorsIndex)
		{
			// colorsIndex[0] is the next free slot in colors, and at least one slot must be free.
			// length is the number of valid bytes in buffer.
			if (colors == null)
			{
				throw new ArgumentNullException("colors");
			}

			if ((colorsCount - colorsIndex[0]) <= 0)
			{
				throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
			}

			if (length < 0)
			{
				throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
			}

			/**  Index in incoming bytes.  */
			int bufferIndex = 0;
			// Skipping and pending completion exclude each other within one call: while bytes
			// remain to skip, pending data is not touched. Example: 12 bytes to skip and an 8-byte
			// chunk use up the whole chunk and leave 4 to skip.
			if (remainingBytes > 0)
			{
				/**  Skip the bytes before the region  */
				int offsetBytes = MathHelper.min(length, remainingBytes);
				bufferIndex += offsetBytes;
				bitPosition += (long)(offsetBytes * 8);
				remainingBytes -= offsetBytes;
			}
			else if (pendingBytes != null)
			{
				// Pending data that already holds a whole pixel must first be flushed through
				// convertPendingBytes.
				if (pendingBits >= bitsPerPixel)
				{
					throw new ApplicationException2("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
				}

				/**  Number of bytes required to complete one pixel  */
				long bytesRequiredToFillPixel = (bitsPerPixel - pendingBits + 7) / 8;
				// The missing bits are rounded up to bytes. Example: 24 bits per pixel with 8
				// pending bits needs 2 more bytes. A shorter chunk is appended in full, and the
				// pixel stays pending.
				long offsetBytes = MathHelper.min((long)length - bufferIndex, bytesRequiredToFillPixel);
				long newLength = pendingByteCount + offsetBytes;
				// The merged buffer is the pending bytes followed by the bytes taken from the
				// front of this chunk.
				byte[] buffer1 = new byte[(int)newLength];
				int pb;
				for (pb = 0; pb < pendingByteCount; pb++)
				{
					buffer1[pb] = pendingBytes[pb];
				}

				for (; pb < newLength; pb++)
				{
					buffer1[pb] = buffer[bufferIndex++];
					pendingByteCount++;
				}

				pendingBytes = buffer1;
				pendingBits += offsetBytes * 8;

				// Once the pixel is complete, its row and column come from bitPosition. It is then
				// either accumulated, when it lies left of the region, or converted.
				if (offsetBytes == bytesRequiredToFillPixel)
				{
					int row = (int)(bitPosition / paddedRowBits);
					int column = (int)(bitPosition % paddedRowBits / bitsPerPixel);
					int samplesAvailable = (int)(pendingBits / bitsPerPixel);
					int rowLimit;
					if (rowCursor.isEmpty())
					{
						rowLimit = MathHelper.min(width - column, samplesAvailable);
					}
					else
					{
						rowLimit = MathHelper.min(rowCursor.getRight() - column, samplesAvailable);
					}

					// A pixel at column 0 starts a new row, so differencing state is cleared
					// first.
					if (column == 0)
					{
						resetState();
					}

					// Pixels left of the region only feed the running sums; they produce no
					// colors.
					if (column < rowCursor.getLeft())
					{
						/**  Accumulate the pixels left of the region  */
						int skipped = MathHelper.min(rowCursor.getLeft() - column, rowLimit);
						accumulateBytes(buffer1, pendingOffset, pendingBitOffset, skipped);
						bitPosition += (long)skipped * bitsPerPixel;
					}
					else
					{
						int processed = MathHelper.min(rowLimit, colorsCount - colorsIndex[0]);
						convertScanline(colors, colorsIndex, buffer1, pendingOffset, pendingBitOffset, processed);
						// Reaching the row's end moves bitPosition to the start of the next row,
						// past the padding bits.
						if (column + processed == width)
						{
							row++;
							bitPosition = row * paddedRowBits;
						}
						else
						{
							bitPosition += (long)processed * bitsPerPixel;
						}
					}

					/**  The partially used byte is read again  */
					if (bitPosition % 8 > 0)
					{
						bufferIndex--;
					}

					// The pending state is cleared in full once the pixel has been handled.
					pendingBytes = null;
					pendingOffset = 0;
					pendingByteCount = 0;
					pendingBitOffset = 0;
					pendingBits = 0;
				}
			}

			// Any bytes left after skipping, or after completing the pending pixel, are decoded as
			// rows.
			if (bufferIndex < length)
			{
				decodeRows(colors, colorsCount, colorsIndex, buffer, bufferIndex, length);
			}

			// Counts every byte passed in, including skipped ones.
			pixelsProduced += length;
		}

		/** Resets the state of decoding when a new scanline starts. */
		protected void resetState()
		{
		}

		/**
		 Accumulates and skips the specified number of pixels.

		 @param buffer Buffer with data.
		 @param offset Offset of data to skip.
		 @param bitOffset Bits to skip on the first pixel.
		 @param pixels The pixels count.
		*/
		protected void accumulateBytes(byte[] buffer, int offset, int bitOffset, int pixels)
		{
		}

		/**
		 Converts pixels of a single scanline.

		 @param colors Buffer to write output colors into.
		 @param colorsIndex Position in the colors buffer; advanced past the written colors.
		 @param buffer Input buffer to read pixels from.
		 @param offset Offset within buffer where encoded pixels reside.
		 @param bitOffset Bit offset of the first pixel.
		 @param pixels Amount of pixels to convert.
		*/
		protected abstract void convertScanline(Object colors, int[] colorsIndex, byte[] buffer, int offset, int bitOffset, int pixels);

		/**
		 Decodes rows from the buffer and writes the pixels inside the cursor region.
		*/
		private void decodeRows(Object colors, int colorCount, int[] nextColorIndex, byte[] buffer, int bufferOffset, int bufferLength)
		{
			// Row and column come from the absolute bit position. A position past the last row or
			// column ends decoding without storing pending data.
			int row = (int)(bitPosition / paddedRowBits);
			int column = (int)(bitPosition % paddedRowBits / bitsPerPixel);
			if (row >= height || column >= width)
			{
				return;
			}

			// bitOffset is the bit within the current byte where the next pixel starts.
			int bitOffset = (int)(bitPosition % 8);
			long rowBitsAvailable;
			// The loop runs while at least one whole pixel remains in the buffer and the output
			// still has room.
			for (rowBitsAvailable = ((long)bufferLength - bufferOffset) * 8 - bitOffset;
					rowBitsAvailable >= bitsPerPixel && nextColorIndex[0] < colorCount;
					rowBitsAvailable = ((long)bufferLength - bufferOffset) * 8 - bitOffset)
			{
				int rowLimit = 0;
				// Without a region, a run reaches to the end of the row or to the last whole pixel
				// in the buffer.
				if (rowCursor.isEmpty())
				{
					rowLimit = MathHelper.min(width - column, (int)(rowBitsAvailable / bitsPerPixel));
				}
				else
				{
					// With a region, advanceCursor first skips data outside it. Pixels are
					// converted only when bitPosition lands on restartPosition, meaning inside the
					// region, and then only up to the region's right edge.
					int[] bufferOffset0 = new int[] { bufferOffset };
					int[] column0 = new int[] { column };
					int[] row0 = new int[] { row };
					advanceCursor(buffer, bufferOffset0, rowBitsAvailable, column0, row0);
					bufferOffset = bufferOffset0[0];
					column = column0[0];
					row = row0[0];
					if (bitPosition == restartPosition)
					{
						bitOffset = (int)(bitPosition % 8);
						rowLimit = computeAvailableSamples(bufferOffset, bufferLength, bitOffset, column);
					}
				}

				// The run is also capped by the free output slots.
				int pixels = MathHelper.min(rowLimit, colorCount - nextColorIndex[0]);
				if (pixels > 0)
				{
					if (column == 0)
					{
						resetState();
					}

					convertScanline(colors, nextColorIndex, buffer, bufferOffset, bitOffset, pixels);
					// The byte position moves by the whole bytes consumed, counting the starting
					// bit offset. Example: 3 pixels of 12 bits from bit 4 use 40 bits, so 5 bytes,
					// and end byte-aligned.
					bufferOffset += (int)(((long)pixels * bitsPerPixel + bitOffset) / 8);
					column += pixels;
					bitPosition += (long)pixels * bitsPerPixel;
					/**  Switch to the next row, skipping the row padding  */
					if (column == width)
					{
						column = 0;
						row++;
						// Padding is under 8 bits, so it finishes the partly used byte. Example:
						// width 10 at 3 bits per pixel ends at bit 6 of the fourth byte; one more
						// byte and 2 bits bring the position to the next row at bit 0.
						if (rowPaddingBits > 0)
						{
							bufferOffset++;
							bitPosition += rowPaddingBits;
						}
					}
				}

				// The offset is taken again from bitPosition, so a pass that converted nothing
				// after advanceCursor still starts at the right bit.
				bitOffset = (int)(bitPosition % 8);
			}

			// Whatever remains, either less than a pixel or pixels not converted because the
			// output filled up, goes to storePendingBytes.
			storePendingBytes(buffer, bufferOffset, bufferLength, bitOffset, rowBitsAvailable, column, row);
		}

		/**
		 Skips the data outside of the cursor region, accumulating the skipped pixels of rows inside it.
		*/
		private void advanceCursor(byte[] buffer, int[] bufferOffset, long rowBitsAvailable, int[] column, int[] row)
		{
			// Inside the region, the current position becomes the restart point, which tells
			// decodeRows to convert.
			if (rowCursor.containsXY(column[0], row[0]))
			{
				restartPosition = bitPosition;
			}
			else
			{
				// A new target is chosen only once the previous one is reached or passed. Above
				// the region it is the region's top-left; below it, or right of it on its last
				// row, it is the end of the image; left of it, the left edge on this row; right of
				// it on other rows, the left edge on the next row.
				if (bitPosition >= restartPosition)
				{
					if (row[0] < rowCursor.getTop())
					{
						restartPosition = rowCursor.getTop() * paddedRowBits + rowCursor.getLeft() * bitsPerPixel;
					}
					else if (row[0] >= rowCursor.getBottom())
					{
						restartPosition = height * paddedRowBits;
					}
					else if (column[0] < rowCursor.getLeft())
					{
						restartPosition = row[0] * paddedRowBits + rowCursor.getLeft() * bitsPerPixel;
					}
					else if (row[0] + 1 == rowCursor.getBottom())
					{
						restartPosition = height * paddedRowBits;
					}
					else
					{
						restartPosition = (row[0] + 1) * paddedRowBits + rowCursor.getLeft() * bitsPerPixel;
					}
				}

				// The position advances by the whole rows available, then past the row end if the
				// remaining bits reach it, then by whole pixels, and never beyond restartPosition.
				long bitPositionNext = MathHelper.min(bitPosition + rowBitsAvailable / paddedRowBits * paddedRowBits, restartPosition);
				long bitsLeft = rowBitsAvailable - (bitPositionNext - bitPosition);
				if (bitPositionNext % paddedRowBits + bitsLeft >= paddedRowBits)
				{
					long padEnds = MathHelper.min(bitPositionNext + (paddedRowBits - bitPositionNext % paddedRowBits), restartPosition);
					bitsLeft -= padEnds - bitPositionNext;
					bitPositionNext = padEnds;
				}

				long bitPositionEnd = MathHelper.min(bitPositionNext + bitsLeft / bitsPerPixel * bitsPerPixel, restartPosition);
				int newRow = (int)(bitPositionEnd / paddedRowBits);
				int newColumn = (int)(bitPositionEnd % paddedRowBits / bitsPerPixel);
				// bytesTotal counts the byte boundaries crossed between the old and new bit
				// positions, which is how far the buffer offset moves.
				int bytesTotal = (int)(bitPositionEnd / 8 - bitPosition / 8);
				bufferOffset[0] += bytesTotal;
				// Landing inside the region's rows, at a column past 0 and before the right edge,
				// means the pixels to its left were skipped. They are replayed through
				// accumulateBytes so the differencing state is right for the first visible pixel.
				if (newRow >= rowCursor.getTop() && newRow < rowCursor.getBottom() && newColumn < rowCursor.getRight() && newColumn > 0)
				{
					// Example: width 100 at 8 bits, region left 10, top 2, right 50, bottom 4,
					// position 0 with 2000 bits available. The target is 2 * 800 + 80 = 1680, and
					// the position moves there, to row 2 and column 10, 210 bytes on. The 10
					// pixels of row 2 are then accumulated from 10 bytes back.
					if (row[0] < newRow)
					{
						/**  New row: accumulate from its start  */
						int skipBytes = (int)((bitPositionEnd - newRow * paddedRowBits) / 8);
						resetState();
						accumulateBytes(buffer, bufferOffset[0] - skipBytes, 0, newColumn);
					}
					else
					{
						if (column[0] == 0)
						{
							resetState();
						}

						accumulateBytes(buffer, bufferOffset[0] - bytesTotal, (int)(bitPosition % 8), newColumn - column[0]);
					}
				}

				column[0] = newColumn;
				row[0] = newRow;
				bitPosition = bitPositionEnd;
			}
		}

		private int computeAvailableSamples(long bufferOffset, long bufferLength, long bitOffset, int column)
		{
			// Whole pixels left in the buffer from this bit offset, capped at the region's right
			// edge.
			return MathHelper.min((int)(((bufferLength - bufferOffset) * 8 - bitOffset) / bitsPerPixel), rowCursor.getRight() - column);
		}

		/** Keeps the data left after decoding for the next call, or skips it when it lies outside of the region. */
		private void storePendingBytes(byte[] buffer, int bufferOffset, int bufferLength, int bitOffset, long rowBitsAvailable, int column, int row)
		{
			// Every byte has been consumed, so nothing is pending.
			if (bufferLength == bufferOffset)
			{
				pendingBytes = null;
				pendingByteCount = 0;
				pendingOffset = 0;
				pendingBitOffset = 0;
				pendingBits = 0;
			}
			else if (rowBitsAvailable < bitsPerPixel)
			{
				// Less than a pixel is left. If the position is inside the region, or left of it
				// within the region's rows, the tail bytes are copied into a new array, so later
				// changes to buffer do not affect them, and the next chunk can complete the pixel.
				if (rowCursor.isEmpty() || rowCursor.containsXY(column, row)
						|| (row >= rowCursor.getTop() && row < rowCursor.getBottom() && column < rowCursor.getRight()))
				{
					pendingByteCount = (int)((long)bufferLength - bufferOffset);
					pendingBytes = new byte[pendingByteCount];
					for (int pb = 0; pb < pendingByteCount; pb++)
					{
						pendingBytes[pb] = buffer[bufferOffset++];
					}

					pendingOffset = 0;
					pendingBitOffset = bitOffset;
					pendingBits = rowBitsAvailable;
				}
				else
				{
					// Outside the region the partial pixel is dropped: the position moves past the
					// leftover bits, and the rest of the row is scheduled for skipping.
					bitPosition += rowBitsAvailable;
					remainingBytes = (int)((paddedRowBits - bitPosition % paddedRowBits) / 8);
					pendingBytes = null;
					pendingByteCount = 0;
					pendingOffset = 0;
					pendingBitOffset = 0;
					pendingBits = 0;
				}
			}
			else if (rowBitsAvailable >= bitsPerPixel)
			{
				// The output filled up while whole pixels were still left. The caller's buffer is
				// kept by reference with the current offsets, so it must stay unchanged until
				// convertPendingBytes runs.
				pendingByteCount = bufferLength;
				pendingBytes = buffer;
				pendingOffset = bufferOffset;
				pendingBitOffset = bitOffset;
				pendingBits = rowBitsAvailable;
			}
		}
	}
}
