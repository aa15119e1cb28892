/*
 * Reads TIFF files into per-page frames and metadata directories. A header check (ReadTiff or
 * ReadTiffChecked) validates the byte-order mark and the value 42, then returns a byte-order-aware
 * stream reader. readImages follows the chain of image file directories (IFDs) from the pointer at
 * offset 4. For each IFD it reads the tag entries, resolves the Exif and GPS sub-IFDs, fills in
 * absent strip offsets, checks the compression against a sorted whitelist and wraps everything in
 * a frame with a data reader. ReadMetadataDirectory walks only the first IFD and returns its tags
 * as a metadata directory.
 */
package com.aspose.imaging.internal.codecs2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.ccitt.PackedDecoder;
import com.aspose.imaging.internal.ccitt.TileDecoder;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.codecerrors.CodecOffsetException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.tagvalues.LongArrayValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.internal.tiff3.TiffCodec;
import com.aspose.imaging.internal.tiff3.TiffFrame2;
import com.aspose.imaging.internal.tiff3.TiffImageDataReader;
import com.aspose.imaging.internal.tiff3.TiffMultiPageImage;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiffenums.TiffCompression;
import com.aspose.imaging.internal.tiffmetadata.TiffExifDirectory;
import com.aspose.imaging.internal.tiffmetadata.TiffMetadataDirectory;
import com.aspose.imaging.internal.tiffreader.BigEndianStreamReader;
import com.aspose.imaging.internal.tiffreader.TiffReaderFactory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.internal.codec4.TransformFactory;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * Tiff reader helper.
 */
public class TiffReader implements TransformFactory
{

	/**
	 * Compression codes readImages accepts. A directory whose compression tag holds any other code
	 * is rejected with NotSupportedException.
	 */
	private static final List<Integer> compressionTypes;
	
	static
	{
		compressionTypes = new List<Integer>();
		//Compression types that are supported.
		compressionTypes.addItem(5); //LZW compression.
		compressionTypes.addItem(3); //CCITT Group 3 fax encoding.
		compressionTypes.addItem(2); //CCITT Group 3 1-Dimensional Modified Huffman run length encoding.
		compressionTypes.addItem(4); //CCITT Group 4 fax encoding.
		compressionTypes.addItem(7); //JPEG compression.
		compressionTypes.addItem(1); //Baseline is uncompressed
		compressionTypes.addItem(32946); //LZ77 compression applied to 8-bit samples. This is also known as "ZIP" compression and is used by the popular "gzip" data compression tool.
		compressionTypes.addItem(8); //LZ77 compression applied to 8-bit samples. This is also known as "ZIP" compression and is used by the popular "gzip" data compression tool.
		compressionTypes.addItem(6); //JPEG compression which has been marked as deprecated.
		compressionTypes.addItem(32773); //PackBits compression, a simple byte-oriented run length scheme.

		// binarySearch in readImages needs ascending order, so sorting is required after the items
		// are added out of order. Without it, supported codes such as 1 or 2 could be reported as
		// missing.
		compressionTypes.sort();
	}

	/**
	 * Validates the 4-byte header and returns a reader for the detected byte order. Byte-order
	 * errors always throw because true is passed to parseByteOrder, and a file id other than 42
	 * throws as well. The stream is moved back by the 4 bytes just read, relative to where reading
	 * began, so the factory sees the header again.
	 */
	public static TiffStreamReader2 ReadTiff(Stream stream)
	{
		TiffStreamReader2 read = null;
		byte[] fileHeader = new byte[4];
		stream.read(fileHeader, 0, fileHeader.length);

		// The first two header bytes are the byte-order mark. "II" and "MM" read the same either
		// way round, so they are decoded before the order is known.
		final short shortEndian = (short)ByteConverter.readInt32(fileHeader, 0);
        int order[] = {0};
		final boolean validByteOrder = parseByteOrder(shortEndian, true, order);
        int byteOrder = order[0];
		if (validByteOrder)
		{
			final short fileId;
			// Once the mark is known, the file id at bytes 2 and 3 is decoded in that order,
			// big-endian for 0x4D4D and through ByteConverter otherwise.
			if (byteOrder == 0x4D4D)
			{
				fileId = EndianConverter.readInt16BigEndian(fileHeader, 2);
			}
			else
			{
				fileId = (short)ByteConverter.readInt32(fileHeader, 2);
			}

			// 42 identifies a TIFF structure
			if (fileId != 42)
			{
				throw new CodecLimitException("The EXIF header is unknown. Probably it is not a EXIF data format.");
			}

			//reset the position before Tiff image handling
			stream.setPosition(stream.getPosition() - 4L);

			// The factory gets the detected order so that every later multi-byte read uses it.
			read =  TiffReaderFactory.create(stream, byteOrder);
		}
		
		return  read;
	}


	/**
	 * Maps the byte-order mark to 0x4949 or 0x4D4D in outByteOrder[0] and returns true. Any other
	 * value stores 0 and returns false, or throws when shouldThrowException is set. outByteOrder
	 * must have at least one element, since it serves as the output slot.
	 */
	public static boolean parseByteOrder(short shortEndian, boolean shouldThrowException, int[] outByteOrder) 
    {
		final boolean validByteOrder;
		if (shortEndian == 0x4949)
		{
			// stream is Intel little
			outByteOrder[0] = 0x4949;
			validByteOrder = true;
		}
		else if (shortEndian == 0x4D4D)
		{
			// stream is Motorola big
			outByteOrder[0] = 0x4D4D;
			validByteOrder = true;
		}
		else
		{
			// format is unknown
			outByteOrder[0] = 0;

			validByteOrder = false;
			if (shouldThrowException)
			{
				throw new CodecLimitException(
						"The tiff header byte order is unknown. Probably it is not a tiff file format.");
			}
		}
		return validByteOrder;
	}

	/**
	 * Same header check as ReadTiff, but when throwExceptions is false a bad byte order or a file
	 * id other than 42 returns null instead of throwing. On success the stream is rewound to
	 * absolute position 0, not relative to the read, so the header is expected at the start of the
	 * stream.
	 */
	public static TiffStreamReader2 ReadTiffChecked(Stream stream, boolean throwExceptions) 
    {
		TiffStreamReader2 read = null;
		byte[] fileHeader = new byte[4];
		stream.read(fileHeader, 0, fileHeader.length);

		final short shortBO = (short)ByteConverter.readInt32(fileHeader, 0);
        int order[] = {0};
		final boolean validByteOrder = parseByteOrder(shortBO, throwExceptions, order);
        int byteOrder = order[0];
		if (validByteOrder)
		{
			final short fileId;
			if (byteOrder == 0x4D4D)
			{
				fileId = EndianConverter.readInt16BigEndian(fileHeader, 2);
			}
			else
			{
				fileId = (short)ByteConverter.readInt32(fileHeader, 2);
			}

			boolean valid = true;
			// 42 identifies a TIFF structure
			if (fileId != 42)
			{
				valid = false;
				if (throwExceptions)
				{
					throw new CodecLimitException("The tiff header is unknown. Probably it is not a tiff file format.");
				}
			}

			if (valid)
			{
				// reset the position before Tiff image handling
				stream.seek(0L, 0);
	
				read = TiffReaderFactory.create(stream, byteOrder);
			}
		}

		return read;
	}




	/**
	 * Throwing mode is used, so a bad header raises CodecLimitException before any page is read.
	 * All decoded pages are then wrapped in one multi-page image.
	 */
	@Override
	public PixelRaster createTransform(SubStream stream, PixelColorSettings properties)
	{
		TiffStreamReader2 streamReader = TiffReader.ReadTiffChecked(stream.getBaseStream(), true);

		TiffFrame2[] loaded = this.readImages(streamReader, properties);
		return new TiffMultiPageImage(loaded);
	}

	/**
	 * Reads only the first IFD, whose offset is the 32-bit value at byte 4. It returns null when
	 * that offset is 0 or when the IFD and its sub-IFDs yield no entries. The raster set on the
	 * result is always the local Image, which stays null here.
	 */
	static TiffMetadataDirectory ReadMetadataDirectory(TiffStreamReader2 reader)
	{
        reader.seek(0x4, 0);

		RasterImage2 Image = null;
		// Masking keeps the 32-bit offset unsigned, so a value such as 0x80000000 becomes
		// 2147483648 rather than a negative number.
		long Offset = reader.readLong() & 0xffffffffL;
		TiffMetadataDirectory MetaDirectory = null;

		if (Offset > 0)
		{
            long pos = reader.seek(Offset, 0);

			TiffTagValue[] Entries = readEntries(reader);

			//Read next IFD offset
			reader.seek(pos + (Entries.length * 12) + 2, 0);
			// The next-IFD pointer follows the 2-byte count and the 12-byte entries. For an IFD at
			// 8 with 10 entries, pos + 120 + 2 = 130 when pos is 8.
			int IFD1Offset = ValueConverter.toInt(reader.readLong(), 10);

			//Logic to get thumbnail for JPEG format
			if (IFD1Offset != 0)
			{
                reader.seek(IFD1Offset, 0);
				TiffTagValue[] IFD1Entries  = readEntries(reader);

				boolean IsInnerImageJpegRGB = false;
				long JPEGOffset = 0;
				long JPEGLength= 0;

				for (int i = 0; i < IFD1Entries.length; i++)
				{
					//Compression tag with the old-style JPEG value
					if (ValueConverter.toUnsignedShort(IFD1Entries[i].getTag(), 8) == 259)
					{
						if (ValueConverter.toUnsignedShort(((UnsignedShortTagValue)IFD1Entries[i]).getValues()[0], 8) == 6)
						{
							IsInnerImageJpegRGB = true;
						}
					}
					
					//JPEG interchange format offset
					if (ValueConverter.toUnsignedShort(IFD1Entries[i].getTag(), 8) == 513)
					{
                        JPEGOffset = ((LongArrayValue)IFD1Entries[i]).getLongs()[0];
					}

					//JPEG interchange format length
					if (ValueConverter.toUnsignedShort(IFD1Entries[i].getTag(), 8) == 514)
					{
                        JPEGLength  = ((LongArrayValue)IFD1Entries[i]).getLongs()[0];
					}
				}

				// Both values must be nonzero and the range must fit in the stream. The offset
				// must not exceed the length, and the length must not exceed the bytes after the
				// offset, so the read never runs past the end.
				if (IsInnerImageJpegRGB && ValueConverter.toUnsignedInt(JPEGOffset, 10) > 0 && ValueConverter.toUnsignedInt(JPEGLength, 10) > 0
					&& (JPEGOffset & 0xffffffffL) <= reader.getLength()
					&& (JPEGLength & 0xffffffffL) <= reader.getLength() - (JPEGOffset & 0xffffffffL))
				{
                    reader.seek(JPEGOffset & 0xffffffffL, 0);
                    reader.read(new byte[(int)(JPEGLength & 0xffffffffL)], 0, ValueConverter.toInt(JPEGLength, 10));
				}
			}

			// Null properties means any CodecOffsetException inside the Exif or GPS IFD propagates
			// instead of being truncated.
			SubIfdEntries subIfdEntries = readSubIfds(Entries, reader, Offset, null);

			// create metadata directory
			if (subIfdEntries.hasEntries())
			{
				// Main entries are appended only when they are a different array from Entries,
				// which avoids listing the same tags twice.
				final List<TiffTagValue> allEntries = new List<TiffTagValue>();
				allEntries.addRange(ArrayFactory.asList(Entries));
				if (subIfdEntries.getMainEntries() != null && subIfdEntries.getMainEntries() != Entries)
				{
					allEntries.addRange(ArrayFactory.asList(subIfdEntries.getMainEntries()));
				}

				MetaDirectory = new TiffMetadataDirectory();
				MetaDirectory.setEntries(allEntries.toArray(new TiffTagValue[0]));
				MetaDirectory.setExifEntries(subIfdEntries.getExifEntries());
				MetaDirectory.setGpsEntries(subIfdEntries.getGpsEntries());
				MetaDirectory.setRaster(Image);
			}
			else if (Entries.length > 0)
			{
				MetaDirectory = new TiffMetadataDirectory();
				MetaDirectory.setEntries(Entries);
				MetaDirectory.setRaster(Image);
			}
		}

		return MetaDirectory;
	}

	/**
	 * Scans the entries from last to first for ifdDirectoryTag and examines only the first match,
	 * because the loop breaks after it whether or not a sub-IFD was read. It returns null when
	 * there is no match, when the entry fails the count or type check, or when the offset lies
	 * beyond the stream. It returns the passed array itself when the offset equals dirOffset.
	 */
	private static TiffTagValue[] readSubIfdEntries(TiffTagValue[] entries, TiffStreamReader2 reader, long dirOffset, int ifdDirectoryTag, PixelColorSettings properties)
	{
		TiffTagValue[] subIfdEntries = null;
	
		// Get start offset of Exif IFD or GPS IFD
		for (int i = entries.length-1; i >= 0; i--)
		{
			if (ValueConverter.toUnsignedShort(entries[i].getTag(), 8) == ValueConverter.toUnsignedShort(ifdDirectoryTag, 8))
			{
				TiffTagValue entry = entries[i];
				// A pointer tag is accepted when its count is 1 or its value type is
				// LongArrayValue. Otherwise the tag is ignored and null is returned.
				if (ValueConverter.toUnsignedInt(entry.getCount(), 10) == 1 || ObjectUtils.getType(entry) == ValueConverter.getTypeInfo(LongArrayValue.class))
				{ //Directory offset tag count should be 1 or its datatype should be long
					final long subIfdOffset = ValueConverter.checkedCast(entries[i].getValue(), long[].class)[0] & 0xffffffffL;
					if (subIfdOffset <= reader.getLength())
					{
						// Returning the same array lets readSubIfds detect the self-reference by
						// identity and store it as main entries, which also prevents endless
						// recursion.
						if (subIfdOffset == dirOffset)
						{
							//Self-pointing offset, don't recursively read same IFD again
							subIfdEntries = entries;
						}
						else
						{
							// save reader position
							final long savePosition = reader.getPosition();
		
							// read Exif IFD or GPS IFD entries
							reader.seek(subIfdOffset, 0);
							// The caller's position is saved and restored around this read, so the
							// walk through the parent IFD continues unaffected.
							subIfdEntries = readIfd(reader, properties).entries;
		
							// restore reader position
                            reader.seek(savePosition, 0);
						}
					}
				}
				break;
			}
		}
	
		return subIfdEntries;
	}
	
	/**
	 * Holds the three results of readSubIfds. mainEntries is set only when a sub-IFD pointer
	 * referred back to its own IFD, and the Exif and GPS arrays hold separately read IFDs.
	 */
	private static class SubIfdEntries
	{
		/// <summary>
		/// Initializes a new instance of the <see cref="SubIfdEntries"/> class.
		/// </summary>
		public SubIfdEntries()
		{
		}
	
		/// <summary>
		/// Gets or sets the main entries.
		/// </summary>
		
			/// <returns>The main entries</returns>
			public TiffTagValue[] getMainEntries() {
				return mainEntries;
			}
			public void setMainEntries(TiffTagValue[] value) {
				mainEntries = value;
			}
	
		/// <summary>
		/// Gets or sets the EXIF entries.
		/// </summary>
		
			/// <returns>The EXIF entries</returns>
			public TiffTagValue[] getExifEntries() {
				return exifEntries;
			}
			public void setExifEntries(TiffTagValue[] value) {
				exifEntries = value;
			}
	
		/// <summary>
		/// Gets or sets the GPS entries.
		/// </summary>
		
			/// <returns>The GPS entries</returns>
			public TiffTagValue[] getGpsEntries() {
				return gpsEntries;
			}
				/// <value>The GPS entries</value>
			public void setGpsEntries(TiffTagValue[] value) {
				gpsEntries = value;
			}
	
		/// <summary>
		/// Gets a value indicating whether this instance has entries.
		/// </summary>
		
			/// <returns>The true if this instance has entries</returns>
			public boolean hasEntries() {
				// True when any one of the three arrays is non-null, even if that array is empty.
				return getMainEntries() != null || getExifEntries() != null || getGpsEntries() != null;
			}
		private TiffTagValue[] mainEntries;
		private TiffTagValue[] exifEntries;
		private TiffTagValue[] gpsEntries;
	}
	
	/**
	 * Looks up the Exif IFD tag and then the GPS IFD tag in the same entries. A self-referencing
	 * result goes to main entries and any other non-null result to its own slot, so the GPS result
	 * can replace an earlier self-reference in main entries.
	 */
	private static SubIfdEntries readSubIfds(TiffTagValue[] entries, TiffStreamReader2 reader, long dirOffset, PixelColorSettings properties )
	{
		SubIfdEntries subIfd = new SubIfdEntries();
	
		// Exif IFD tag
		final TiffTagValue[] exifEntries = readSubIfdEntries(entries, reader, dirOffset, 34665, properties);
		if (exifEntries != null)
		{
			if (exifEntries == entries)
			{
				subIfd.setMainEntries(exifEntries);
			}
			else
			{
				subIfd.setExifEntries(exifEntries);
			}
		}
	
		// GPS IFD tag
		final TiffTagValue[] gpsEntries = readSubIfdEntries(entries, reader, dirOffset, 34853, properties);
		if (gpsEntries != null)
		{
			if (gpsEntries == entries)
			{
				subIfd.setMainEntries(gpsEntries);
			}
			else
			{
				subIfd.setGpsEntries(gpsEntries);
			}
		}
	
		return subIfd;
	}
	
	/**
	 * Null properties makes readIfd rethrow any CodecOffsetException. The copy shares the same
	 * entries array, because copyInto assigns the reference.
	 */
	public static TiffTagValue[] readEntries(TiffStreamReader2 reader)
	{
		return readIfd(reader, null).copy().entries;
	}
	
	/**
	 * Reads the 16-bit entry count at the current position and then that many 12-byte entries. The
	 * returned entryCount is always the count read from the stream, even when fewer entries are
	 * kept. readImages relies on that to skip the whole IFD.
	 */
	private static Ifd readIfd(TiffStreamReader2 reader, PixelColorSettings properties)
	{
		final long entryCount = ValueConverter.toUnsignedInt(reader.readUShort(), 8);
		long offset = reader.getPosition();
		TiffTagValue[] entries = new TiffTagValue[(int)ValueConverter.toUnsignedInt(entryCount, 10)];
	
		// Seeking to offset before each entry means the position left by TiffTagValue.read never
		// shifts the next entry. Entry i always starts at the start + 12 * i.
		for (int i = 0; i < ValueConverter.toUnsignedInt(entryCount, 10); i++)
		{
			reader.seek(offset, 0);
	
			try
			{
				entries[i] = TiffTagValue.read(reader);
				offset += 12;
			}
			catch (CodecOffsetException ex)
			{
				// With null properties or a zero value the exception propagates. Otherwise the IFD
				// is cut short, for example to 3 entries when the fourth fails.
				if (properties == null || properties.getValue() == 0)
				{
					throw ex;
				}
	
				// keep the entries read so far
				final TiffTagValue[] data = new TiffTagValue[i];
				System.arraycopy(entries, 0, data, 0, i);
				entries = data;
				break;
			}
		}
	
		Ifd ifd = new Ifd();
		ifd.entryCount = entryCount & 0xffffffffL;
		ifd.entries = entries;
		return ifd;
	}
	
	/**
	 * Copies the value of the first JPEG tables tag into huffmanTable[0]. When no such tag exists
	 * the slot keeps whatever it held, so readImages carries tables from an earlier page forward.
	 */
	private static void readJpegTables(TiffTagValue[] tagValues, byte[][] huffmanTable)
	{
		for (TiffTagValue tagValue : tagValues)
		{
			// JPEG tables tag
			if (ValueConverter.toUnsignedShort(tagValue.getTag(), 8) == 347)
			{
				huffmanTable[0] = ValueConverter.checkedCast( tagValue.getValue(), byte[].class);
				break;
			}
		}
	}
	/**
	 * Fills strip offsets only when the first strip byte count is nonzero and the offsets are
	 * missing or start with 0. It reads the next-IFD pointer at the reader's current position,
	 * which the caller has set to the end of the IFD entries. It then seeks to dataOffset, and
	 * writes the new array back into the directory.
	 */
	private static void fixStripOffsets(TiffDirectory directory, TiffStreamReader2 reader, long ifdOffset, long dataOffset)
	{
		final TiffTagValue[] tags = directory.getEntries();
		final long entryCount = ValueConverter.toUnsignedInt(tags.length, 9);
		long[] stripOffs = directory.getStripOffsets();
		final long[] stripBytes = directory.getStripByteCounts();
		if (stripBytes != null && stripBytes.length > 0
		    && ValueConverter.toUnsignedInt(stripBytes[0], 10)
		       != 0)
		{
			if (stripOffs == null || (stripOffs.length > 0
			                          && ValueConverter.toUnsignedInt(stripOffs[0], 10)
			                             == 0))
			{
				if (stripOffs == null)
				{
					stripOffs = new long[stripBytes.length];
				}

				// DirSize = 2 + EntryCount * 12 + 4
				long nextIfdOffset = reader.readLong();

                // When the pointer is 0 or beyond the stream, lastOffset is the stream length.
                // Otherwise it is the next IFD's offset.
                reader.seek(dataOffset, 0);
				long lastOffset;
				if (ValueConverter.toUnsignedInt(nextIfdOffset, 10) == 0
				    || ValueConverter.toUnsignedInt(nextIfdOffset, 10)
				       > reader.getLength())
					//Dir is last or broken.
				{
					lastOffset =
						ValueConverter.toUnsignedInt(reader.getLength(), 11);
	
				}
				else
				{
					lastOffset = nextIfdOffset;
				}
	
				// For any compression other than 1, stripPosition starts at ifdOffset + 2 + 12 *
				// entryCount + 4. For an IFD at 8 with 10 tags that is 134. Each tag's
				// getValueLong is then added to it.
				if (directory.getCompression() != 1)
				{
					long stripPosition =
						ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(
														ValueConverter.toUnsignedInt(
																ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ifdOffset, 11), 10)
																+ ValueConverter.toUnsignedInt(
																		2L, 10), 10)
														+ ValueConverter.toUnsignedInt(
																ValueConverter.toUnsignedInt(entryCount, 10)
																* ValueConverter.toUnsignedInt(12, 9), 10), 10)
														+ 4L, 10);
					for (int i = 0; i < tags.length; i++)
					{
						final TiffTagValue stripTagValue = tags[i];
						stripPosition =
							ValueConverter.toUnsignedInt(
								ValueConverter.toUnsignedInt(stripPosition, 10)
								+ ValueConverter.toUnsignedInt(
										stripTagValue.getValueLong(), 10), 10);
					}
	
					// stripSize is the distance from stripPosition to lastOffset. With planar
					// configuration 2 it is divided by samples per pixel, for example 3000 / 3 =
					// 1000.
					long stripSize =
						ValueConverter.toUnsignedInt(
							ValueConverter.toUnsignedInt(lastOffset, 10)
							- ValueConverter.toUnsignedInt(stripPosition, 10), 10);
					if (directory.getPlanarConfiguration() == 2)
					{
						stripSize = ValueConverter.toUnsignedInt(
										ValueConverter.toUnsignedInt(stripSize, 10)
						            	/ ValueConverter.toUnsignedInt(directory.getSamplesPerPixel(), 8), 10);
					}
				
					// Every element of stripOffs receives the same stripSize value.
					for (int i = 0; i < stripOffs.length; i++)
					{
						stripOffs[i] = stripSize;
					}
					
					// When the last strip's byte count plus its assigned value would pass
					// lastOffset, the last value is lowered to lastOffset minus that byte count.
					if (ValueConverter.toUnsignedInt(
							ValueConverter.toUnsignedInt(stripBytes[stripOffs.length - 1], 10)
					    	+ ValueConverter.toUnsignedInt(stripOffs[stripOffs.length - 1], 10), 10)
					    > ValueConverter.toUnsignedInt(lastOffset, 10))
					{
						stripOffs[stripOffs.length - 1] =
							ValueConverter.toUnsignedInt(
								ValueConverter.toUnsignedInt(lastOffset, 10)
								- ValueConverter.toUnsignedInt(stripBytes[stripOffs.length - 1], 10), 10);
					}
				}
				else //Uncompressed strips
				{
					// For uncompressed data each value is the scan line size times the rows per
					// strip, for example 300 * 16 = 4800.
					final long scanLineSize = estimateScanLineSize(directory);
					final long rowCountPerStrip =
						ValueConverter.toUnsignedInt(TiffCodec.getStripRowCount(directory), 9);
					for (int i = 0; i < stripOffs.length; i++)
					{
						stripOffs[i] =
							ValueConverter.toUnsignedInt(
								ValueConverter.toUnsignedInt(scanLineSize, 10)
								* ValueConverter.toUnsignedInt(rowCountPerStrip, 10), 10);
					}
				}
	
				directory.setStripOffsets(stripOffs);
			}
		}
	}
	
	/**
	 * Returns bytes per row, rounding bits up to whole bytes, and throws TagErrorCodeException
	 * when bits per sample is missing. Only the first bits-per-sample value is used. For planar
	 * configuration 1 with 3 samples, 8 bits and width 100, the result is (300 * 8 + 7) / 8 = 300.
	 * With planar configuration 2 the width alone is used, giving 100.
	 */
	private static long estimateScanLineSize(TiffDirectory directory)
	{
		final int[] bitsPerSamples = directory.getBitsPerSample();
		if (bitsPerSamples == null || bitsPerSamples.length == 0)
		{
			throw new TagErrorCodeException(
				"Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
		}
	
		final long imageWidth;
		if (directory.getPlanarConfiguration() == 1)
		{
			// YCbCr photometric interpretation
			if (directory.getPhotometricInterpretation() == 6)
			{
				// YCbCr subsampling tag
				TiffTagValue subSampling = directory.getEntry(530);
	
				// A missing subsampling tag is treated as a factor of 2.
				if (subSampling == null)
				{
					subSampling = new UnsignedShortTagValue(530);
					subSampling.setValues(new int[] { 2 });
				}
	
				if (!ValueConverter.isInstance2(subSampling.getValue(), int[].class))
				{
					throw new TagErrorCodeException(
						"Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
				}
	
				final int[] values = ValueConverter.checkedCast(subSampling.getValue(), int[].class);
	
				if (values.length == 0)
				{
					throw new TagErrorCodeException(
						"Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
				}
	
				final int chromaSample = values[0];
	
				if (ValueConverter.toUnsignedShort(chromaSample, 8) == 0)
				{
					throw new TagErrorCodeException(
						"Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
				}
	
				// The width is rounded up to whole chroma blocks. Width 101 with factor 2 gives
				// (101 + 1) / 2 = 51.
				long chromaCount =
					((directory.getWidth() & 0xffffffffL)
					 + ((chromaSample & 0xffffL) - 1L))
					/ (chromaSample & 0xffffL);
				// A count that does not fit in an int becomes 0. lineSize is then (0 + 7) / 8 = 0
				// and the method returns 0.
				if (chromaCount > Integer.MAX_VALUE)
				{
					//Not handling images whose width exceed allowable limit
					chromaCount = 0;
				}

				// lineSize covers the luma samples rounded up to bytes. With 51 blocks, factor 2
				// and 8 bits that is (51 * 2 * 8 + 7) / 8 = 102, and the value returned below is
				// 102 + 2 * (102 / 2) = 204.
				final long lineSize =
					ValueConverter.toUnsignedInt(
						ValueConverter.toUnsignedInt(
							ValueConverter.toUnsignedInt(
								ValueConverter.toUnsignedInt(
									ValueConverter.toUnsignedInt(
										ValueConverter.toUnsignedInt(
											ValueConverter.toUnsignedInt(chromaCount, 11), 10)
											* ValueConverter.toUnsignedInt(
													chromaSample, 8),
										10), 10)
								* ValueConverter.toUnsignedInt(bitsPerSamples[0], 8), 10)
							+ 7L, 10)
						/ 8L, 10);

				// Luma samples plus the two chroma samples of each subsampling block
				return ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(lineSize, 10)
				       + ValueConverter.toUnsignedInt(2L
				                                      * ValueConverter.toUnsignedInt(
															  ValueConverter.toUnsignedInt(lineSize, 10)
															  / ValueConverter.toUnsignedInt(
																	  chromaSample, 8)
				                                      , 10), 10), 10);
			}
			else
			{
				imageWidth =
					ValueConverter.toUnsignedInt(
						ValueConverter.toUnsignedInt(directory.getWidth(), 10)
						* ValueConverter.toUnsignedInt(
								directory.getSamplesPerPixel(), 8), 10);
			}
		}
		else
		{
			imageWidth = directory.getWidth();
		}
	
		return ValueConverter.toUnsignedInt(
			ValueConverter.toUnsignedInt(
				ValueConverter.toUnsignedInt(
					ValueConverter.toUnsignedInt(imageWidth, 10)
					* ValueConverter.toUnsignedInt(
							bitsPerSamples[0], 8), 10)
				+ 7L, 10)
			/ 8L, 10);
	}
	
	/**
	 * Follows the IFD chain starting from the pointer at offset 4 and builds one frame per IFD. It
	 * stops when a pointer is 0, points at or past the stream length, or leads to an IFD with no
	 * entries. Every RuntimeException is rethrown as CodecLimitException with the original message
	 * appended.
	 */
	private TiffFrame2[] readImages(TiffStreamReader2 reader, PixelColorSettings properties)
	{
		//Tiff Directory has Image Information

		List<TiffFrame2> list = new List<TiffFrame2>();

		byte[] outHuffmanTable = null; //Holds Jpeg Huffman Table information, needed for Jpeg decoding
		try
		{
		    long offset = 4;
		    do
		    {
                reader.seek(offset, 0);
		        
		        // offset holds the 32-bit pointer read at the previous IFD's end, or at byte 4 on
		        // the first pass. A value of 0 skips the body and ends the loop through the while
		        // condition.
		        offset = reader.readLong() & 0xffffffffL;
                if (offset < reader.getLength()) {
                    if (offset > 0) {
                        reader.seek(offset, 0);
                        // Strict reading is off only while the IFD entries are read, and the
                        // finally block turns it back on even when readIfd throws.
                        reader.setStrictRead(false);
                        Ifd ifd = new Ifd();
                        try {
                            readIfd(reader, properties).copyInto(ifd);
                        } finally {
                            reader.setStrictRead(true);
                        }
                        TiffDirectory directory = new TiffDirectory(ifd.entries);
                        SubIfdEntries subIfdEntries = readSubIfds(ifd.entries, reader, offset, properties);
                        final long ifdOffset = offset;
                        // The declared count is used here rather than entries.length, so offset
                        // lands on the next-IFD pointer even when entries were truncated. The next
                        // pass reads that pointer after seeking back to it.
                        offset += 12L * ifd.entryCount + 2L;

                        reader.seek(offset, 0);
                        // The reader was just placed at the next-IFD pointer, which is the
                        // position fixStripOffsets expects to read from.
                        fixStripOffsets(directory, reader, ifdOffset, offset);

                        if (ifd.entries.length > 0) {
                            //Get height and width for the current image.
                            int height = ValueConverter.toInt(directory.getHeight(), 10);
                            int width = ValueConverter.toInt(directory.getWidth(), 10);
                            // A one-element array serves as the in/out slot, so a page without its
                            // own JPEG tables tag reuses the previous page's tables.
                            byte[][] storedHuffmanTable = new byte[][]{outHuffmanTable};
                            readJpegTables(ifd.entries, storedHuffmanTable);
                            outHuffmanTable = storedHuffmanTable[0];

                            // Compression tag
                            if (directory.hasTag(259) &&
                                    compressionTypes.binarySearch(Integer.valueOf(directory.getCompression()))
                                            < 0) {
                                // The check applies only when the compression tag is present. A
                                // directory without it is not rejected here.
                                throw new NotSupportedException(
                                        "Unsupported compression type " +
                                                com.aspose.imaging.system.Enum.getName(TiffCompression.class, directory.getCompression()));
                            }
                            // The data reader gets a copy made after the strip offsets were fixed,
                            // while the frame keeps the original directory.
                            final TiffDirectory directoryCopy = new TiffDirectory(directory);

                            //Tiff Image Data Reader has all the data to read Image header data & Image data.
                            final TiffImageDataReader dataReader = new TiffImageDataReader(directoryCopy, width, height, reader.getStream(), properties);

                            // Only a PackedDecoder receives the JPEG tables, which may be null
                            // when no page so far had the tag.
                            PackedDecoder codec = ValueConverter.tryCast(dataReader.getCodec(), PackedDecoder.class);
                            if (codec != null) {
                                codec.setData(outHuffmanTable);
                            }

                            // A TileDecoder receives the raw IFD entries of the current page.
                            if (ValueConverter.isInstance2(dataReader.getCodec(), TileDecoder.class)) {
                                ValueConverter.tryCast(dataReader.getCodec(), TileDecoder.class)
                                        .setTiles(ifd.entries);
                            }

                            //A tiff Frame has all the information that is needed
                            TiffFrame2 frame = new TiffFrame2(directory, width, height, dataReader);
                            // Exif metadata is attached only when some sub-IFD was resolved. It is
                            // flagged when the stream reader is the big-endian kind.
                            if (subIfdEntries.hasEntries()) {
                                final TiffExifDirectory exifDirectory = new TiffExifDirectory();
                                exifDirectory.setFirstItems(subIfdEntries.getMainEntries());
                                exifDirectory.setSecondItems(subIfdEntries.getExifEntries());
                                exifDirectory.setThirdItems(subIfdEntries.getGpsEntries());
                                exifDirectory.setFlagged(
                                        ValueConverter.isInstance2(reader, BigEndianStreamReader.class));
                                frame.replaceCache(exifDirectory);
                            }
                            list.addItem(frame);
                        } else {
                            // An IFD with no kept entries ends the walk, and pages read so far are
                            // still returned.
                            break;
                        }
                    }
                }
                else
                {
                    break;
                }
            }
		    while (offset > 0);

			//Frames for all the pages in the Tiff file
			TiffFrame2[] frames = new TiffFrame2[list.size()];
			list.copyToTArray(frames, 0);
			
			return frames;
		}
		catch (RuntimeException ex)
		{
			throw new CodecLimitException(StringUtils2.concat(new String[] {"Unable to read file. Exception: ", ex.getMessage()}));
		}
	}

	/**
	 * Pairs the entries of one IFD with the entry count declared in the stream. The two can differ
	 * when readIfd truncates after a bad entry.
	 */
	private static class Ifd extends CloneableBase
    {

        public Ifd()
        {
        }

        public TiffTagValue[] entries;

        public long entryCount;

        public void copyInto(Ifd obj) {
            // Only the array reference is copied, so the copy and the source share the same
            // entries.
            obj.entries = entries;

            obj.entryCount = entryCount;
        }

		/**
		 * clone, Clone and CloneTo all go through copyInto, so each produces the same shallow
		 * copy.
		 */
		public Ifd copy() {
			Ifd value = new Ifd();
			copyInto(value);
			return value;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean contentEquals(Ifd other) {
			boolean result = ObjectUtils.equals(other.entries, entries);
			result = result && (other.entryCount == entryCount);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectUtils.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectUtils.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Ifd)) {
				return false;
			}
			return contentEquals((Ifd) obj);
		}

		public static boolean isEqual(Ifd a, Ifd b) {
			return a.equals(b);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyInto((Ifd) target);
		}
    }
}
