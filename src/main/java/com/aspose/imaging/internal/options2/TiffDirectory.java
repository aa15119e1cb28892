package com.aspose.imaging.internal.options2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.PixelBufferFactory;
import com.aspose.imaging.internal.bytes.PointD;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.tiff.factory.impl.AsciiValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.ByteArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.LongArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.RationalArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.ShortValueFactory;
import com.aspose.imaging.internal.tiff.factory.ValueFactory;
import com.aspose.imaging.internal.tagvalues.AsciiValue;
import com.aspose.imaging.internal.tagvalues.ByteArrayValue;
import com.aspose.imaging.internal.tagvalues.LongArrayValue;
import com.aspose.imaging.internal.tagvalues.RationalArrayValue;
import com.aspose.imaging.internal.tagvalues.UndefinedTagValue;
import com.aspose.imaging.internal.tagvalues.UnknownTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffenums.Compression;
import com.aspose.imaging.internal.tiffenums.ExtraSamples;
import com.aspose.imaging.internal.tiffenums.FillOrder;
import com.aspose.imaging.internal.tiffenums.Predictor;
import com.aspose.imaging.internal.tiffenums.ResolutionUnit;
import com.aspose.imaging.internal.tiffenums.SubfileType;
import com.aspose.imaging.internal.tiffenums.T4Option;
import com.aspose.imaging.internal.tiffenums.Thresholding;
import com.aspose.imaging.internal.tiffenums.TiffOrientation;
import com.aspose.imaging.internal.tiffenums.TiffPhotometric;
import com.aspose.imaging.internal.tiffenums.TiffPlanarConfig;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

/**
 TIFF directory data.
 */
public class TiffDirectory extends ImageOptionsBase2
{
	/**
	 * Runs the same checks as validateStrict, but reports failure as false instead of throwing.
	 */
	public boolean isValid()
	{
		return this.validate(true);
	}
	
	public String getArtist()
	{
		return this.getStringTag(315);
	}
	
	public void setArtist(String value)
	{
		this.setStringTag(315, value);
	}
		
	/**
	 * Two views of one tag set are kept. The map serves lookup by id, and the list keeps insertion
	 * order for getTags and getTagCount. addTag and removeTag update both.
	 */
	private final Dictionary<Integer, TiffTagValue> tagsById = new Dictionary<Integer, TiffTagValue>();
	private final List<TiffTagValue> tagList = new List<TiffTagValue>();

	private int byteOrder = 18761;

	/**
	 Indicates whether the tag is present in the directory or not
	 @param tag Tag id
	 @return true if tag exists; otherwise false
	 */
	public boolean containsTag(int tag)
	{
		return this.tagsById.containsKey(tag);
	}
	
	/**
	 Gets the byte order marker of the TIFF file (18761 by default).
	 @return The byte order marker.
	 */
	public int getByteOrder()
	{
		return this.byteOrder;
	}
	
	/**
	 Sets the byte order marker of the TIFF file.
	 @param value The byte order marker.
	 */
	public void setByteOrder(int value)
	{
		this.byteOrder = value;
	}
		
	/**
	 * This flag is set from the palette in setColorModel and passed to the Palette built by
	 * getPalette. It stays false until a palette is set.
	 */
	private boolean useAlphaFlag;

	/**
	 Gets array with number of bits per sample
	 @return Array with number of bits per sample
	 */
	public int[] getBitsPerSample()
	{
		int[] value = getIntArrayTag(258);

		if (value == null)
		{
			value = new int[] { 1 };
		}
		else if (value.length < (getSamplesPerPixel() & 0xFFFF) && getPhotometric() == 2)
		{
			// Extra samples without their own bit count get 8 bits each
            int[] sampleBits = new int[getSamplesPerPixel() & 0xFFFF];
			System.arraycopy(value, 0, sampleBits, 0, value.length);			
			
			int extraValuesCount = 0;
			// Only a short-typed ExtraSamples tag is counted. Any other stored type counts as zero
			// extra samples.
			TiffTagValue tag = getTag(338);
			if (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(tag, UnsignedShortTagValue.class))
			{
				UnsignedShortTagValue extraSamplesTag = com.aspose.imaging.internal.enums.ValueConverter.tryCast(tag, UnsignedShortTagValue.class);
				if (extraSamplesTag.getValues() != null)
				{
					extraValuesCount = extraSamplesTag.getValues().length;
				}
			}

			// The array is filled from the end: the last extraValuesCount slots become 8. Slots
			// between the copied counts and those stay 0, so {8} with 4 samples and one extra
			// value gives {8, 0, 0, 8}.
			for (int i = extraValuesCount; i > 0; i--)
			{
				sampleBits[sampleBits.length - i] = 8;
			}

			value = sampleBits;
		}

		return value;		
	}
	
	/**
	 Sets array with number of bits per sample
	 @param value Array with number of bits per sample
	 */
	public void setBitsPerSample(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (value.length == 0)
		{
			throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		}

		// SamplesPerPixel is rewritten from the array length, so the two tags agree after this
		// call. No enum check applies to that count.
		this.setIntTag(258, value);
		this.setEnumTag(277, null, value.length & 0xFFFF);		
	}
	
	/**
	 Gets the value indicating how the pixel data is compressed.
	 @return Returns Compression.
	 */
	public int getCompression()
	{
		return getIntTag(259, 1) & 0xFFFF;
	}
	
	/**
	 Sets the value indicating how the pixel data is compressed.
	 @param compression Compression type
	 */
	public void setCompression(int compression)
	{
		this.setEnumTag(259, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(Compression.class), compression);		
	}
		
	public String getCopyright()
	{
		return this.getStringTag(33432);
	}
	
	public void setCopyright(String value)
	{
		this.setStringTag(33432, value);
	}
	
	/**
	 Gets the color map of a palette image.
	 @return Array that represents color map.
	 */
	public int[] getColorMap()
	{
		return getIntArrayTag(320);
	}
	
	/**
	 Sets the color map of a palette image. Its length must be 3 * (2**BitsPerSample).
	 @param value Array that represents color map.
	 */
	public void setColorMap(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// A color map is accepted only with a single sample per pixel.
		if ((this.getSamplesPerPixel() & 0xFFFF) != 1)
		{
			throw new InvalidOperationException("TiffImageException: The color map may be defined for samples per pixel equal to 1 only.");
		}

		int bitsPerSample = this.getBitsPerPixel();
		if (bitsPerSample == 0)
		{
			throw new InvalidOperationException("TiffImageException: The bits per sample are not defined.");
		}

		// The length is derived from the total bits per pixel. For example, 4 bits need 3 * 16 =
		// 48 entries and 8 bits need 768. Entries are stored planar: all reds, then all greens,
		// then all blues.
		int expectedArrayLength = (int)(3.0 * MathUtils.pow(2.0, bitsPerSample));
		if (value.length != expectedArrayLength)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
		}

		this.setIntTag(320, value);		
	}
	
	@Override
	public ColorPaletteAccess getColorModel()
	{		
		return getPalette();
	}

	@Override
	public void setColorModel(ColorPaletteAccess value)
	{
		// A null or empty palette removes the color map tag instead of writing one.
		if (value != null && value.getPaletteSize() != 0)
		{
			int[] colorEntries = value.getPaletteIndices();
			int colorEntriesLength = value.getPaletteSize();

			int bitsPerSample = getBitsPerPixel();
			if (bitsPerSample == 0)
			{
				throw new InvalidOperationException("TiffImageException: The bits per sample are not defined. Please specify the BitsPerSample first.");
			}

			// Only 2^bits entries are written. For example, 8 bits give 256. Extra palette entries
			// are dropped, and missing ones stay 0.
			int palLength = (int)MathUtils.pow(2.0, bitsPerSample);
			int[] colorMap = new int[3 * palLength];

			int minValIndex = MathUtils.min(colorEntriesLength, palLength);
			for (int i = 0; i < minValIndex; ++i)
			{
				int color = colorEntries[i];

				// Each color is read as 0xRRGGBB in the low 24 bits, and the top byte is ignored.
				// For example, 0x00FF8040 stores 255, 128 and 64 at i, i + palLength and i + 2 *
				// palLength.
				int r = (color >> 16) & 0xFF;
				int g = (color >> 8) & 0xFF;
				int b = (color) & 0xFF;

				colorMap[i] = (byte)r & 0xFF;
				colorMap[i + palLength] = (byte)g & 0xFF;
				colorMap[i + palLength * 2] = (byte)b & 0xFF;
			}

			// The flag is updated only after setColorMap succeeds. If it throws because samples
			// per pixel is not 1, the flag keeps its old value.
			this.setColorMap(colorMap);
			useAlphaFlag = value.isPaletteAvailable();
		}
		else
		{
			this.removeTag(320);
		}
	}
	
	public String getDateTime()
	{
		return this.getStringTag(306);
	}
	
	public void setDateTime(String value)
	{
		this.setStringTag(306, value);
	}
	
	public String getDocumentName()
	{
		return this.getStringTag(269);
	}
		
	public void setDocumentName(String value)
	{
		this.setStringTag(269, value);
	}
	
	/**
	 Gets the value indicating description of extra components.
	 @return Extra samples value.
	 */
	public int getExtraSamples()
	{
		return getIntTag(338, 0) & 0xFFFF;
	}
	
	/**
	 Sets the value indicating description of extra components.
	 @param value Extra samples value.
	 */
	public void setExtraSamples(int value)
	{
		this.setEnumTag(338, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ExtraSamples.class), value);
	}
	
	/**
	 Gets the logical order of bits within a byte.
	 @return The logical order of bits within a byte (FillOrder)
	 */
	public int getFillOrder()
	{
		return this.getIntTag(266, 1) & 0xFFFF;
	}
	
	/**
	 Sets the logical order of bits within a byte.
	 @param value The logical order of bits within a byte (FillOrder)
	 */
	public void setFillOrder(int value)
	{
		this.setEnumTag(266, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(FillOrder.class), value);		
	}
	
	/**
	 Gets the array of tag HalftoneHints values.
	 @return The array of tag HalftoneHints values.
	 */
	public int[] getHalftoneHints()
	{
		return this.getIntArrayTag(321);
	}
	
	/**
	 Sets the array of tag HalftoneHints values.
	 @param value The array of tag HalftoneHints values.
	 */
	public void setHalftoneHints(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (value.length != 2)
		{
			throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
		}

		this.setIntTag(321, value);		
	}
	
	public String getImageDescription()
	{
		return this.getStringTag(270);
	}
	
	public void setImageDescription(String value)
	{
		this.setStringTag(270, value);
	}
	
	/**
	 Gets the tag InkNames value.
	 @return The InkNames value
	 */
	public String getInkNames()
	{
		return this.getStringTag(333);
	}
	
	/**
	 Sets the tag InkNames value.
	 @param value The InkNames value
	 */
	public void setInkNames(String value)
	{
		this.setStringTag(333, value);
	}
	
	/**
	 Gets the tag Make value.
	 @return The tag Make value.
	 */
	public String getMake()
	{
		return this.getStringTag(271);
	}
	
	/**
	 Sets the tag Make value.
	 @param value The tag Make value.
	 */
	public void setMake(String value)
	{
		this.setStringTag(271, value);
	}
	
	/**
	 Gets the maximum sample value.
	 @return Maximum sample value.
	 */
	public int[] getMaxSampleValue()
	{
		int[] value = this.getIntArrayTag(281);

		if (value == null)
		{
			int[] bits = this.getBitsPerSample();
			int samples = bits.length;
			value = new int[samples];

			for (int i = 0; i < samples; i++)
			{
				// The default is 2^bits - 1 per sample. For example, {8, 8, 8} gives {255, 255,
				// 255}, and 16 bits give 65535.
				value[i] = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(ValueConverter.toInt(MathUtils.pow(2.0, bits[i] & 0xFFFF), 14) - 1, 9);
			}
		}

		return value;
	}
	
	/**
	 Sets the maximum sample value.
	 @param value Maximum sample value.
	 */
	public void setMaxSampleValue(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// The length must match samples per pixel, so BitsPerSample or SamplesPerPixel has to be
		// set first.
		int samplesCount = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(this.getSamplesPerPixel(), 8);

		if (value.length != samplesCount)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}

		this.setIntTag(281, value);		
	}
	
	public int[] getMinSampleValue()
	{		
		int[] value = this.getIntArrayTag(280);

		if (value == null)
		{
			// The default is one zero per sample.
			value = new int[this.getSamplesPerPixel()];
		}

		return value;
	}
	
	public void setMinSampleValue(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		int samplesCount = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(this.getSamplesPerPixel(), 8);

		if (value.length != samplesCount)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}

		this.setIntTag(280, value);		
	}
	
	public String getModel()
	{
		return this.getStringTag(272);
	}
	
	public void setModel(String value)
	{
		this.setStringTag(272, value);
	}
	
	public int getOrientation()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(this.getIntTag(274, 1)), 8);		
	}
	
	/**
	 Sets the tag Orientation value.
	 @param value The tag Orientation value
	 */
	public void setOrientation(int value)
	{
		this.setEnumTag(274, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(TiffOrientation.class), value);		
	}
		
	public String getPageName()
	{
		return this.getStringTag(285);
	}
	
	/**
	 Sets the tag PageName value.
	 @param value The tag PageName value.
	 */
	public void setPageName(String value)
	{
		this.setStringTag(285, value);
	}
	
	/**
	 Gets array with page number information. The values correspond to:
		
	 pageNumber[0] - Page number
		
	 pageNumber[1] - Total page count
	 @return Array with page number information.
	 */
	public int[] getPageNumber()
	{
		return this.getIntArrayTag(297);
	}
	
	/**
	 Sets array with page number information. The values correspond to:
		
	 pageNumber[0] - Page number
		
	 pageNumber[1] - Total page count
	 @param value Array with page number information.
	 */
	public void setPageNumber(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (value.length != 2)
		{
			throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
		}

		this.setIntTag(297, value);		
	}
	
	public int getPhotometric()
	{
		// Returns 0 when the tag is absent, without masking to 16 bits.
		return this.getIntTag(262, 0);
	}
	
	/**
	 Sets the color space of the image data.
	 @param value The value indicating color space.
	 */
	public void setPhotometric(int value)
	{
		this.setEnumTag(262, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(TiffPhotometric.class), value);		
	}
	
	/**
	 Gets the value indicating how the components of each pixel are stored.
	 @return The value indicating planar configuration.
	 */
	public int getPlanarConfiguration()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(this.getIntTag(284, 1)), 8);		
	}
	
	/**
	 Sets the value indicating how the components of each pixel are stored.
	 @param value The value indicating planar configuration.
	 */
	public void setPlanarConfiguration(int value)
	{
		this.setEnumTag(284, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(TiffPlanarConfig.class), value);		
	}
	
	/**
	 Gets the unit of measurement for XResolution and YResolution. 
	 @return The unit of measurement.
	 */
	public int getResolutionUnit()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(this.getIntTag(296, 2)), 8);		
	}
	
	/**
	 Sets the unit of measurement for XResolution and YResolution. 
	 @param value The unit of measurement.
	 */
	public void setResolutionUnit(int value)
	{
		this.setEnumTag(296, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ResolutionUnit.class), value);		
	}
	
	/**
	 Gets the number of rows per strip.
	 @return The number of rows per strip.
	 */
	public long getRowsPerStrip()
	{
		// When absent, the largest unsigned 32-bit value, 4294967295, is returned.
		return this.getLongValueTag(278, 4294967295L);
	}
	
	/**
	 Sets the number of rows per strip.
	 @param value The number of rows per strip.
	 */
	public void setRowsPerStrip(long value)
	{
		long[] values = new long[]{value};
		// Bytes are not allowed here, so the value is stored as a short up to 65535 and as a long
		// above that.
		this.setLongValues(278, values, false);
	}
	
	/**
	 Gets array with information about the format of pixel components.
	 @return Array with information about the format of pixel components.
	 */
	public int[] getSampleFormat()
	{
		int[] value = this.getIntArrayTag(339);

		if (value == null)
		{
			// The default is 1 for every sample.
			value = new int[this.getSamplesPerPixel()];

			for (int i = 0; i < value.length; i++)
			{
				value[i] = 1;
			}
		}
		else
		{
			int[] values = new int[value.length];

			for (int i = 0; i < value.length; i++)
			{
				values[i] = com.aspose.imaging.internal.enums.ValueConverter.toInt(value[i], 8);
			}

			value = values;
		}

		return value;
	}
	
	/**
	 Sets array with information about the format of pixel components.
	 @param value Array with information about the format of pixel components.
	 */
	public void setSampleFormat(int[] value)
	{
		checkArrayLength(ArrayFactory.wrap(value), com.aspose.imaging.internal.enums.ValueConverter.toInt(this.getSamplesPerPixel(), 8), "samples per pixel.");

		// The values are copied into a new array, so the caller's array is not the one stored.
		int[] values = new int[value.length];
		for (int i = 0; i < value.length; i++)
		{
			values[i] = value[i];
		}

		this.setIntTag(339, values);
	}
	
	public int getSamplesPerPixel()
	{
		int value = this.getIntTag(277, 1);		

		return value;
	}
	
	/**
	 Gets array with maximum sample components value.
	 @return Array with maximum sample components value.
	 */
	public long[] getSMaxSampleValue()
	{
		// The default is 4294967295 for each sample.
		long[] values = getLongArrayOrDefault(341, 4294967295L, com.aspose.imaging.internal.enums.ValueConverter.toInt(this.getSamplesPerPixel(), 8));

		return values;
	}
	
	/**
	 Sets array with maximum sample components value.
	 @param value Array with maximum sample components value.
	 */
	public void setSMaxSampleValue(long[] value)
	{
		checkArrayLength(ArrayFactory.wrap(value), com.aspose.imaging.internal.enums.ValueConverter.toInt(this.getSamplesPerPixel(), 8), "samples per pixel.");
		// All values up to 255 are stored as bytes.
		this.setLongValues(341, value, true);
	}
	
	/**
	 Gets array with minimum sample component values.
	 @return Array with minimum sample component values.
	 */
	public long[] getSMinSampleValue()
	{
		long[] values = getLongArrayOrDefault(340, 0L, com.aspose.imaging.internal.enums.ValueConverter.toInt(this.getSamplesPerPixel(), 8));

		return values;
	}
	
	/**
	 Sets array with minimum sample component values.
	 @param value Array with minimum sample component values.
	 */
	public void setSMinSampleValue(long[] value)
	{
		checkArrayLength(ArrayFactory.wrap(value), com.aspose.imaging.internal.enums.ValueConverter.toInt(this.getSamplesPerPixel(), 8), "samples per pixel.");
		this.setLongValues(340, value, true);
	}
	
	public String getSoftware()
	{
		return this.getStringTag(305);
	}
	
	/**
	 Sets the tag Software value.
	 @param value The Software value.
	 */
	public void setSoftware(String value)
	{
		this.setStringTag(305, value);
	}
	
	public long[] getStripByteCounts()
	{
		return getLongArrayTag(279);
	}
	
	/**
	 Sets array with byte counts for all the strips.
	 @param value Array with byte counts for all the strips.
	 */
	public void setStripByteCounts(long[] value)
	{
		this.setLongValues(279, value, false);		
	}
	
	/**
	 Gets the file offsets for each strip.
	 @return The StripOffsets value.
	 */
	public long[] getStripOffsets()
	{
		return this.getLongArrayTag(273);
	}
	
	/**
	 Sets the file offsets for each strip.
	 @param value The StripOffsets value.
	 */
	public void setStripOffsets(long[] value)
	{
		this.setLongValues(273, value, false);
	}
	
	/**
	 Gets a general indication of the kind of data contained in this subfile.
	 @return The NewSubfileType value.
	 */
	public long getSubfileType()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(this.getLongTag(254, 0L)), 10);		
	}
	
	/**
	 Sets a general indication of the kind of data contained in this subfile.
	 @param value The NewSubfileType value.
	 */
	public void setSubfileType(long value)
	{
		this.setEnumTag(254, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SubfileType.class), value);		
	}
	
	/**
	 Gets a string that describes the target printer
	 @return A string that describes the target printer
	 */
	public String getTargetPrinter()
	{
		return this.getStringTag(337);
	}
	
	/**
	 Sets a string that describes the target printer
	 @param value A string that describes the target printer
	 */
	public void setTargetPrinter(String value)
	{
		this.setStringTag(337, value);
	}
	
	/**
	 Gets the thresholding technique value.
	 @return The thresholding technique value.
	 */
	public int getThresholding()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(this.getIntTag(263, 1)), 8);		
	}
	
	/**
	 Sets the thresholding technique value.
	 @param value The thresholding technique value.
	 */
	public void setThresholding(int value)
	{
		this.setEnumTag(263, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(Thresholding.class), value);		
	}
	
	/**
	 Gets total page count. Returns zero if total page count is not specified in a TIFF document.
	 @return Total page count.
	 */
	public int getTotalPages()
	{
		int total = 0;
		// This is the second PageNumber value. It is 0 when the tag is absent, not short-typed, or
		// holds only one value.
		UnsignedShortTagValue tag = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(297), UnsignedShortTagValue.class);
		if (tag != null && tag.getValues() != null && tag.getValues().length > 1)
		{
			total = tag.getValues()[1];
		}

		return total;
	}
	
	public LongRational getXPosition()
	{		
		return this.getRationalTag(286);
	}
	
	public void setXPosition(LongRational value)
	{
		this.setEnumTag(286, null, value);		
	}
	
	@Override
	public PointD getDestinationOptions()
	{
		return super.getDestinationOptions();
	}
	
	/**
	 Also stores the X and Y values as the X and Y resolution tags.
	 */
	@Override
	public void setDestinationOptions(PointD value)
	{
		super.setDestinationOptions(value);

		if (value != null)
		{
			// Each coordinate becomes an unsigned integer over 1. For example, (96, 72) gives 96/1
			// and 72/1.
			this.setXResolution(new LongRational(com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Double.valueOf(value.getX()), 14), 1L));
			this.setYResolution(new LongRational(com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Double.valueOf(value.getY()), 14), 1L));
		}
		else
		{
			// A null value writes a single null rational into both resolution tags rather than
			// removing them.
			this.setXResolution((LongRational)null);
			this.setYResolution((LongRational)null);
		}
	}
	
	public LongRational getXResolution()
	{
		return this.getRationalTag(282);
	}
	
	public void setXResolution(LongRational value)
	{
		this.setEnumTag(282, null, value);		
	}
	
	public LongRational getYPosition()
	{
		return this.getRationalTag(287);
	}
	
	public void setYPosition(LongRational value)
	{
		this.setEnumTag(287, null, value);		
	}
	
	public LongRational getYResolution()
	{
		return this.getRationalTag(283);
	}
	
	public void setYResolution(LongRational value)
	{
		this.setEnumTag(283, null, value);		
	}
	
	/**
	 Gets the value indicating T4-encoding options. This field is bit field.
	 @return T4-encoding options value.
	 */
	public long getT4Options()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(this.getLongTag(292, 0L)), 10);		
	}
	
	/**
	 Sets the value indicating T4-encoding options. This field is bit field.
	 @param value T4-encoding options value.
	 */
	public void setT4Options(long value)
	{
		this.setEnumTag(292, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(T4Option.class), value);		
	}
	
	/**
	 Gets the predictor tag value.
	 @return THE predictor value.
	 */
	public int getPredictor()
	{
		return com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(this.getIntTag(317, 1)), 8);
	}
	
	/**
	 Sets the predictor tag value.
	 @param value THE predictor value.
	 */
	public void setPredictor(int value)
	{
		this.setEnumTag(317, com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(Predictor.class), value);		
	}
	
	public long getImageLength()
	{
		return this.getLongValueTag(257, 0L);
	}
	
	public void setImageLength(long value)
	{
		long[] values = new long[]{value};
		this.setLongValues(257, values, false);
	}
	
	public long getImageWidth()
	{
		return this.getLongValueTag(256, 0L);
	}
	
	public void setImageWidth(long value)
	{
		long[] values = new long[]{value};
		this.setLongValues(256, values, false);
	}
	
	public byte[] getIccProfile()
	{		
		TiffTagValue tagValue = getTag(34675);
		// Only an undefined-type tag is returned. A tag of any other type gives null.
		if (tagValue != null && (tagValue instanceof UndefinedTagValue))
		{
			return ((UndefinedTagValue)tagValue).getData();
		}
		else
		{
			return null;
		}
	}
	
	public TiffDirectory(int presetOptions)
	{
		this(presetOptions, 18761);
	}
	
	public TiffDirectory(int presetOptions, int byteOrder)
	{
		// Photometric 0 is written first, so every preset has a photometric tag. Presets that need
		// another value overwrite it.
		setPhotometric(0);

		// The preset selects compression, photometric and sample layout
		switch (presetOptions)
		{
			case 1:
			{
				setCompression(5);
				break;
			}
			case 2:
			{
				setCompression(5);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 3:
			{
				setCompression(5);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8, 8 });
				setExtraSamples(2);
				break;
			}
			case 4:
			{
				setCompression(3);
				break;
			}
			case 5:
			{
				setCompression(4);
				break;
			}
			case 6:
			{
				setCompression(8);
				break;
			}
			case 7:
			{
				setCompression(8);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 8:
			{
				setCompression(2);
				break;
			}
			case 9:
			{
				setCompression(7);
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 10:
			{
				setCompression(7);
				setPhotometric(6);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 12:
			{
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8 });
				break;
			}
			case 13:
			{
				setPhotometric(2);
				setBitsPerSample(new int[] { 8, 8, 8, 8 });
				setExtraSamples(2);
				break;
			}
			default:
			{
				break;
			}
		}
		
		// The byte order is assigned last and is only stored, not applied to any tag.
		this.byteOrder = byteOrder;
	}

	public TiffDirectory(TiffDirectory options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		// Tags are duplicated, so the two directories never share tag objects. The byte order and
		// alpha flag are not copied, so the byte order stays at its default.
		if (options.tagList != null)
		{
			this.copyTags(options.tagList.toArray(new TiffTagValue[0]));
		}
	}

	public TiffDirectory(TiffTagValue[] tags)
	{
		if (tags == null) throw new ArgumentNullException("tags");
		
		// Each tag is duplicated. A null element fails when duplicate is called on it.
		copyTags(tags);
	}
	
	public TiffTagValue[] getTags()
	{
		return this.tagList.toArray(new TiffTagValue[0]);
	}
	
	public void setTags(TiffTagValue[] value)
	{
		// The given tags are stored as they are, not duplicated as in the constructors. A later
		// entry with an id already seen replaces the earlier one in the map.
		this.tagList.clear();
		this.tagsById.clear();

		if (value != null)
		{
			for (int i = 0; i < value.length; i++)
			{
				this.addTag(value[i]);
			}
		}
	}
	
	public int getTagCount()
	{		
		// Only tags with values and a known type are counted, so this can be smaller than
		// getTags().length.
		return countWritableTags(this.tagList.toArray(new TiffTagValue[0]));
	}
	
	public int getBitsPerPixel()
	{
		int value = 0;

		// This is the sum over all samples. For example, {8, 8, 8, 8} gives 32, and a missing tag
		// gives 1.
		int[] bitsPerSample = this.getBitsPerSample();
		if (bitsPerSample != null)
		{
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				value += com.aspose.imaging.internal.enums.ValueConverter.toInt(bitsPerSample[i], 8);
			}
		}

		return value;
	}
	
	/**
	 Removes the tag specified by the tag id.
	 @param tag tag id
	 @return true if tag was found and removed; otherwise false.
	 */
	public boolean removeTag(int tag)
	{
		boolean removed = false;
		if (this.tagsById.containsKey(tag))
		{
			TiffTagValue value = this.tagsById.get_Item(tag);
			// The entry must leave both the map and the list, or getTags would still return it.
			this.tagsById.removeItemByKey(tag);
			this.tagList.removeItem(value);

			removed = true;
		}

		return removed;
	}
	
	/**
	 Performs strict validation of this directory options.
	 */
	public void validateStrict()
	{
		validate(false);
	}
	
	/**
	 Adds set of tags to this class.
	 @param tagsToAdd array of tags
	 */
	public void addTags(TiffTagValue[] tagsToAdd)
	{
		if (tagsToAdd == null)
		{
			throw new ArgumentNullException("tagsToAdd");
		}

		for (int i = 0; i < tagsToAdd.length; i++)
		{
			this.addTag(tagsToAdd[i]);
		}
	}
	
	/**
	 Adds value of one single tag to this class.
	 @param tagToAdd tag value
	 */
	public void addTag(TiffTagValue tagToAdd)
	{
		if (tagToAdd == null) throw new ArgumentNullException("tagToAdd");

        // The id is appended to the list only the first time it is seen; a later object with that
        // id takes the old one's list position. The map entry is always replaced with the given
        // object.
        if (!this.tagsById.containsKey(tagToAdd.getUnsignedTag()))
        {
            this.tagList.addItem(tagToAdd);
        }
        else
        {
            this.tagList.set_Item(this.tagList.indexOf(this.tagsById.get_Item(tagToAdd.getUnsignedTag())), tagToAdd);
        }

		this.tagsById.set_Item(tagToAdd.getUnsignedTag(), tagToAdd);
	}
	
	/**
	 Gets value of a tag by tag id.
	 @param tag tag id
	 @return tag value
	 */
	public TiffTagValue getTag(int tag)
	{
		TiffTagValue value = null;
		if (this.tagsById.containsKey(tag))
		{
			value = tagsById.get_Item(tag);
		}

		return value;
	}
	
	private ColorPaletteAccess getPalette()
	{
		Palette palette = null;

		int[] colorMap = this.getColorMap();
		if (colorMap == null)
		{
			return palette;
		}

		// A single entry above 255 switches the whole map to high-byte scaling, including entries
		// that were small.
		boolean maybe15 = false;
		for (int i = 0; i < colorMap.length; i++)
		{
			if (com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(colorMap[i], 8) > 255)
			{
				// Entries above 255 mean 16-bit color map values; only their high byte is kept
				maybe15 = true;
				break;
			}
		}

		if (maybe15)
		{
			int[] tmp = new int[colorMap.length];
			for (int i = 0; i < tmp.length; i++)
			{
				// The high byte of each 16-bit entry is kept. For example, 0xFF00 becomes 255 and
				// 0x8000 becomes 128.
				tmp[i] = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort((com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(colorMap[i], 8) >> 8) & 0xFF, 9);
			}

			colorMap = tmp;
		}

		// The map is read as three equal planes, and leftover entries are ignored. For example,
		// 768 entries give 256 colors.
		int palNum = colorMap.length / 3;
		if (palNum > 0)
		{
			int[] dic = new int[palNum];
			for (int i = 0; i < dic.length; i++)
			{
				dic[i] = PixelBufferFactory.packRgb(
					com.aspose.imaging.internal.enums.ValueConverter.toInt(colorMap[i], 8),
					com.aspose.imaging.internal.enums.ValueConverter.toInt(colorMap[i + palNum], 8),
					com.aspose.imaging.internal.enums.ValueConverter.toInt(colorMap[i + palNum * 2], 8));
			}

			// The alpha flag comes from the last palette passed to setColorModel and is false
			// otherwise.
			palette = new Palette(dic, useAlphaFlag);
		}

		return palette;
	}

	/**
	 Counts the tags that have values and are not of unknown type.
	 @param tags array of tags values
	 @return number of tags, which can be saved 
	 */
	public static int countWritableTags(TiffTagValue[] tags)
	{
		int count = 0;
		if (tags != null)
		{
			for (TiffTagValue tag : tags)
			{
				// Null tags, tags of unknown type and tags without values are not counted.
				if (tag != null && !com.aspose.imaging.internal.enums.ValueConverter.isInstance2(tag, UnknownTagValue.class)
						&& tag.hasValues())
				{
					count++;
				}
			}
		}

		return count;
	}

	private void checkArrayLength(ArrayFactory array, int expectedArrayLength, String objectName)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}

		if (array.getLength() != expectedArrayLength)
		{
			throw new ArgumentOutOfRangeException("array", StringUtils2.concat(new String[] { "The array length is not valid. Expected length equal to ", objectName }));
		}
	}

	private void copyTags(TiffTagValue[] tags)
	{
		for (TiffTagValue value : tags)
		{
			this.addTag(value.duplicate());
		}
	}

	private long[] getLongArrayTag(int tag)
	{
		long[] value = null;
		TiffTagValue tiffTagValue = this.getTag(tag);
		if (tiffTagValue != null)
		{
			// Any tag whose value is an ArrayFactory is accepted, so byte, short and long storage
			// all read back as unsigned 32-bit longs.
			if (com.aspose.imaging.internal.enums.ValueConverter.isInstance2(tiffTagValue.getValue(), ArrayFactory.class))
			{
				ArrayFactory arr = com.aspose.imaging.internal.enums.ValueConverter.tryCast(tiffTagValue.getValue(), ArrayFactory.class);
				int length = arr.getLength();
				value = new long[length];
				for (int i = 0; i < length; i++)
				{
					value[i] = Base64Encoder.toUInt32(arr.getValue(i));
				}
			}
		}

		return value;
	}

	private long[] getLongArrayOrDefault(int tag, long defValue, int defLength)
	{
		long[] values = this.getLongArrayTag(tag);

		if (values == null)
		{
			values = new long[defLength];

			for (int i = 0; i < values.length; i++)
			{
				values[i] = defValue;
			}
		}

		return values;
	}

	private void setByteTag(int tag, byte[] values)
	{
		ByteArrayValue value = (ByteArrayValue)this.getOrCreateTag(tag, new ByteArrayValueFactory());

		value.setBytes(values);
		this.addTag(value);
	}

	private void setIntTag(int tag, int[] values)
	{
		UnsignedShortTagValue value = (UnsignedShortTagValue)this.getOrCreateTag(tag, new ShortValueFactory());

		value.setValues(values);
		this.addTag(value);
	}

	/**
	 Sets array of long values to tiff tag.
	 @param tag The tag id.
	 @param values The tag values.
	 @param allowByteType Specify this option as true to set values as byte array if possible.
	 */
	private void setLongValues(int tag, long[] values, boolean allowByteType)
	{
		// The largest value is found by unsigned 32-bit comparison, so a negative long counts as a
		// large value and forces the long type.
		long maxValue = 0L;
		for (int i = 0; i < values.length; i++)
		{
			if (com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(values[i]), 10) > com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(maxValue), 10))
			{
				maxValue = values[i];
			}
		}

		// The narrowest field type that holds every value is chosen. With byte storage allowed,
		// {10, 200} is stored as bytes. {10, 300} is stored as shorts, and {70000} as longs.
		// Getters must therefore read through getLongArrayTag or getLongValueTag, which accept any
		// of these types.
		if (allowByteType && com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(maxValue), 10) <= 255L)
		{
			byte[] bytes = new byte[values.length];
			for (int i = 0; i < values.length; i++)
			{
				bytes[i] = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedByte(Long.valueOf(values[i]), 10);
			}

			TiffTagValue tag3 = this.getTag(tag);
			// An existing tag of a different field type is removed before the new one is written.
			// That moves the tag to the end of the getTags order.
			if (tag3 != null && tag3.getType() != 1)
			{
				this.removeTag(tag);
			}
			this.setByteTag(tag, bytes);

		}
		else if (com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt(Long.valueOf(maxValue), 10) <= com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Integer.valueOf(65535), 8))
		{
			int[] ii = new int[values.length];
			for (int i = 0; i < values.length; i++)
			{
				ii[i] = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedShort(Long.valueOf(values[i]), 10);
			}

			TiffTagValue tag2 = this.getTag(tag);
			if (tag2 != null && tag2.getType() != 3)
			{
				this.removeTag(tag);
			}
			this.setIntTag(tag, ii);
		}
		else
		{
			TiffTagValue tag1 = this.getTag(tag);
			if (tag1 != null && tag1.getType() != 4)
			{
				this.removeTag(tag);
			}
			this.setLongTag(tag, values);
		}
	}

	private void setLongTag(int tag, long[] values)
	{
		LongArrayValue value = (LongArrayValue)this.getOrCreateTag(tag, new LongArrayValueFactory());

		value.setLongs(values);
		this.addTag(value);
	}

	private void setRationalTag(int tag, LongRational[] values)
	{
		RationalArrayValue value = (RationalArrayValue)this.getOrCreateTag(tag, new RationalArrayValueFactory());
		value.setRationals(values);
		this.addTag(value);
	}

	private void setEnumTag(int tag, ExceptionType enumType, int value)
	{
		if (enumType != null)
		{
			if (!com.aspose.imaging.system.Enum.isDefined(enumType, value))
			{
				throw new ArgumentOutOfRangeException("value", "The value is not defined.");
			}
		}

		setIntTag(tag, new int[] { value });
	}

	private void setEnumTag(int tag, ExceptionType enumType, long value)
	{
		if (enumType != null)
		{
			if (!com.aspose.imaging.system.Enum.isDefined(enumType, value))
			{
				throw new ArgumentOutOfRangeException("value", "The value is not defined.");
			}
		}

		// This overload stores a one-element long array, which only getLongTag and the array
		// readers see.
		setLongTag(tag, new long[] { value });
	}

	private void setEnumTag(int tag, ExceptionType enumType, LongRational value)
	{
		if (enumType != null)
		{
			if (!com.aspose.imaging.system.Enum.isDefined(enumType, value))
			{
				throw new ArgumentOutOfRangeException("value", "The value is not defined.");
			}
		}

		// This overload stores a one-element rational array.
		setRationalTag(tag, new LongRational[] { value });
	}

	private int[] getIntArrayTag(int tag)
	{
		int[] value = null;
		// Only short-typed tags are read. A tag stored as bytes or longs yields null here.
		UnsignedShortTagValue t = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(tag), UnsignedShortTagValue.class);
		if (t != null)
		{
			value = t.getValues();
		}

		return value;
	}

	private int getIntTag(int tag, int defaultValue)
	{
		int value = defaultValue;
		// The default is returned when the tag is absent, is not short-typed, or has no values.
		UnsignedShortTagValue t = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(tag), UnsignedShortTagValue.class);
		if (t != null && t.getValues() != null)
		{
			if (t.getValues().length > 0)
			{
				value = t.getValues()[0];
			}
		}

		return value;
	}

	private long getLongTag(int tag, long defaultValue)
	{
		long value = defaultValue;
		// Only long-typed tags are read. The long overload of setEnumTag always writes this type.
		LongArrayValue t = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(tag), LongArrayValue.class);
		if (t != null && t.getLongs() != null)
		{
			if (t.getLongs().length > 0)
			{
				value = t.getLongs()[0];
			}
		}

		return value;
	}

	private long getLongValueTag(int tag, long defaultValue)
	{
		long result = defaultValue;
		TiffTagValue tagValue = getTag(tag);
		if (tagValue != null && tagValue.getValue() != null
			&& com.aspose.imaging.internal.enums.ValueConverter.isInstance2(tagValue.getValue(), ArrayFactory.class)
			&& com.aspose.imaging.internal.enums.ValueConverter.<ArrayFactory>tryCast(tagValue.getValue(), ArrayFactory.class).getLength() > 0)
		{
			// Only the first element is used, read as unsigned 32-bit whatever the stored width.
			result = Base64Encoder.toUInt32((Object)com.aspose.imaging.internal.enums.ValueConverter.<ArrayFactory>tryCast(tagValue.getValue(), ArrayFactory.class).getValue(0));
		}

		return result;
	}

	private void setStringTag(int tag, String value)
	{
		AsciiValue atv = (AsciiValue)this.getOrCreateTag(tag, new AsciiValueFactory());

		atv.setText(value);
		this.addTag(atv);
	}

	private LongRational getRationalTag(int tag)
	{
		LongRational value = null;
		RationalArrayValue t = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(tag), RationalArrayValue.class);
		if (t != null && t.getRationals() != null)
		{
			if (t.getRationals().length > 0)
			{
				value = t.getRationals()[0];
			}
		}

		return value;
	}

	private String getStringTag(int tag)
	{
		String value = null;
		AsciiValue t = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.getTag(tag), AsciiValue.class);
		if (t != null)
		{
			value = t.getText();
		}

		return value;
	}

	/**
	 * A new tag is built on every call only to compare field types. An existing tag of the same
	 * type is returned for reuse and keeps its list position. A tag of another type is removed,
	 * and the new tag is returned without being added, so every caller must call addTag
	 * afterwards.
	 */
	private TiffTagValue getOrCreateTag(int tag, ValueFactory factory)
	{
		TiffTagValue tiffTagValue = factory.create(tag);
		TiffTagValue value = null;

		if (this.tagsById.containsKey(tag))
		{
			value = this.tagsById.get_Item(tag);
			if (value.getType() != tiffTagValue.getType())
			{
				this.removeTag(tag);
				value = null;
			}
		}

		if (value == null) value = tiffTagValue;
		
		return value;
	}

	/**
	 * Photometric is checked first. When that check fails in non-throwing mode, compression is not
	 * checked at all.
	 */
	private boolean validate(boolean skipException)
    {
        boolean canSave = true;
        int[] bits = getBitsPerSample();
        int photometric = getPhotometric();

        switch (photometric)
        {
            case 1:
            case 0:
                // Photometric 0 and 1 need exactly one sample. A directory without BitsPerSample
                // passes, because one sample is assumed.
                if (bits.length != 1)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1. TiffOptionsError.PhotometricSppMismatch");
                }
                break;
            case 2:
                // Photometric 2 needs at least three samples, so extra samples such as alpha are
                // allowed.
                if (bits.length < 3)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images. TiffOptionsError.PhotometricSppMismatch");
                }
                
                break;
            case 6:
                // Photometric 6 needs exactly three samples and compression 6 or 7.
                if (bits.length != 3)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images. TiffOptionsError.PhotometricSppMismatch");
                }
                
                if (getCompression() != 7 && getCompression() != 6)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException(StringUtils2.concat(new String[]
				 						{
				 								"For  photometric ",
				 								com.aspose.imaging.system.Enum.getName(TiffPhotometric.class, photometric),
				 								" compression must be Jpeg only. TiffOptionsError.PhotometricCompressionMismatch"
				 						}));
                }
                break;
            case 3:
            {
                if (bits.length != 1)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The palette tiff images require samples per pixels to be equal 1.TiffOptionsError.PhotometricSppMismatch");
                }

                int[] colorMap = getColorMap();
                if (colorMap == null)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap. TiffOptionsError.NoColorMap");
                }

                // The expected length uses the first sample's bit count, which equals the bits per
                // pixel here because one sample is enforced. For example, 8 bits give 768.
                int palValues = ValueConverter.toInt(3.0 * MathUtils.pow(2.0, bits[0] & 0xFFFF), 14);
                if (colorMap.length != palValues)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample). TiffOptionsError.ColorMapLengthInvalid");
                }

                break;
            }
            default:
                if (skipException)
                {
                    canSave = false;
                    break;
                }

                throw new TagErrorCodeException(StringUtils2.format("The Photometric={0} format is not supported at the moment.", new Object[] { com.aspose.imaging.system.Enum.getName(TiffPhotometric.class, photometric) }));
        }

        if (!canSave)
        {
            return canSave;
        }

        int compression = getCompression();
        switch (compression)
        {
            // These compressions are accepted with any photometric that passed the checks above.
            case 1:
            case 5:
            case 8:
            case 32773:
            case 32946:
                break;
            case 2:
            case 3:
            case 4:
            case 32771:
                // These compressions need one sample of one bit with photometric 0 or 1.
                if (bits.length != 1)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException(StringUtils2.concat(new String[]
					 						{
					 								"For compression ",
					 								com.aspose.imaging.system.Enum.getName(Compression.class, compression),
					 								" expected 1 sample per pixel. TiffOptionsError.CompressionSppMismatch"
					 						}));
                }

                if (photometric != 1 && photometric != 0)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException(StringUtils2.concat(new String[]
					 						{
					 								"For compression ",
					 								com.aspose.imaging.system.Enum.getName(Compression.class, compression),
					 								" the photometric should be MinIsWhite or MinIsBlack only. TiffOptionsError.PhotometricCompressionMismatch"
					 						}));
                }

                if (ValueConverter.toUnsignedShort(bits[0], 8) != 1)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException(StringUtils2.concat(new String[]
					 						{
					 								"For compression ",
					 								com.aspose.imaging.system.Enum.getName(Compression.class, compression),
					 								" expected 1 bit per sample. TiffOptionsError.CompressionSppMismatch"
					 						}));
                }

                break;
            case 7:
                // Compression 7 needs photometric 1, 2 or 6.
                if (photometric != 1
					&& photometric != 2
					&& photometric != 6)
                {
                    if (skipException)
                    {
                        canSave = false;
                        break;
                    }

                    throw new TagErrorCodeException(StringUtils2.concat(new String[]
					 						{
					 								"For compression ",
					 								com.aspose.imaging.system.Enum.getName(Compression.class, compression),
					 								" the photometric should be MinIsBlack or RGB or YCbCr only. TiffOptionsError.PhotometricCompressionMismatch"
					 						}));
                }

                break;
            default:
                if (skipException)
                {
                    canSave = false;
                    break;
                }

                throw new TagErrorCodeException(StringUtils2.format("The compression {0} is not supported at the moment.", new Object[] { compression }));
        }

        return canSave;
    }	
}
