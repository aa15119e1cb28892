/*
 * Keeps TIFF save settings as a set of tag objects keyed by tag number, and offers typed getters
 * and setters that read and write those tags. Tags are held twice, once in a list that keeps
 * insertion order and once in a map from tag number to tag. Every change goes through addTag or
 * removeTag, which lock the list first and then the map. Setters call getOrCreateTag, which reuses
 * an existing tag of the same data type or makes a new one from a factory, and then hand the tag
 * to addTag. Getters fall back to fixed defaults when a tag is absent, and flush picks a validator
 * from the orientation, compression and photometric values and runs it.
 */
package com.aspose.slides.internal.tiffoptions2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.imaging3.DoublePoint;
import com.aspose.slides.internal.imaging3.ImageOptionsBase;
import com.aspose.slides.internal.imaging3.IndexedPalette;
import com.aspose.slides.internal.imagingerrors.StripDataException;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.tiff2.Predictor;
import com.aspose.slides.internal.tiff2.ResolutionUnit;
import com.aspose.slides.internal.tiff2.Photometric;
import com.aspose.slides.internal.tiff2.Compression2;
import com.aspose.slides.internal.tiff2.ExtraSamples;
import com.aspose.slides.internal.tiff2.PlanarConfiguration;
import com.aspose.slides.internal.tags.TagFactory;
import com.aspose.slides.internal.tagfactories.ByteArrayTagFactory;
import com.aspose.slides.internal.tagfactories.IntArrayTagFactory;
import com.aspose.slides.internal.tagfactories.UnsignedIntArrayTagFactory;
import com.aspose.slides.internal.tagfactories.RationalArrayTagFactory;
import com.aspose.slides.internal.tiff3.UnsignedIntArrayValue;
import com.aspose.slides.internal.tiff3.ByteArrayValue;
import com.aspose.slides.internal.tiff3.IntArrayValue;
import com.aspose.slides.internal.tiff3.RationalArrayValue;
import com.aspose.slides.internal.tiff3.StringValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.tiffvalidation.ImageValidator;
import com.aspose.slides.internal.tiffvalidation.BaselinePhotometricValidator;
import com.aspose.slides.internal.tiffvalidation.JpegBitsValidator;
import com.aspose.slides.internal.tiffvalidation.RgbBitsValidator;
import com.aspose.slides.internal.tiffvalidation.RgbBitsAlternateValidator;
import com.aspose.slides.internal.tiffvalidation.PhotometricValidator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.Type;

/**
 This class provides a set of known TIFF settings to saving into corresponded format. 
*/
public class TiffOptions2 extends ImageOptionsBase
{
	/**
	 * Maps each tag number to its tag object and always holds the same objects as tagList. addTag,
	 * removeTag and setTags keep the two in step while holding both locks.
	 */
	private final Dictionary<Integer, TiffDataType2> tagsByKey = new Dictionary<Integer, TiffDataType2>();
	/**
	 * Tags in insertion order. A tag that replaces one with the same number takes over that tag's
	 * slot, and getTags returns a snapshot array of this list.
	 */
	private final List<TiffDataType2> tagList = new List<TiffDataType2>();
	/**
	 * Per-tag results of getLongValues. clearCache empties it every time addTag runs, so cached
	 * arrays never outlive a tag change made through addTag.
	 */
	private final Dictionary<Integer, long[]> longValueCache = new Dictionary<Integer, long[]>();
	private int byteOrder = 0x4949;//Specified default byte order as Little endian
	private boolean hasAlpha;
	private boolean planarConfigFlag;
	private ArgbColor streamSettings;
	/**
	 * Each constructor sets this to 100 * 1024 * 1024 = 104,857,600 or copies it from the source
	 * options; here it is only exposed through getMaxBufferSize.
	 */
	private int maxBufferSize;
	private int orientation;
	/**
	 * Tells getLongValues whether longValueCache may be read. getLongValues sets it and clearCache
	 * resets it, both under the longValueCache lock.
	 */
	private boolean cacheValid;

	/**
	 Specifies the required byte order of the resulting TIFF image.
	 
	*/
	public final int getByteOrder()
	{
		return byteOrder;
	}
	public final void setByteOrder(int value)
	{
		byteOrder = value;
	}

	/**
	 Gets ICC_Profile.
	 
	*/
	public final byte[] getIccProfile()
	{
		MemoryStream2 holder = getIccProfileHolder();
		// A missing ICC tag gives null here instead of an empty array.
		return holder == null ? null : holder.toArray();
	}

	public MemoryStream2 getIccProfileHolder()
	{
		MemoryStream2 memStream = null;

		// readByteArray returns null when tag 34675 is absent or its value is not an ArrayHolder,
		// so the holder stays null in both cases.
		byte[] bytes = readByteArray(34675);
		if (bytes != null)
			memStream = new MemoryStream2(bytes);

		return memStream;
	}


	/**
	 Gets the number of bits per sample for each of color components.
	 
	*/
	public final int[] getBitsPerSample()
	{
		int[] intArray = readIntArray(258);
		if (intArray == null)
		{
			// With tag 258 absent, one sample of 1 bit is assumed.
			intArray = new int[]{1};
		}
		else if ((intArray.length < (getSamplesPerPixel() & 0xffff))
			&& ((getPhotometricInterpretation() == 2)
			|| (getPhotometricInterpretation() == 6)))
		{
			// Reached only when tag 258 lists fewer sizes than samples per pixel and the
			// photometric value is 2 or 6. The listed sizes are copied and the remaining entries
			// are padded; for example, sizes {8,8,8} with samples per pixel 4 and one extra sample
			// become {8,8,8,0} and then {8,8,8,8}. Entries that are neither copied nor covered by
			// extra samples stay 0.
			int[] expandedArray = new int[(getSamplesPerPixel() & 0xffff)];
			ArrayHolder.copy(intArray, expandedArray, intArray.length);

			// May be null or a non-int tag, and the isType check below treats both as zero extra
			// samples.
			TiffDataType2 extraSamplesTag = getTag(338);
			int extraSamplesCount = 0;

			if (TypeChecks.isType(extraSamplesTag, IntArrayValue.class))
			{
				IntArrayValue extraSamplesValue = TypeChecks.asType(extraSamplesTag, IntArrayValue.class);
				if (extraSamplesValue.getData() != null)
					extraSamplesCount = extraSamplesValue.getData().length;
			}

			// the extra samples occupy the trailing entries with 8 bits each
			for (int i = extraSamplesCount; i > 0; i--)
				expandedArray[expandedArray.length - i] = 8;

			intArray = expandedArray;
		}

		return intArray;
	}
	public final void setBitsPerSample(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (value.length == 0)
		{
			throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		}
		setIntTag(258, value);
		// Tag 277 is set to the array length so that samples per pixel match the sizes given; for
		// example {8,8,8} makes it 3. Passing a null enum type skips value validation.
		setShortTag(277, null, (value.length & 0xffff));
	}

	/**
	 Gets the type of compression.
	 
	*/
	public final int getCompression()
	{
		// The default of 1 applies when tag 259 is absent, empty or not stored as an int array.
		return (getIntValue(259, 1) & 0xffff);
	}
	public final void setCompression(int value)
	{
		// setShortTag throws ArgumentOutOfRangeException for any value that Compression2 does not
		// define.
		setShortTag(259, TypeChecks.toType(Compression2.class), (value & 0xffff));
	}

	/**
	 Gets the colormap description for palette-color images. It is a three-dimentional array of size (3 * (2**BitsPerSample)). The colormap consists of firstly the red colors, then green ones, and lastly the blue colors.
	 
	*/
	public final int[] getColorMap()
	{
		return readIntArray(320);
	}
	public final void setColorMap(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// A color map is accepted only with one sample per pixel, which the setters keep equal to
		// the length of tag 258.
		if ((getSamplesPerPixel() & 0xffff) != 1)
		{
			throw new StripDataException("The color map may be defined for samples per pixel equal to 1 only.");
		}
		int bitsPerSampleCount = getBitsPerPixel();
		if (bitsPerSampleCount == 0)
		{
			throw new StripDataException("The bits per sample are not defined.");
		}
		// Expected length is three channels of 2^bits entries each. For example, 8 bits gives 3 *
		// 256 = 768 and 4 bits gives 48.
		int expectedArrayLength = TypeChecks.castToInt(3.0 * MathHelper.pow(2.0, bitsPerSampleCount), 14);
		if (value.length != expectedArrayLength)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * " +
				"(2**BitsPerSample).");
		}
		setIntTag(320, value);
	}

	@Override
	public com.aspose.slides.internal.render4.ColorPalette2 getPalette() {
		// Builds a new palette from tag 320 on each call, so changes to the returned palette do
		// not reach the tags.
		return buildPalette();
	}

	@Override
	public void setPalette(com.aspose.slides.internal.render4.ColorPalette2 value) {
		// A null or empty palette removes the color map tag. hasAlpha is left unchanged in that
		// case.
		if (value == null || value.getEntriesCount() == 0)
			removeTag(320);
		else
		{
			int[] palette = value.getEntries();
			int resultPaletteSize = value.getEntriesCount();

			int bitsPerPixel = getBitsPerPixel();
			if (bitsPerPixel == 0)
				throw new StripDataException("The bits per sample are not defined. Please specify the BitsPerSample first.");

			// tmp is the entry count per channel. colorMap holds all reds, then all greens, then
			// all blues, each block tmp entries long.
			int tmp = TypeChecks.castToInt(MathHelper.pow(2.0, bitsPerPixel), 14);
			int[] colorMap = new int[3 * tmp];
			// Palette entries beyond tmp are dropped, and slots with no palette entry stay 0.
			int entriesToCopy = MathHelper.min(resultPaletteSize, tmp);

			for (int i = 0; i < entriesToCopy; i++)
			{
				int entry = palette[i];

				// Each entry is read as packed ARGB; for example 0xFF336699 gives red 0x33, green
				// 0x66 and blue 0x99, stored at i, i + tmp and i + 2 * tmp.
				int red = (entry >> 16) & 0x000000FF;
				int green = (entry >> 8) & 0x000000FF;
				int blue = (entry) & 0x000000FF;

				colorMap[i] = ((byte) (red) & 0xff);
				colorMap[i + tmp] = ((byte) (green) & 0xff);
				colorMap[i + tmp * 2] = ((byte) (blue) & 0xff);
			}

			// setColorMap repeats the samples-per-pixel check. The length check always passes here
			// because colorMap was sized 3 * tmp from the same bit count.
			setColorMap(colorMap);

			// Set only after the color map is stored, and buildPalette passes it to the palette it
			// creates.
			hasAlpha = value.hasAlpha();
		}
	}

	/**
	 Gets the description of the extra components.
	 
	*/
	public final int getExtraSamples()
	{
		// Only the first value of tag 338 is returned, with 0 when the tag is absent.
		return (getIntValue(338, 0) & 0xffff);
	}
	public final void setExtraSamples(int value)
	{
		setShortTag(338, TypeChecks.toType(ExtraSamples.class), (value & 0xffff));
	}

	/**
	 Indicates whether the image options contains extra samples.
	 
	*/
	public final boolean hasExtraSamples()
	{
		// The 65535 sentinel makes this false when tag 338 is absent, empty, not an int array, or
		// holds 65535 as its first value.
		return 65535 != (getIntValue(338, 65535) & 0xffff);
	}


	/**
	 Gets the logical order of bits within a byte.
	 
	*/
	public final int getFillOrder()
	{
		return (getIntValue(266, 1) & 0xffff);
	}

	/**
	 Gets the the names of the inks or the other non-additive colors of separated images.
	 
	*/
	public final String getInkNames()
	{
		return readString(333);
	}

	/**
	 Gets or sets a PhotometricInterpretation identifying the color space of the image.
	 
	*/
	public final int getPhotometricInterpretation()
	{
		// Unlike the neighbouring getters, the value is not masked to 16 bits, and the default is
		// 0.
		return getIntValue(262, 0);
	}
	public final void setPhotometricInterpretation(int value)
	{
		setShortTag(262, TypeChecks.toType(Photometric.class), value);
	}

	/**
	 Gets the type of data arrangement in the image data.
	 
	*/
	public final int getPlanarConfiguration()
	{
		return (getIntValue(284, 1) & 0xffff);
	}
	public final void setPlanarConfiguration(int value)
	{
		setShortTag(284, TypeChecks.toType(PlanarConfiguration.class), (value & 0xffff));
	}

	/**
	 Gets the unit of measurement for XResolution and YResolution.
	 
	*/
	public final int getResolutionUnit()
	{
		// The default of 2 applies when tag 296 is absent.
		return (getIntValue(296, 2) & 0xffff);
	}
	public final void setResolutionUnit(int value)
	{
		setShortTag(296, TypeChecks.toType(ResolutionUnit.class), (value & 0xffff));
	}

	/**
	 Gets the number of rows (image length) in each strip.
	 
	*/
	public final long getRowsPerStrip()
	{
		// Returns 0xffffffffL when tag 278 is absent; otherwise the first element is read as an
		// unsigned 32-bit value.
		return readLongValue(278, 0xffffffffL);
	}
	public final void setRowsPerStrip(long value)
	{
		// forceByte is false, so storeValues keeps the short form for values up to 0xffff and the
		// unsigned int form above that; for example 16 is stored as short and 70000 as long.
		storeValues(278, new long[]{value}, false);
	}

	/**
	 Gets the data formats (sample formats) of each sample (component) in each pixel.
	 
	*/
	public final int[] getSampleFormats()
	{
		int[] result = null;

		int[] shortValues = readIntArray(339);
		if (shortValues == null)
		{
			// With tag 339 absent, one format of 1 is given per sample; for example samples per
			// pixel 3 gives {1,1,1}.
			result = new int[getSamplesPerPixel()];
			for (int i = 0; i < result.length; i++)
				result[i] = 1;
		}
		else
		{
			result = new int[shortValues.length];
			for (int i = 0; i < shortValues.length; i++)
				result[i] = (shortValues[i] & 0xffff);
		}
		return result;
	}
	public final void setSampleFormats(int[] value)
	{
		// The array length must equal samples per pixel, or ArgumentOutOfRangeException is thrown
		// before anything is stored.
		validateArrayLength(ArrayHolder.wrap(value), (getSamplesPerPixel() & 0xffff), "samples per pixel.");
		int[] shortValues = new int[value.length];
		for (int i = 0; i < value.length; i++)
			shortValues[i] = (value[i] & 0xffff);

		setIntTag(339, shortValues);
	}

	/**
	 Gets the number of components per pixel.
	 
	*/
	public final int getSamplesPerPixel() { return getIntValue(277, 1); }

	/**
	 Gets the byte counts for the strips.
	 
	*/
	public final long[] getStripByteCounts()
	{
		return readLongArray(279);
	}
	public final void setStripByteCounts(long[] value)
	{
		// storeValues chooses the short or unsigned int form from the largest count.
		storeValues(279, value, false);
	}

	/**
	 Gets the offsets to the data strips.
	 
	*/
	public final long[] getStripOffsets() { return readLongArray(273); }
	public final void setStripOffsets(long[] value) { storeValues(273, value, false); }

	/**
	 Gets or sets the image resolution.
	 
	*/
	@Override
	public DoublePoint getResolution() {
		return super.getResolution();
	}
	@Override
	public void setResolution(DoublePoint value) {
		// The base class stores the point first, and the tags are then rebuilt from it so that
		// both views agree.
		super.setResolution(value);
		if (value != null)
		{
			// Each axis becomes a rational with denominator 1; for example 96.0 becomes 96/1.
			setXResolution(new Rational(TypeChecks.castToLong(Double.valueOf(value.getX()), 14), 1L));
			setYResolution(new Rational(TypeChecks.castToLong(Double.valueOf(value.getY()), 14), 1L));
		}
		else
		{
			// Both tags stay present, each holding a one-element array with a null entry, so
			// getXResolution and getYResolution return null.
			setXResolution(null);
			setYResolution(null);
		}
	}

	/**
	 Gets the image horizontal resolution.
	 
	*/
	public final Rational getXResolution() { return getRational(282); }
	public final void setXResolution(Rational value)
	{
		setRationalTagValue(282, null, value);
	}

	/**
	 Gets the image vertical resolution.
	 
	*/
	public final Rational getYResolution() { return getRational(283); }
	public final void setYResolution(Rational value)
	{
		setRationalTagValue(283, null, value);
	}

	/**
	 Gets 32-bit flags for encoding/decoding options.
	 
	*/
	public final long getT4Options()
	{
		long[] longArray = new long[1];
		// getLongValue matches only UnsignedIntArrayValue, so tag 292 stored in short form reads
		// as the default 0.
		longArray[0] = getLongValue(292, 0);

		return (longArray[0] & 0xffffffffL);
	}

	/**
	 Gets the predictor to be used with LZW and Flate compression schemes (other compression schemes ignore this tag).
	 
	*/
	public final int getPredictor()
	{
		return (getIntValue(317, 1) & 0xffff);
	}
	public final void setPredictor(int value)
	{
		setShortTag(317, TypeChecks.toType(Predictor.class), (value & 0xffff));
	}

	/**
	 Gets the image height.
	 
	*/
	public final long getImageLength()
	{
		// Returns 0 when tag 257 is absent.
		return readLongValue(257, 0);
	}
	public final void setImageLength(long value)
	{
		storeValues(257, new long[]{value}, false);
	}

	/**
	 Gets the image width.
	 
	*/
	public final long getImageWidth()
	{
		return readLongValue(256, 0);
	}
	public final void setImageWidth(long value)
	{
		storeValues(256, new long[]{value}, false);
	}

	/**
	 Indicates whether the image options contains the specified tag.
	 
	 @param tag The TIFF tag identifier (code).
	 @return True if the tag is in the collection of the tags
	*/
	public final boolean hasTag(int tag)
	{
		// Reads take only the map lock. Writers hold both locks, so a reader never sees a
		// half-applied change to the map.
		synchronized (tagsByKey)
		{
			return tagsByKey.containsKey(tag);
		}
	}

	/**
	 Gets the requested list of tags.
	 
	*/
	public final TiffDataType2[] getTags()
	{
		TiffDataType2[] result = null;
		synchronized (tagList)
		{
			// Returns a new array on each call. Changing it does not change the list, although it
			// holds the same tag objects.
			result =  tagList.toArray(new TiffDataType2[0]);
		}
		return result;
	}
	public final void setTags(TiffDataType2[] value)
	{
		// Lock order is tagList then tagsByKey, the same as in addTag and removeTag. addTag takes
		// the same monitors again, which Java allows on one thread.
		synchronized (tagList)
		{
			synchronized (tagsByKey)
			{
				tagList.clear();
				tagsByKey.clear();
				if (value != null)
				{
					for (int i = 0; i < value.length; i++)
					{
						// Tags are stored without copying. If two have the same number, the later
						// one replaces the earlier one in the earlier one's slot.
						addTag(value[i]);
					}
				}
			}
		}
	}

	/**
	 Gets the number of bits per pixel.
	 
	*/
	public final int getBitsPerPixel()
	{
		// Sums the sizes masked to 16 bits; for example {8,8,8,8} gives 32. An absent tag 258
		// gives 1 because of the default in getBitsPerSample.
		int result = 0;
		int[] bitsPerSample = getBitsPerSample();
		if (bitsPerSample != null)
		{
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				result += (bitsPerSample[i] & 0xffff);
			}
		}
		return result;
	}

	/**
	 Indicates whether the image options contains the specified tag. In addition the procedure removes the tag specified if it is found.
	 
	 @param tag A TIFF tag identifier (code).
	 @return True if the specified tag is found otherwise returns False
	*/
	public final boolean removeTag(int tag)
	{
		boolean result = false;
		synchronized (tagList)
		{
			synchronized (tagsByKey)
			{
				if (tagsByKey.containsKey(tag))
				{
					// The instance is taken from the map so that the same object can be removed
					// from the list.
					TiffDataType2 tempVar = tagsByKey.get_Item(tag);
					tagsByKey.removeItemByKey(tag);
					tagList.removeItem(tempVar);
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 Writes the changes back to the stream.
	 
	*/
	public final void flush()
	{
		// The boolean that writeTiff returns is discarded.
		writeTiff(false);
	}

	/**
	 Adds the specified TIFF tag to the collection of the base tags.
	 
	 @param tagToAdd The TIFF tag to add to the image data.
	*/
	public final void addTag(TiffDataType2 tagToAdd)
	{
		// The cache is cleared before the null check, so it is emptied even when the call throws.
		clearCache();
		if (tagToAdd == null)
		{
			throw new ArgumentNullException("tagToAdd");
		}
		synchronized (tagList)
		{
			synchronized (tagsByKey)
			{
				// A tag that replaces an existing one takes its original position in the list, and
				// the map entry is replaced as well.
				if (!tagsByKey.containsKey(tagToAdd.getUnsignedTag()))
				{
					tagList.addItem(tagToAdd);
				}
				else
				{
					// The slot is found through the map's current instance, which keeps the list
					// order when a tag is replaced.
					tagList.set_Item(tagList.indexOf(tagsByKey.get_Item(tagToAdd.getUnsignedTag())), tagToAdd);
				}
				// Inserts the key, or replaces the entry already under it.
				tagsByKey.set_Item(tagToAdd.getUnsignedTag(), tagToAdd);
			}
		}
	}

	/**
	 Gets the requested map of tags.
	 
	 @param tag The TIFF tag id.
	 @return A value of the tag. A TIFF tag value depends on the tag value. A type of value also may depend on the value of the previous tags.
	*/
	public final TiffDataType2 getTag(int tag)
	{
		TiffDataType2 result = null;
		synchronized (tagsByKey)
		{
			if (tagsByKey.containsKey(tag))
			{
				result = tagsByKey.get_Item(tag);
			}
		}
		return result;
	}
	
	public TiffOptions2(int photometricInterpretation, int byteOrder)
	{
		hasAlpha = (false);
		planarConfigFlag = (false);
		streamSettings = ArgbColor.getDefault().copy();
		maxBufferSize = (100 * 1024 * 1024);
		orientation = 1;
		cacheValid = (false);

		// Photometric starts at 0, and the preset below may overwrite it. Any preset value without
		// a case, such as 13, adds no further tags, so getCompression then falls back to 1.
		setPhotometricInterpretation(0);
		switch (photometricInterpretation)
		{
			case 1:
			{
				setCompression(5);
				break;
			}
			case 2:
			{
				setCompression(5);
				setPhotometricInterpretation(2);
				// setBitsPerSample also sets samples per pixel to 3 here, and to 4 in the
				// four-sample presets.
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			}
			case 3:
			{
				setCompression(5);
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8, 8});
				// The four-sample presets also set extra samples to 2, which ExtraSamples must
				// define or setShortTag throws.
				setExtraSamples(2);
				break;
			}
			case 4:
			{
				setCompression(5);
				setPhotometricInterpretation(5);
				setBitsPerSample(new int[]{8, 8, 8, 8});
				break;
			}
			case 5:
			{
				setCompression(3);
				break;
			}
			case 6:
			{
				setCompression(4);
				break;
			}
			case 7:
			{
				setCompression(8);
				break;
			}
			case 8:
			{
				setCompression(8);
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			}
			case 9:
			{
				setCompression(8);
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8, 8});
				setExtraSamples(2);
				break;
			}
			case 10:
			{
				setCompression(2);
				break;
			}
			case 11:
			{
				setCompression(7);
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			}
			case 12:
			{
				setCompression(7);
				setPhotometricInterpretation(6);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			}
			case 14:
			{
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8});
				break;
			}
			case 15:
			{
				setPhotometricInterpretation(2);
				setBitsPerSample(new int[]{8, 8, 8, 8});
				setExtraSamples(2);
				break;
			}
		}

		// Byte order is assigned after the tags are built, and none of the tag setters read it.
		this.byteOrder = byteOrder;
	}
	public TiffOptions2(int photometricInterpretation)
	{
		// Uses the same 0x4949 default as the byteOrder field.
		this(photometricInterpretation, 0x4949);
	}


	/**
	 Initializes the image options as a copy of the specified options.
	 
	*/
	public TiffOptions2(TiffOptions2 include)
	{
		// Fields are reset after the base copy and then overwritten from include below.
		super(include);
		hasAlpha = (false);
		planarConfigFlag = (false);
		streamSettings = ArgbColor.getDefault().copy();
		maxBufferSize = (100 * 1024 * 1024);
		orientation = 1;
		cacheValid = (false);

		if (include == null)
		{
			throw new ArgumentNullException("options");
		}

		// Each tag is copied, so the new options and include do not share tag objects.
		if (include.tagList != null)
			addAllTags(include.tagList.toArray(new TiffDataType2[0]));

		byteOrder = include.byteOrder;
		hasAlpha = include.hasAlpha;
		planarConfigFlag = include.getPlanarConfigFlag();
		// Copies into this instance's own ArgbColor object instead of sharing the object from
		// include.
		include.streamSettings.copyTo(streamSettings);
		maxBufferSize = include.maxBufferSize;
		orientation = include.orientation;
		if (include.getSource() != null)
			setSource(include.getSource());

		// setResolution also rebuilds tags 282 and 283 from the point, which overwrites the values
		// copied from include.
		if (include.getResolution() != null)
			setResolution(include.getResolution());

		if (include.getRasterizationOptions() != null)
			setRasterizationOptions(include.getRasterizationOptions());

		if (include.getMultiPageOptions() != null)
			setMultiPageOptions(include.getMultiPageOptions());

		// The reference is assigned, so both options share one XmpMetadata object.
		xmpData = include.xmpData;
	}

	/**
	 Constructor. Creates a new tiff image options with the specified base TIFF tags.
	 
	 @param tags The TIFF tags initialized with the base image description.
	*/
	public TiffOptions2(TiffDataType2[] tags)
	{
		hasAlpha = (false);
		planarConfigFlag = (false);
		streamSettings = ArgbColor.getDefault().copy();
		maxBufferSize = (100 * 1024 * 1024);
		orientation = 1;
		cacheValid = (false);

		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}

		// Tags are added as copies through addAllTags, and a later duplicate number replaces an
		// earlier one.
		addAllTags(tags);
	}

	public final int getOrientation()
	{
		return orientation;
	}

	public final int getMaxBufferSize()
	{
		return maxBufferSize;
	}

	public final boolean getPlanarConfigFlag()
	{
		return planarConfigFlag;
	}

	public final ArgbColor getStreamSettings()
	{
		return streamSettings;
	}

	@Override
	public XmpMetadata getXmpData()
	{
		return xmpData;
	}

	@Override
	public void setXmpData(XmpMetadata value)
	{
		xmpData = value;
	}

	/**
	 Gets YCbCr subsampling values.
	 
	*/
	public final int[] getYCbCrSubsampling()
	{
		// The default {2,2} applies when tag 530 is absent.
		int[] coeffs = readIntArray(530);
		if (coeffs == null)
			coeffs = new int[]{2, 2};

		// Checked on read, because setYCbCrSubsampling stores any non-null array.
		if (coeffs.length != 2)
			throw new StripDataException("Invalid field length. YCbCrSubsampling field must consist of two values.");

		// check correctness of the values
		if ((((coeffs[0] & 0xffff) != 1) && ((coeffs[0] & 0xffff) != 2) && ((coeffs[0] & 0xffff) != 4))
			|| (((coeffs[1] & 0xffff) != 1) && ((coeffs[1] & 0xffff) != 2) && ((coeffs[1] & 0xffff) != 4)))
		{
			throw new StripDataException(StringUtil.format("Invalid YCbCrSubsampling value [{0},{1}]",coeffs[0], coeffs[1]));
		}

		// The values of YCbCrSubsampleHoriz and YCbCrSubsampleVert must both be 1, 2 or 4 and YCbCrSubsampleVert shall always be less than or equal to YCbCrSubsampleHoriz.
		if ((coeffs[1] & 0xffff) > (coeffs[0] & 0xffff))
			throw new StripDataException(StringUtil.format("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}",coeffs[1], coeffs[0]));


		return coeffs;
	}
	public final void setYCbCrSubsampling(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		setIntTag(530, value);
	}

	/**
	 Gets YCbCr coefficients.
	 
	*/
	public final com.aspose.slides.internal.tiff.Rational[] getYCbCrCoefficients()
	{
		int coefficientsCount = 3;
		// Only photometric 6 yields coefficients. Any other value returns null even if tag 529 is
		// present.
		if (getPhotometricInterpretation() == 6)
		{
			com.aspose.slides.internal.tiff.Rational[] coeffs = readRationals(529);

			if (coeffs != null)
			{
				if (coeffs.length != coefficientsCount)
					throw new StripDataException("Invalid count of rational coefficient values. Must be equal to 3.");

				return coeffs;
			}
			// Default rationals 299/1000, 587/1000 and 114/1000 are used when tag 529 is absent or
			// empty.
			return new com.aspose.slides.internal.tiff.Rational[]
			{
				new com.aspose.slides.internal.tiff.Rational(299, 1000),
				new com.aspose.slides.internal.tiff.Rational(587, 1000),
				new com.aspose.slides.internal.tiff.Rational(114, 1000)
			};
		}

		return null;
	}



	/**
	 Returns an indication whether the image is tiled.
	 
	 @return Returns true if image is divided into tiles, and returns false otherwise.
	*/
	public final boolean isTiled()
	{
		// All four of tags 324, 325, 322 and 323 must be present, and 322 and 323 must each hold a
		// non-empty int[]; otherwise false.
		if (hasTag(324) && hasTag(325) && hasTag(322) &&
			hasTag(323))
		{
			int[] val = TypeChecks.asType(getTag(322).getValue(), int[].class);

			if (val == null || val.length == 0)
			{
				return false;
			}

			val = TypeChecks.asType(getTag(323).getValue(), int[].class);

			if (val == null || val.length == 0)
			{
				return false;
			}

			return true;
		}

		return false;
	}

	private void addAllTags(TiffDataType2[] include)
	{
		for (TiffDataType2 tag : include)
		{
			// Adding copies keeps the stored tags separate from the caller's objects.
			addTag(tag.copy());
		}
	}


	private void setByteTag(int tag, byte[] value)
	{
		// The cast holds because getOrCreateTag returns either a tag of the factory's data type or
		// one newly created by that factory.
		ByteArrayValue byteTag = (ByteArrayValue) getOrCreateTag(tag, new ByteArrayTagFactory());
		byteTag.setValues(value);
		addTag(byteTag);
	}

	private void setIntTag(int tag, int[] value)
	{
		IntArrayValue intTag = (IntArrayValue) getOrCreateTag(tag, new IntArrayTagFactory());
		intTag.setData(value);
		// addTag puts the tag back at its place in the list, or appends it if new, and clears the
		// long-value cache.
		addTag(intTag);
	}

	private void setLongTag(int tag, long[] value)
	{
		UnsignedIntArrayValue longTag = (UnsignedIntArrayValue) getOrCreateTag(tag, new UnsignedIntArrayTagFactory());
		longTag.setValues(value);
		addTag(longTag);
	}

	private void setRationalTag(int tag, com.aspose.slides.internal.tiff.Rational[] value)
	{
		RationalArrayValue rationalType = (RationalArrayValue) getOrCreateTag(tag, new RationalArrayTagFactory());
		rationalType.setValues(value);
		addTag(rationalType);
	}

	private void setShortTag(int tag, Type enumType, int value)
	{
		// Values are checked only when an enum type is given, and the resolution and bits setters
		// pass null.
		if (enumType != null && (!EnumBase.isDefined(enumType, value)))
		{
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		int[] data = new int[1];
		data[0] = value;
		setIntTag(tag, data);
	}

	private void setRationalTagValue(int tag, Type enumType, com.aspose.slides.internal.tiff.Rational value)
	{
		if (enumType != null && (!EnumBase.isDefined(enumType, value)))
		{
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		com.aspose.slides.internal.tiff.Rational[] data = new com.aspose.slides.internal.tiff.Rational[1];
		data[0] = value;
		setRationalTag(tag, data);
	}

	private int[] readIntArray(int tag)
	{
		IntArrayValue intArrayValue = null;
		int[] result = null;
		// asType gives null both when the tag is absent and when it has another value class, so
		// both cases return null.
		intArrayValue = TypeChecks.asType(getTag(tag), IntArrayValue.class);
		if (intArrayValue != null)
		{
			result = intArrayValue.getData();
		}
		return result;
	}

	private int getIntValue(int tag, int defaultValue)
	{
		int value = defaultValue;
		IntArrayValue intArrayValue = TypeChecks.asType(getTag(tag), IntArrayValue.class);
		// The default is used for an absent tag, a tag of another class, or a null or empty array.
		if (intArrayValue != null&& intArrayValue.getData() != null && intArrayValue.getData().length > 0)
		{
			value = intArrayValue.getData()[0];
		}
		return value;
	}

	private long getLongValue(int tag, long defaultValue)
	{
		long value = defaultValue;
		UnsignedIntArrayValue longArrayValue = TypeChecks.asType(getTag(tag), UnsignedIntArrayValue.class);
		if (longArrayValue != null&& longArrayValue.getValues() != null && longArrayValue.getValues().length > 0)
		{
			value = longArrayValue.getValues()[0];
		}
		return value;
	}

	private long readLongValue(int tag, long defaultValue)
	{
		long value = defaultValue;
		TiffDataType2 tiffTag = getTag(tag);
		if (tiffTag != null&& tiffTag.getValue() != null)
		{
			// Any value not held in an ArrayHolder keeps the default.
			if (TypeChecks.isType(tiffTag.getValue(), ArrayHolder.class))
			{
				if (TypeChecks.asType(tiffTag.getValue(), ArrayHolder.class).getLength() > 0)
				{
					// The first element is converted to unsigned 32 bits, which suits the byte,
					// short and long forms that storeValues can write.
					value = NumericUtil.toUInt32(TypeChecks.asType(tiffTag.getValue(), ArrayHolder.class).getValue(0));
				}
			}
		}
		return value;
	}

	private Rational getRational(int tag)
	{
		Rational result = null;
		RationalArrayValue rationalArrayValue = TypeChecks.asType(getTag(tag), RationalArrayValue.class);
		if (rationalArrayValue != null&& rationalArrayValue.getValues() != null && rationalArrayValue.getValues().length > 0)
		{
			result = rationalArrayValue.getValues()[0];
		}
		return result;
	}

	private Rational[] readRationals(int tag)
	{
		Rational[] result = null;
		RationalArrayValue rationalArrayValue = TypeChecks.asType(getTag(tag), RationalArrayValue.class);
		if (rationalArrayValue != null&& rationalArrayValue.getValues() != null && rationalArrayValue.getValues().length > 0)
		{
			// Returns a new array, so callers cannot change the tag's array through it.
			result = new Rational[rationalArrayValue.getValues().length];
			ArrayHolder.copyObjects(rationalArrayValue.getValues(), result, rationalArrayValue.getValues().length);
		}
		return result;
	}

	private String readString(int tag)
	{
		String result = null;
		StringValue strArrayValue = TypeChecks.asType(getTag(tag), StringValue.class);
		if (strArrayValue != null)
		{
			result = strArrayValue.getText();
		}
		return result;
	}

	private long[] readLongArray(int tag)
	{
		long[] result = null;
		TiffDataType2 typeNeedToCheck = getTag(tag);
		if (typeNeedToCheck != null)
		{
			if (TypeChecks.isType(typeNeedToCheck.getValue(), ArrayHolder.class))
			{
				ArrayHolder array = TypeChecks.asType(typeNeedToCheck.getValue(), ArrayHolder.class);
				result = new long[array.getLength()];
				for (int i = 0; i < array.getLength(); i++)
				{
					// Every element is converted to unsigned 32 bits whatever the stored width.
					result[i] = NumericUtil.toUInt32(array.getValue(i));
				}
			}
		}
		return result;
	}

	private byte[] readByteArray(int tag)
	{
		byte[] result = null;
		TiffDataType2 typeNeedToCheck = getTag(tag);
		if (typeNeedToCheck != null)
		{
			if (TypeChecks.isType(typeNeedToCheck.getValue(), ArrayHolder.class))
			{
				ArrayHolder array = TypeChecks.asType(typeNeedToCheck.getValue(), ArrayHolder.class);
				result = new byte[array.getLength()];
				for (int i = 0; i < array.getLength(); i++)
				{
					// Every element is converted to a byte with NumericUtil.toByte.
					result[i] = NumericUtil.toByte(array.getValue(i));
				}
			}
		}
		return result;
	}

	/**
	 * Picks the narrowest storage from the largest value compared as unsigned 32 bits; for example
	 * {3, 300} is stored as short and {70000} as unsigned int. Every call in this class passes
	 * forceByte false, so the byte branch is not reached from here.
	 */
	private void storeValues(int tag, long[] valuesArray, boolean forceByte)
	{
		long maxValue = 0;
		for (int i = 0; i < valuesArray.length; i++)
		{
			// The unsigned comparison makes -1 count as 0xffffffff, which sends the array to the
			// unsigned int branch.
			if ((valuesArray[i] & 0xffffffffL) > (maxValue & 0xffffffffL))
				maxValue = valuesArray[i];
		}
		if (forceByte && (maxValue & 0xffffffffL) <= 0xff)
		{
			byte[] newValues = new byte[valuesArray.length];
			for (int i = 0; i < valuesArray.length; i++)
				newValues[i] = (byte) valuesArray[i];

			TiffDataType2 existingTag = getTag(tag);
			// A tag of another data type is removed first, so getOrCreateTag makes a new tag,
			// which addTag then appends at the end of the list.
			if (existingTag != null && existingTag.getType() != 1)
				removeTag(tag);

			setByteTag(tag, newValues);
		}
		else if ((maxValue & 0xffffffffL) <= 0xffff)
		{
			int[] newValues = new int[valuesArray.length];
			for (int i = 0; i < valuesArray.length; i++)
				newValues[i] = (int) (valuesArray[i] & 0xffff);

			TiffDataType2 existingTag = getTag(tag);
			if (existingTag != null && existingTag.getType() != 3)
				removeTag(tag);

			setIntTag(tag, newValues);
		}
		else
		{
			TiffDataType2 existingTag = getTag(tag);
			if (existingTag != null && existingTag.getType() != 4)
				removeTag(tag);

			setLongTag(tag, valuesArray);
		}
	}


	private TiffDataType2 getOrCreateTag(int tag, TagFactory dataFactory)
	{
		TiffDataType2 result = null;
		// The candidate is built before locking and is returned only when no tag of the same type
		// can be reused.
		TiffDataType2 typeNeedToCheck = dataFactory.createTag(tag & 0xffff);
		TiffDataType2 existingTag = null;
		synchronized (tagList)
		{
			synchronized (tagsByKey)
			{
				if (tagsByKey.containsKey(tag))
				{
					existingTag = tagsByKey.get_Item(tag);
					// On a type mismatch the old tag is dropped, and the returned new tag is later
					// appended instead of taking the old slot.
					if (existingTag.getType() != typeNeedToCheck.getType())
					{
						// tagList and tagsByKey are held here in the same order used by addTag,
						// setTags and removeTag.
						removeTag(tag);
						existingTag = null;
					}
					result = existingTag;
				}
			}
		}
		if (result == null)
		{
			result = typeNeedToCheck;
		}
		return result;
	}

	private void clearCache()
	{
		synchronized (longValueCache)
		{
			// Both updates run under the cache lock that getLongValues also takes, so a reader
			// never sees one without the other.
			cacheValid = false;
			longValueCache.clear();
		}
	}



	private com.aspose.slides.internal.render4.ColorPalette2 buildPalette()
	{
		IndexedPalette palette = null;
		int[] colors = getColorMap();
		if (colors != null)
		{
			boolean needCorrection = false;
			for (int i = 0; i < colors.length; i++)
			{
				// Any entry above 0xff marks the map as 16-bit. All entries are then reduced to
				// their high byte; for example 0xFFFF becomes 0xFF and 0x3300 becomes 0x33.
				if ((colors[i] & 0xffff) > 0xff)
				{
					needCorrection = true;
					break;
				}
			}
			if (needCorrection)
			{
				int[] corrected = new int[colors.length];
				for (int i = 0; i < corrected.length; i++)
					corrected[i] = (((colors[i] & 0xffff) >> 8) & 0xff) & 0xffff;

				colors = corrected;
			}
			// A map of 768 entries gives 256 colors. Fewer than 3 entries gives channelSize 0, and
			// null is returned.
			int channelSize = colors.length / 3;
			if (channelSize > 0)
			{
				int[] argb = new int[channelSize];
				for (int i = 0; i < argb.length; i++)
				{
					// Alpha is always 0xFF in each entry; transparency is conveyed only through
					// the hasAlpha flag passed to IndexedPalette.
					argb[i] = 0xff000000
						| (((byte) colors[i] & 0xff) << 16)
						| (((byte) colors[i + channelSize] & 0xff) << 8)
						| (((byte) colors[i + channelSize * 2]) & 0xff);
				}
				palette = new IndexedPalette(argb, hasAlpha);
			}
		}
		return palette;
	}

	private void validateArrayLength(ArrayHolder array, int expectedLength, String message)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// The message text is appended after the fixed prefix, for example ending with "samples
		// per pixel.".
		if (array.getLength() != expectedLength)
		{
			throw new ArgumentOutOfRangeException("array", StringUtil.concat("The array length is not valid. Expected length equal to "
					, message));
		}
	}

	public final long[] getLongValues(int tag)
	{
		synchronized (longValueCache)
		{
			long[] value = null;
			// A cached entry, including a cached null, is used only while cacheValid is true. The
			// first read after clearCache fills the cache again and sets cacheValid.
			if (cacheValid && longValueCache.containsKey(tag))
			{
				value = longValueCache.get_Item(tag);
			}
			else
			{
				value = readLongArray(tag);
				cacheValid = true;
				longValueCache.set_Item(tag, value);
			}
			return value;
		}
	}

	static ImageValidator createWriter(
			TiffOptions2 tiffOptions) {
		// Orientation 0 selects the baseline validator before compression is considered.
		if (tiffOptions.getOrientation() == 0){
			return new BaselinePhotometricValidator(tiffOptions);
		}
		// Only compression 7 selects by photometric value: 1, 2 and 6 each have their own
		// validator, and every other combination uses PhotometricValidator.
		switch (tiffOptions.getCompression()) {
			case 7:
				switch (tiffOptions.getPhotometricInterpretation()) {
					case 1:
						return new JpegBitsValidator(tiffOptions);
					case 2:
						return new RgbBitsValidator(tiffOptions);
					case 6:
						return new RgbBitsAlternateValidator(tiffOptions);
					default:
						return new PhotometricValidator(tiffOptions);
				}
			default:
				return new PhotometricValidator(tiffOptions);
		}
	}

	private boolean writeTiff(boolean isRunByAsync) {
		ImageValidator tiffWriter
				= createWriter(this);
		// Builds a new validator on each call and returns its execute result unchanged.
		return tiffWriter.execute(isRunByAsync);
	}

}
