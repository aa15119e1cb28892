/*
 * Reads a TrueType font or a TTC collection through one shared BinaryReader. It can build a
 * FontDescriptor, list face names, or split a collection into standalone font buffers. Each public
 * entry point replaces the reader, then isTtcHeader or readTableDirectory fills tableMap, and
 * seekTable uses that map to place the reader before each table parser runs. parseFont reads the
 * tables in a fixed order because the hmtx parser needs hhea and maxp, and buildFontInfo reads
 * every parsed table. All of this state lives in instance fields, so overlapping calls on one
 * instance overwrite each other's state.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Parses TrueType/OpenType font binary data into a FontDescriptor.
 * Handles TTF, TTC (collections), and single-face OpenType files.
 */
public class TrueTypeFontLoader
{
	/**
	 * Replaced by each public entry point. Every private helper reads through it and moves its
	 * source position.
	 */
	private com.aspose.slides.internal.bytes2.BinaryReader reader;

	// Parsed font tables and data
	private com.aspose.slides.internal.bytes2.TableMap tableMap;
	private FontHeadTable headTable;
	private HorizontalHeaderTable horizontalHeader;
	private MaximumProfileTable maximumProfile;
	private NameTable nameTable;
	private Os2Table os2Table;
	private TriangleMesh horizontalMetrics;
	private CmapTable charMap;

	/**
	 * Set by isTtcHeader together with ttcOffsets, which holds one start offset per face.
	 * fontFaceOffsets maps each nameID 4 string to the offset of its face; readTtcFaces fills it
	 * and validateFontHeader reads it.
	 */
	private int fontCount;
	private final IDictionary fontFaceOffsets = com.aspose.slides.internal.bytes2.DictionaryFactory.createDictionary();
	private long[] ttcOffsets;

	private static final String[] requiredTableTags = { "head", "hhea", "maxp", "hmtx", "fpgm", "prep", "cvt ", "loca", "glyf" };
	private static final String[] optionalTableTags = { "OS/2", "name", "cmap", "post" };

	private static final int[] bucketTable = {
		0, 0, 1, 1, 2, 2, 2, 2,
		3, 3, 3, 3, 3, 3, 3, 3,
		4, 4, 4, 4, 4
	};

	/**
	 * The stream is disposed in the finally block even when parsing throws. The returned
	 * descriptor keeps the original data as its source.
	 */
	public final FontDescriptor loadFont(ByteBuffer2 data, String faceName)
	{
		com.aspose.slides.internal.streams.Stream2 stream = data.getStream();
		try
		{
			FontDescriptor fontInfo = parseFont(stream, faceName);
			fontInfo.setSource(data);
			return fontInfo;
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * The order matters: the name table must be read before buildFontInfo, and hhea and maxp must
	 * be read before hmtx, which readHmtxTable checks. A missing required table throws from
	 * seekTable.
	 */
	public final FontDescriptor parseFont(com.aspose.slides.internal.streams.Stream2 stream, String faceName)
	{
		reader = new com.aspose.slides.internal.bytes2.BinaryReader(stream);
		validateFontHeader(faceName);
		readHeadTable();
		readNameTable();
		readOs2Table();
		readHheaTable();
		readMaxpTable();
		readHmtxTable();
		readCmapTable();
		return buildFontInfo();
	}

	/**
	 * Lightweight method to enumerate font face names from a TTF/TTC file.
	 * Reads only the 'name' table entries for each face in the file.
	 *
	 * @param data the font file bytes
	 * @return array of FontNameInfo, an empty array if the data is not valid,
	 *         or null if no font directory could be read
	 */
	public final FontNameInfo[] enumerateFontFaces(ByteBuffer2 data)
	{
		// Invalid data returns an empty array without opening a stream.
		if (!data.isValid())
			return new FontNameInfo[0];

		com.aspose.slides.internal.streams.Stream2 stream = data.getStream();
		try
		{
			reader = new com.aspose.slides.internal.bytes2.BinaryReader(stream);

			// isTtcHeader always rewinds to 0 first, so this check works whatever the stream
			// position was.
			if (isTtcHeader())
			{
				// TTC: parse 'name' table for each face in the collection (populates fontFaceOffsets)
				FontNameInfo[] efaces = readTtcFaces();

				// Set data and italic flag
				for (FontNameInfo faceInfo : efaces)
				{
					faceInfo.setData(data);
					faceInfo.setItalic(true);
				}
				return efaces;
			}

			// Single TTF/OTF: try to read the directory and name table
			if (readTableDirectory(0))
			{
				readNameTable();

				// Set data and italic flag
				FontNameInfo[] efaces = nameTable.getNameEntries();

				for (FontNameInfo faceInfo : efaces)
				{
					faceInfo.setData(data);
					faceInfo.setItalic(false);
				}
				return efaces;
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}

		return null;
	}
	/**
	 * Returns -1 unless the first 4-byte value is one of the two accepted version tags. Otherwise
	 * it returns the table count and skips the three search fields, which leaves the reader on the
	 * first table record.
	 */
	private int readTableCount()
	{
		int tag = reader.readInt();
		if (tag != 65536 && tag != 1330926671)
			return -1;
		int numTables = reader.readUnsignedShort() & 0xffff;
		reader.readUnsignedShort(); // searchRange
		reader.readUnsignedShort(); // entrySelector
		reader.readUnsignedShort(); // rangeShift
		return numTables;
	}

	/**
	 * For a collection, every face's name table is read first so that faceName can be looked up.
	 * The lookup matches the exact nameID 4 string, and the directory is then read at that face's
	 * offset.
	 */
	private void validateFontHeader(String faceName)
	{
		if (isTtcHeader())
		{
			readTtcFaces();
			long offset = com.aspose.slides.internal.boxing.FieldHelper.Unbox(fontFaceOffsets.get_Item(faceName), long.class).longValue();
			if (!readTableDirectory((int)offset))
				throw new InvalidOperationException("The TTC font is invalid.");
		}
		else if (!readTableDirectory(0))
		{
			throw new InvalidOperationException("The file is not recognized as a TTF or TTC font.");
		}
	}

	/**
	 * Builds a new tableMap each time, which replaces any earlier map. A tag mismatch gives -1 and
	 * an empty directory gives 0, and both return false.
	 */
	private boolean readTableDirectory(int offset)
	{
		reader.getSource().setPosition(offset);

		int numTables = readTableCount();
		if (numTables <= 0)
			return false;

		tableMap = new com.aspose.slides.internal.bytes2.TableMap();
		for (int i = 0; i < numTables; i++)
		{
			TableRecord tableRecord = new TableRecord(reader);
			tableMap.addItem(tableRecord.tag, tableRecord);
		}

		return true;
	}

	private void readHeadTable()
	{
		seekTable("head");
		headTable = new FontHeadTable(reader);
	}

	private void readHheaTable()
	{
		seekTable("hhea");
		horizontalHeader = new HorizontalHeaderTable(reader);
	}

	private void readMaxpTable()
	{
		seekTable("maxp");
		maximumProfile = new MaximumProfileTable(reader);
	}

	/**
	 * The start position of the table is passed on because the string offsets in the name records
	 * are relative to it.
	 */
	private void readNameTable()
	{
		seekTable("name");
		int tablePosition = (int)reader.getSource().getPosition();
		readNameRecords(tablePosition);
	}

	private void readOs2Table()
	{
		seekTable("OS/2");
		os2Table = new Os2Table(reader);
	}

	private void readHmtxTable()
	{
		if (horizontalHeader == null)
			throw new InvalidOperationException("Need to read horizontal header first.");
		if (maximumProfile == null)
			throw new InvalidOperationException("Need to read maximum profile first.");

		seekTable("hmtx");
		// Both counts are masked to unsigned 16-bit values before they are passed to the metrics
		// parser.
		horizontalMetrics = new TriangleMesh(reader, horizontalHeader.numberOfHMetrics & 0xffff, maximumProfile.numGlyphs & 0xffff);
	}

	private void readCmapTable()
	{
		seekTable("cmap");
		charMap = new CmapTable(reader);
	}

	/**
	 * Needs headTable, nameTable, os2Table, horizontalHeader, horizontalMetrics and charMap, so
	 * parseFont's full read sequence must have run.
	 */
	private FontDescriptor buildFontInfo()
	{
		FontDescriptor fontInfo = new FontDescriptor();

		fontInfo.setDescent(headTable.unitsPerEm & 0xffff);
		fontInfo.setMaxY(headTable.xMin);
		fontInfo.setAdvanceWidth(headTable.yMin);
		fontInfo.setGlyphCount(headTable.xMax);
		fontInfo.setFlagBits(headTable.yMax);

		// Detect CFF outlines
		TableRecord cffRecord = findTable("CFF ");
		// When a 'CFF ' table exists, the bold flag is set and the CFF data is stored. That flag
		// also picks the OS/2 win sum for the x-height below.
		if (cffRecord != null)
		{
			fontInfo.setBold(true);
			reader.getSource().setPosition(cffRecord.offset);
			fontInfo.setCffData(new CffTable(reader).getData());
		}

		// Determine reliable metric sources via sanity checks:
		// valid metrics should lie between unitsPerEm / 1.8 and unitsPerEm * 1.8.
		final float metricScale = 1.8F;
		// For example, unitsPerEm 2048 gives a floor of about 1137.8 and a ceiling of 3686.4.
		float metricFloor = fontInfo.getDescent() / metricScale;
		float metricCeiling = fontInfo.getDescent() * metricScale;

		int osTypoMetrics = os2Table.sTypoAscender - os2Table.sTypoDescender;
		// For example, winAscent 1854 plus winDescent 434 gives 2288, which lies inside 1137.8 to
		// 3686.4, so isOsWinValid is true.
		int osWinMetrics = (os2Table.usWinAscent & 0xffff) + (os2Table.usWinDescent & 0xffff);
		boolean isOsWinValid = osWinMetrics < metricCeiling && osWinMetrics > metricFloor;
		fontInfo.loadNames(nameTable);

		// The hhea ascender and descender are used when both typo values are zero or when the win
		// sum falls outside the range.
		boolean useHheaFallback = (os2Table.sTypoAscender == 0 && os2Table.sTypoDescender == 0) || !isOsWinValid;
		fontInfo.setLineGap(useHheaFallback ? horizontalHeader.ascender : os2Table.usWinAscent & 0xffff);
		fontInfo.setCapHeight(useHheaFallback ? -horizontalHeader.descender : os2Table.usWinDescent & 0xffff);

		fontInfo.setXHeight(!useHheaFallback && fontInfo.isBold()
			? (os2Table.usWinAscent & 0xffff) + (os2Table.usWinDescent & 0xffff)
			: horizontalHeader.ascender - horizontalHeader.descender + horizontalHeader.lineGap);

		// The typo check only counts as out of range when sTypoDescender is positive.
		boolean isTypoOutOfRange = os2Table.sTypoDescender > 0
			&& (osTypoMetrics > metricCeiling || osTypoMetrics < metricFloor);
		boolean isXHeightOutOfRange = fontInfo.getXHeight() == 0 || fontInfo.getXHeight() > metricCeiling
			|| fontInfo.getXHeight() < metricFloor;

		// Only when all three checks fail are the head bounding box values used, and the descent
		// is also overwritten with their sum.
		if (isTypoOutOfRange && !isOsWinValid && isXHeightOutOfRange)
		{
			fontInfo.setLineGap(headTable.yMax);
			fontInfo.setCapHeight(-headTable.yMin);
			fontInfo.setXHeight(fontInfo.getLineGap() + fontInfo.getCapHeight());
			fontInfo.setDescent(fontInfo.getXHeight());
		} else if (horizontalHeader.descender <= 0)
			;
		else
		{
			// A positive hhea descender also switches to the head yMax and -yMin pair. Unlike the
			// branch above, it leaves the descent unchanged.
			fontInfo.setLineGap(headTable.yMax);
			fontInfo.setCapHeight(-headTable.yMin);
			fontInfo.setXHeight(fontInfo.getLineGap() + fontInfo.getCapHeight());
		}

		// Converts the caret slope to degrees and negates it. Rise 1 and run 0 give 0. Rise 5 and
		// run 1 give -atan2(1, 5), which is about -11.31.
		fontInfo.setScale((float)(-MathHelper.atan2(horizontalHeader.caretSlopeRun, horizontalHeader.caretSlopeRise)
			* 180 / 3.141592653589793));

		fontInfo.setUnitsPerEm(os2Table.yStrikeoutSize);
		fontInfo.setMaxX(os2Table.yStrikeoutPosition);
		fontInfo.setMinX(os2Table.ySubscriptYSize);
		fontInfo.setMinY(os2Table.ySubscriptYOffset);
		fontInfo.setStemV(os2Table.ySuperscriptYSize);
		fontInfo.setItalicAngle(os2Table.ySuperscriptYOffset);

		// The head table's style flags are used only when the OS/2 fsSelection is zero.
		int macStyle = ((os2Table.fsSelection & 0xffff) == 0 ? headTable.getStyleFlags() : os2Table.getStyleFlags());
		fontInfo.setAscent(macStyle);
		fontInfo.setWeight(macStyle);

		fontInfo.setData(os2Table.panose);
		fontInfo.setChecksum(os2Table.sFamilyClass);

		// A family name starting with "Bold" or "Italic" adds bit 1 or bit 2 to the style value
		// set above.
		if (com.aspose.slides.internal.bytes2.StringHelper.startsWith(fontInfo.getFamilyName(), "Bold", true))
			fontInfo.setAscent(fontInfo.getAscent() | 1); // FontStyle.Bold

		if (com.aspose.slides.internal.bytes2.StringHelper.startsWith(fontInfo.getFamilyName(), "Italic", true))
			fontInfo.setAscent(fontInfo.getAscent() | 2); // FontStyle.Italic

		fontInfo.setEncoding(os2Table.sCapHeight);
		fontInfo.setSequence(os2Table.sxHeight);
		fontInfo.setClassification(charMap.mapChar(horizontalMetrics));
		fontInfo.setInfo(charMap);

		// Raises the x-height to at least lineGap plus capHeight. For example, 1854 + 434 = 2288
		// replaces a value of 2000.
		if (fontInfo.getLineGap() + fontInfo.getCapHeight() > fontInfo.getXHeight())
			fontInfo.setXHeight(fontInfo.getLineGap() + fontInfo.getCapHeight());

		final int fsTypeEmbeddable = 0x000C;
		final int fsTypeNoEmbed = 0x0002;
		// Embedded is true when either 0x000C bit is set or when 0x0002 is clear. So 0x0000 gives
		// true, 0x0002 gives false and 0x0006 gives true.
		fontInfo.setEmbedded(((int)os2Table.fsType & fsTypeEmbeddable) != 0 || ((int)os2Table.fsType & fsTypeNoEmbed) == 0);

		return fontInfo;
	}

	private void seekTable(String tag)
	{
		TableRecord tableRecord = getTableOrThrow(tag);
		reader.getSource().setPosition(tableRecord.offset);
	}

	public final TableRecord getTableOrThrow(String tag)
	{
		TableRecord tableRecord = findTable(tag);
		if (tableRecord == null)
			throw new InvalidOperationException(StringExtensions.format("Cannot find table '{0}' in the font file.", tag));

		return tableRecord;
	}

	/**
	 * Returns null for a tag that is not in the directory. It requires tableMap to have been built
	 * by readTableDirectory.
	 */
	public final TableRecord findTable(String tag)
	{
		return (TableRecord) tableMap.get_Item(tag);
	}

	/**
	 * On success, fontCount and ttcOffsets are set and the reader sits just past the collection
	 * header. On failure the reader is left partway through the header.
	 */
	private boolean isTtcHeader()
	{
		reader.getSource().setPosition(0L);

		String tag = StringExtensions.bytesToString(reader.readChars(4));
		if (!("ttcf".equals(tag)))
			return false;

		int version = reader.readInt();
		if (version != 65536 && version != 131072)
			return false;

		fontCount = reader.readInt();
		// A negative count is rejected here. A count of zero passes, and readTtcFaces then rejects
		// it.
		if (fontCount < 0)
			return false;

		// Offsets are collected as they are read, so the array is sized by the data actually present
		java.util.ArrayList<Long> offsets = new java.util.ArrayList<Long>();
		for (int i = 0; i < fontCount; i++)
			offsets.add(reader.readLong());

		ttcOffsets = new long[fontCount];
		for (int i = 0; i < fontCount; i++)
			ttcOffsets[i] = offsets.get(i);

		// Only the higher of the two accepted versions has the three extra header reads.
		if (131072 == version)
		{
			// DSIG tag
			reader.readLong();

			// DSIG length
			reader.readLong();

			// dsigOffset
			reader.readLong();
		}
		return true;
	}

	/**
	 * A non-collection input comes back unchanged in a one-element array. For a collection, each
	 * face's bytes are read from its offset into a memory stream, its table offsets are rebased,
	 * and the result is wrapped in its own buffer.
	 */
	public ByteBuffer2[] expandFontCollection(ByteBuffer2 inputData)
	{
		if (!inputData.isValid())
			return new ByteBuffer2[] { inputData };

		com.aspose.slides.internal.streams.Stream2 stream = null;
		try
		{
			stream = inputData.getStream();
			reader = new com.aspose.slides.internal.bytes2.BinaryReader(stream);

			if (isTtcHeader())
			{
				ByteBuffer2[] expandedFonts = new ByteBuffer2[fontCount];
				for (int i = 0; i < fontCount; i++)
				{
					stream.setPosition(ttcOffsets[i]);

					com.aspose.slides.internal.streams.MemoryStream2 targetStream = null;
					try
					{
						targetStream = com.aspose.slides.internal.streamutil.FontStreamReader.readAll(stream);
						rebaseTableOffsets(targetStream, ttcOffsets[i]);
						expandedFonts[i] = new ByteArrayValue(targetStream.toArray());
					}
					finally
					{
						if (targetStream != null)
							targetStream.dispose();
					}
				}

				return expandedFonts;
			}

			return new ByteBuffer2[] { inputData };
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * Rewrites each table record's offset so that it is relative to the extracted face rather than
	 * the whole collection. For example, a face at 0x100 with a table at 0x1F0 gets 0xF0. Seek
	 * origin 0 counts from the start and origin 1 from the current position.
	 */
	private void rebaseTableOffsets(com.aspose.slides.internal.streams.MemoryStream2 stream, long ttcOffset)
	{
		com.aspose.slides.internal.bytes2.BinaryReader expandReader = new com.aspose.slides.internal.bytes2.BinaryReader(stream);
		expandReader.getSource().seek(4L, 0);

		int numTables = expandReader.readUnsignedShort();
		// Skips the three 2-byte search fields so the reader lands on the first 16-byte table
		// record.
		expandReader.getSource().seek(6L, 1);

		for (int i = 0; i < numTables; i++)
		{
			// tag and checksum
			expandReader.getSource().seek(8L, 1);

			// tableOffset
			long tableOffsetFilePosition = expandReader.getSource().getPosition();
			int tableOffset = expandReader.readInt();

			// Rebasing with 'ttcOffset'
			int adjustedTableOffset = tableOffset - (int)ttcOffset;
			// Steps back to the offset field so the four writes below replace it in place.
			expandReader.getSource().setPosition(tableOffsetFilePosition);

			// Writes the bytes from index 3 down to index 0, after which the stream sits on the
			// length field.
			byte[] bytes = com.aspose.slides.ms.System.BitConverter.intToBytes(adjustedTableOffset);
			stream.writeByte(bytes[3]);
			stream.writeByte(bytes[2]);
			stream.writeByte(bytes[1]);
			stream.writeByte(bytes[0]);

			// tableLength
			expandReader.getSource().seek(4L, 1);
		}
	}

	/**
	 * Throws when the collection declares no faces or when any face's directory is empty. Offsets
	 * are masked to unsigned 32-bit. If a later face has the same name, its offset overwrites the
	 * earlier one in fontFaceOffsets.
	 */
	private FontNameInfo[] readTtcFaces()
	{
		if (fontCount <= 0)
			throw new InvalidOperationException("Can't read TTC entry.");

		List<FontNameInfo> fontFaces = new List<FontNameInfo>();

		for (int i = 0; i < fontCount; i++)
		{
			reader.getSource().setPosition(ttcOffsets[i] & 0xffffffffL);

			int numTables = readTableCount();
			if (numTables <= 0)
				throw new InvalidOperationException("Can't read TTC entry.");

			for (int kk = 0; kk < numTables; kk++)
			{
				TableRecord tableInfo = new TableRecord(reader);
				if ("name".equals(tableInfo.tag))
				{
					int nameTableOffset = tableInfo.offset;

					reader.getSource().setPosition(nameTableOffset);
					readNameRecords(nameTableOffset);

					String[] faceNames = nameTable.getAllNames(4);
					for (String name : faceNames)
					{
						fontFaceOffsets.set_Item(name, ttcOffsets[i]);
					}

					FontNameInfo[] info = nameTable.getNameEntries();

					if (null != info)
						fontFaces.addRange(com.aspose.slides.ms.System.ArrayHolder.asList(info));
				}
			}
		}

		return fontFaces.toArray(new FontNameInfo[0]);
	}

	/**
	 * Expects the reader at the table start. Only format 0 is accepted.
	 */
	private void readNameRecords(int nameTableOffset)
	{
		int format = reader.readUnsignedShort() & 0xffff;
		if (format != 0)
			throw new InvalidOperationException("Unsupported Name table format.");

		int count = (int)reader.readUnsignedShort();
		int stringOffset = (int)reader.readUnsignedShort();

		nameTable = new NameTable();

		// Each string is read at nameTableOffset + stringOffset + offset. The reader then returns
		// to the saved position so the next 12-byte record is read in order.
		for (int i = 0; i < (count & 0xffff); i++)
		{
			int platformID = (int)reader.readUnsignedShort();
			int encodingID = (int)reader.readUnsignedShort();
			int languageID = (int)reader.readUnsignedShort();
			int nameID = (int)reader.readUnsignedShort();

			int length = (int)reader.readUnsignedShort();
			int offset = (int)reader.readUnsignedShort();

			com.aspose.slides.internal.text.Encoding encoding = null;

			// Records whose platform or Mac encoding is not listed leave encoding null and are
			// skipped. All Windows encodings other than 4 are decoded as UTF-16BE.
			switch (platformID)
			{
				case 0: // Unicode
					encoding = com.aspose.slides.internal.text.Encoding.getUnicode();
					break;

				case 1: // Mac
					if (encodingID == 2) // Big5
					{
						encoding = com.aspose.slides.internal.text.Encoding.getByName("big5");
					}
					else if (encodingID == 0 || encodingID == 1 || encodingID == 3 || encodingID == 25)
					{
						// Roman, Japanese, Korean, Simplified Chinese
						encoding = com.aspose.slides.internal.text.Encoding.getByCodePage(1252);
					}
					break;

				case 3: // Windows
					if (encodingID == 4) // Big5
					{
						encoding = com.aspose.slides.internal.text.Encoding.getByName("big5");
					}
					else if (encodingID == 1 || encodingID == 10 || encodingID == 0)
					{
						encoding = com.aspose.slides.internal.text.Encoding.getByName("utf-16be");
					}
					else
					{
						encoding = com.aspose.slides.internal.text.Encoding.getByName("utf-16be");
					}
					break;
			}

			if (encoding != null)
			{
				int pos = (int)reader.getSource().getPosition();

				reader.getSource().setPosition(nameTableOffset + (stringOffset & 0xffff) + offset);
				byte[] array = reader.readBytes(length);

				String str;
				// Big5 strings have their zero bytes removed before decoding. The compacted array
				// is decoded only up to countIndx.
				if ("big5".equals(encoding.webName()))
				{
					// Skip nulls
					byte[] bytes = new byte[array.length];
					int countIndx = 0;
					for (byte b : array)
						if (b != 0)
							bytes[countIndx++] = b;
					str = encoding.getString(bytes, 0, countIndx);
				}
				else
				{
					str = encoding.getString(array);
				}

				// Keep the first string found for a name and language
				if (nameTable.getName(nameID, languageID) == null)
					nameTable.setName(nameID, languageID, str);

				reader.getSource().setPosition(pos);
			}
		}
	}
}
