/*
 * Reads a fixed run of font metric and classification fields from a DataReader, strictly in the
 * order they are declared. It also remaps four selection bits into a compact flag set. The value
 * read into numTables acts as a version: it decides whether the two code-page ranges and the five
 * trailing fields are present in the data.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.internal.util.DataReader;

public class FontHeaderTable {
	public int numTables;
	public short xAvgCharWidth;
	public int usWeightClass;
	public int usWidthClass;
	public int fsType;
	public short ySubscriptXSize;
	public short ySubscriptYSize;
	public short ySubscriptXOffset;
	public short ySubscriptYOffset;
	public short ySuperscriptXSize;
	public short ySuperscriptYSize;
	public short ySuperscriptXOffset;
	public short ySuperscriptYOffset;
	public short yStrikeoutSize;
	public short yStrikeoutPosition;
	public short sFamilyClass;
	public byte[] panose;
	public long ulUnicodeRange1;
	public long ulUnicodeRange2;
	public long ulUnicodeRange3;
	public long ulUnicodeRange4;
	public byte[] achVendId;
	/**
	 * Font selection flags.
	 */
	public int fsSelection;
	public int usFirstCharIndex;
	public int usLastCharIndex;
	public short sTypoAscender;
	public short sTypoDescender;
	public short sTypoLineGap;
	public int usWinAscent;
	public int usWinDescent;
	public long ulCodePageRange1;
	public long ulCodePageRange2;
	public short sxHeight;
	public short sCapHeight;
	public int usDefaultChar;
	public int usBreakChar;
	public int usMaxContext;

	/**
	 * Maps bits 0, 1, 4 and 5 of the low 16 bits of fsSelection to 2, 4, 8 and 1, and ignores all
	 * other bits; for example, 0x21 has bits 0 and 5 set, which gives 2 | 1 = 3.
	 */
	public final int getFsSelectionFlags() {
		int flags = 0;
		flags |= (fsSelection & 0xFFFF & 0x001) != 0 ? 2 : 0;
		flags |= (fsSelection & 0xFFFF & 0x002) != 0 ? 4 : 0;
		flags |= (fsSelection & 0xFFFF & 0x010) != 0 ? 8 : 0;
		flags |= (fsSelection & 0xFFFF & 0x020) != 0 ? 1 : 0;
		return flags;
	}

	public FontHeaderTable(DataReader reader) {
		// Every field is read in sequence with no seeking, so reordering a read or changing its
		// type shifts every later field.
		numTables = reader.readInt32();
		xAvgCharWidth = reader.readShort();
		usWeightClass = reader.readInt32();
		usWidthClass = reader.readInt32();
		fsType = reader.readInt32();
		ySubscriptXSize = reader.readShort();
		ySubscriptYSize = reader.readShort();
		ySubscriptXOffset = reader.readShort();
		ySubscriptYOffset = reader.readShort();
		ySuperscriptXSize = reader.readShort();
		ySuperscriptYSize = reader.readShort();
		ySuperscriptXOffset = reader.readShort();
		ySuperscriptYOffset = reader.readShort();
		yStrikeoutSize = reader.readShort();
		yStrikeoutPosition = reader.readShort();
		sFamilyClass = reader.readShort();
		panose = reader.readBytes(10);
		ulUnicodeRange1 = reader.readLong();
		ulUnicodeRange2 = reader.readLong();
		ulUnicodeRange3 = reader.readLong();
		ulUnicodeRange4 = reader.readLong();
		achVendId = reader.readBytes(4);
		fsSelection = reader.readInt32();
		usFirstCharIndex = reader.readInt32();
		usLastCharIndex = reader.readInt32();
		sTypoAscender = reader.readShort();
		sTypoDescender = reader.readShort();
		sTypoLineGap = reader.readShort();
		usWinAscent = reader.readInt32();
		usWinDescent = reader.readInt32();

		// Only the low 16 bits of numTables count here; a value of 0 leaves both code-page ranges
		// at 0 without reading them.
		if ((numTables & 0xFFFF) >= 1) {
			ulCodePageRange1 = reader.readLong();
			ulCodePageRange2 = reader.readLong();
		} else {
			ulCodePageRange1 = 0;
			ulCodePageRange2 = 0;
		}

		// At 2 or more, five further fields follow; at 1 they keep their default 0, and nothing
		// past the code-page ranges is consumed.
		if ((numTables & 0xFFFF) >= 2) {
			sxHeight = reader.readShort();
			sCapHeight = reader.readShort();
			usDefaultChar = reader.readInt32();
			usBreakChar = reader.readInt32();
			usMaxContext = reader.readInt32();
		}
	}
}
