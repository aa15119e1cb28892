/*
 * Checks that a set of TIFF options forms a supported combination of photometric interpretation,
 * samples per pixel, color map, YCbCr subsampling, strip and tile sizes, and compression. The
 * constructor copies the needed option values into fields. validate then runs a switch on the
 * photometric value and, only if that passed, a switch on the compression. Most failed checks
 * throw StripDataException, or, when the flag passed to validate is true, set the result to false
 * and leave the current switch. formatIntArray is a standalone helper that renders an int array as
 * bracketed, comma-separated text.
 */
package com.aspose.slides.internal.tiffvalidation;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.tiffexceptions.StripDataException;
import com.aspose.slides.internal.tiff2.Compression2;
import com.aspose.slides.internal.tiff2.Photometric;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.IntegerFormatter;

public class PhotometricValidator implements ImageValidator
{
	/**
	 * These fields are copied from the options at construction, while the subsampling, size,
	 * predictor, rows-per-strip and tile checks read the stored options object during validate.
	 */
	protected int[] bitsPerSample;
	protected int photometric;
	/**
	 * Holds the options' extra-samples value, which the compression check compares with 0 together
	 * with hasUnspecifiedData.
	 */
	protected int dataFormat;
	protected int compression;
	protected boolean hasUnspecifiedData;
	protected int[] colorMap;
	protected TiffOptions2 options;

	/**
	 * Rejects null options before any field is read.
	 */
	public PhotometricValidator(TiffOptions2 options)
	{
		if (options == null)
			throw new ArgumentNullException("options");

		this.bitsPerSample = options.getBitsPerSample();
		this.photometric = options.getPhotometricInterpretation();
		this.dataFormat = options.getExtraSamples();
		this.compression = options.getCompression();
		this.colorMap = options.getColorMap();
		this.hasUnspecifiedData = options.hasExtraSamples();
		this.options = options;
	}

	// With b set, failures return false instead of throwing
	@Override
	public boolean validate(boolean b)
	{

		// A break inside an inner if leaves the whole switch, so once one check fails with b set,
		// the remaining checks of that case are skipped.
		boolean result = true;

		switch (this.photometric)
		{

			// MinIsWhite, MinIsBlack
			case 0:
			case 1:
				// Samples per pixel is taken as the number of entries in bitsPerSample.
				if (this.bitsPerSample.length != 1)
				{
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException(
							"The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
							5);
				}
				break;

			// RGB
			case 2:
				if (this.bitsPerSample.length < 3)
				{
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.",
							5);
				}
				break;

			// Palette
			case 3:
				if (this.bitsPerSample.length != 1)
				{
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException("The palette TIFF images require samples per pixels to be equal 1.",
							5);
				}

				if (this.colorMap == null)
				{
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException(
							"The palette TIFF images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.",
							1);
				}
				else
				{
					// The color map needs three entries per palette index, so 8 bits per sample
					// gives 3 * 256 = 768 and 4 bits gives 48.
					int expected = TypeChecks.toInt(3.0 * MathHelper.pow(2.0, this.bitsPerSample[0] & 0xffff), 14);

					if (this.colorMap.length != expected)
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(
								"The palette TIFF images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).",
								2);
					}
				}
				break;

			// Only rejected when failures are reported by the return value
			case 5:
				// With b false this photometric passes this switch and goes on to the compression
				// checks.
				if (b)
					result = false;
				break;

			// YCbCr
			case 6:
				if (this.bitsPerSample.length < 3)
				{
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException(
							"The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images.",
							5);
				}

				// Subsampling is checked only for compressions other than 6 and 7
				if (this.compression != 7 && this.compression != 6)
				{
					int[] ycbcrFactors = this.options.getYCbCrSubsampling();
					// Each factor, read as an unsigned 16-bit value, must be 1, 2 or 4, and the
					// vertical one must not exceed the horizontal one, so {2, 1} and {2, 2} pass
					// while {1, 2} and {3, 3} fail.
					if (ycbcrFactors.length != 2
							|| ((((ycbcrFactors[0]) & 0xffff) != 1) && (((ycbcrFactors[0]) & 0xffff) != 2) && (((ycbcrFactors[0]) & 0xffff) != 4))
							|| ((((ycbcrFactors[1]) & 0xffff) != 1) && (((ycbcrFactors[1]) & 0xffff) != 2) && (((ycbcrFactors[1]) & 0xffff) != 4))
							|| (((ycbcrFactors[1]) & 0xffff) > ((ycbcrFactors[0]) & 0xffff)))
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(StringUtil
								.format("Invalid image subsampling factors for chrominance components. YCbCrSubsampleHoriz ={0}, YCbCrSubsampleVert={1}",
										ycbcrFactors[0], ycbcrFactors[1]));
					}
					else
					{
						// The width is read as unsigned 32-bit, so a width of 101 with a
						// horizontal factor of 2 leaves a remainder of 1 and fails.
						if ((this.options.getImageWidth() & 0xffffffffL) % (ycbcrFactors[0] & 0xffff) != 0L)
						{
							if (b)
							{
								result = false;
								break;
							}
							throw new StripDataException(
									StringUtil
											.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1}.",
													this.options.getImageWidth(), ycbcrFactors[0]));
						}

						if ((this.options.getImageLength() & 0xffffffffL) % (ycbcrFactors[1] & 0xffff) != 0L)
						{
							if (b)
							{
								result = false;
								break;
							}
							throw new StripDataException(
									StringUtil
											.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1}.",
													this.options.getImageLength(), ycbcrFactors[1]));
						}

						// The horizontal differencing is not supported for ycbcr
						if (this.options.getPredictor() == 2)
						{
							if (b)
							{
								result = false;
								break;
							}
							throw new StripDataException("The horizontal differencing isn't supported for YCbCr images.");
						}

						long rowsPerStrip = this.options.getRowsPerStrip();

						// A rows-per-strip value with all 32 bits set is exempt, and any other
						// value must be a multiple of the vertical factor, so 15 rows with a
						// factor of 2 fails.
						if ((rowsPerStrip & 0xffffffffL) != 0xffffffffL && (rowsPerStrip & 0xffffffffL) % (ycbcrFactors[1] & 0xffff) != 0L)
						{
							if (b)
							{
								result = false;
								break;
							}
							throw new StripDataException(
									StringUtil
											.format("Invalid rows per strip value RowsPerStrip={0}. Rows per strip must be an integer multiple of YCbCrSubsampleVert = {1}",
													rowsPerStrip, ycbcrFactors[1]));
						}

						// Compressions 6 and 7 never reach this point, so only 1, 5 and 32946 are
						// accepted for subsampled YCbCr.
						if (this.compression != 1 && this.compression != 5 && this.compression != 32946)
						{
							if (b)
							{
								result = false;
								break;
							}
							throw new StripDataException(StringUtil.format(
									"The compression {0} is not supported fro YCbCr images.",
									Enums.toEnumString(Compression2.class, this.compression)));
						}

						// Tile width and height come from the first element of tags 322 and 323,
						// each masked to 16 bits before the divisibility test.
						if (this.options.isTiled())
						{
							// Check tile size
							int tileWidth = TypeChecks.asType(this.options.getTag(322).getValue(), int[].class)[0];
							if ((tileWidth & 0xffff) % (ycbcrFactors[0] & 0xffff) != 0)
							{
								if (b)
								{
									result = false;
									break;
								}
								throw new StripDataException(StringUtil
										.format("Invalid image tile width={0}. The image tile width must be integer multiples of YCbCrSubsampleHoriz={1}.",
												tileWidth, ycbcrFactors[0]));
							}

							int tileHeight = TypeChecks.asType(this.options.getTag(323).getValue(), int[].class)[0];
							if ((tileHeight & 0xffff) % (ycbcrFactors[1] & 0xffff) != 0)
							{
								if (b)
								{
									result = false;
									break;
								}
								throw new StripDataException(StringUtil.format(
										"Invalid image tile height={0}. The image tile height must be integer multiples of YCbCrSubsampleVert={1}.",
										tileHeight, ycbcrFactors[1]));
							}
						}
					}
				}
				break;

			// Any photometric other than 0, 1, 2, 3, 5 and 6 is unsupported.
			default:
				if (b)
				{
					result = false;
					break;
				}
				throw new StripDataException(StringUtil.format("The Photometric={0} format is not supported at the moment.",
						Enums.toEnumString(Photometric.class, this.photometric)));

		}

		// Compression is checked only when the photometric checks passed, and with b false a
		// failure there has already thrown.
		if (result)
		{
			switch (this.compression)
			{

				// These compressions accept any photometric and sample layout that passed the
				// checks above.
				case 1:
				case 5:
				case 8:
				case 32773:
				case 32946:
					break;

				// These compressions need a single 1-bit sample with photometric 0 or 1, checked
				// in that order.
				case 2:
				case 3:
				case 4:
				case 32771:
					if (this.bitsPerSample.length != 1)
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(StringUtil.format("For compression {0} expected 1 sample per pixel.",
								Enums.toEnumString(Compression2.class, this.compression)), 3);
					}

					if (this.photometric != 1 && this.photometric != 0)
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(StringUtil.format("For compression {0} the photometric should be MinIsWhite or MinIsBlack only.",
								Enums.toEnumString(Compression2.class, this.compression)), 4);
					}

					if (((this.bitsPerSample[0]) & 0xffff) != 1)
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(StringUtil.format("For compression {0} expected 1 bit per sample.",
								Enums.toEnumString(Compression2.class, this.compression)), 3);
					}
					break;

				case 6:
				case 7:
					// Compressions 6 and 7 allow only photometric 1, 2 or 6.
					if (this.photometric != 1 && this.photometric != 2 && this.photometric != 6)
					{
						if (b)
						{
							result = false;
							break;
						}
						throw new StripDataException(StringUtil.format("For compression {0} the photometric should be MinIsBlack, RGB or YCbCr only.",
								Enums.toEnumString(Compression2.class, this.compression)), 4);
					}

					if (this.hasUnspecifiedData && this.dataFormat == 0)
					{
						throw new StripDataException(StringUtil.format("The unspecified data is not supported by {0} compression",
								Enums.toEnumString(Compression2.class, this.compression)), 6);
					}
					break;

				// Unlisted compression codes are unsupported.
				default:
					if (b)
					{
						result = false;
						break;
					}
					throw new StripDataException(StringUtil.format("The compression {0} is not supported at the moment.",
							Enums.toEnumString(Compression2.class, this.compression)));

			}
		}

		return result;
	}

	/**
	 * Formats each value with the general format and joins them with commas inside brackets, so
	 * {1, 2} becomes "[1,2]" once the last comma is replaced, and an empty array gives "[]".
	 */
	public static String formatIntArray(int[] array)
	{
		StringAccumulator str = new StringAccumulator("[");

		for (int i : array)
		{
			str.append(IntegerFormatter.format(i, "G"));
			str.appendChar(',');
		}

		// Replace the trailing comma; an empty array has none
		if (array.length > 0)
			str.setCharAt(str.getLength() - 1, ']');
		else
			str.appendChar(']');

		return str.toString();
	}
}
