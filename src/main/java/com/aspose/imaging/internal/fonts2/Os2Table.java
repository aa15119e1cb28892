/*
 * Reads the OS/2 metrics table field by field, and how far it reads depends on the low 16 bits of
 * version. Version 0 stops after winDescent; version 1 adds the three extra Unicode ranges and the
 * code page ranges; version 2 or higher also reads xHeight through maxContext. Fields that are not
 * read keep zero or null. getStyleFlags repacks four selection bits into another bit layout.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryReader;

class Os2Table {
	int version;
	short averageCharWidth;
	int weightClass;
	int widthClass;
	int embeddingType;
	short subscriptXSize;
	short subscriptYSize;
	short subscriptXOffset;
	short subscriptYOffset;
	short superscriptXSize;
	short superscriptYSize;
	short superscriptXOffset;
	short superscriptYOffset;
	short strikeoutSize;
	short strikeoutPosition;
	short familyClass;
	byte[] panose;
	long unicodeRange1;
	long unicodeRange2;
	long unicodeRange3;
	long unicodeRange4;
	byte[] vendorId;
	int selectionFlags;
	int firstCharIndex;
	int lastCharIndex;
	short typoAscender;
	short typoDescender;
	short typoLineGap;
	int winAscent;
	int winDescent;
	long codePageRange1;
	long codePageRange2;
	short xHeight;
	short capHeight;
	int defaultChar;
	int breakChar;
	int maxContext;

	/**
	 * Maps selection bit 0x01 to 2, 0x02 to 4, 0x10 to 8 and 0x20 to 1, and ignores all other
	 * bits. Example: 0x21 gives 2 | 1 = 3, and 0x40 alone gives 0.
	 */
	final int getStyleFlags() {
		return 0 | ((selectionFlags & 0xFFFF & 0x01) != 0 ? 2 : 0) | ((selectionFlags & 0xFFFF & 0x02) != 0 ? 4 : 0)
				| ((selectionFlags & 0xFFFF & 0x10) != 0 ? 8 : 0) | ((selectionFlags & 0xFFFF & 0x20) != 0 ? 1 : 0);
	}

	Os2Table(BinaryReader reader) {
		version = reader.readUInt32();
		averageCharWidth = reader.readInt16();
		weightClass = reader.readUInt32();
		widthClass = reader.readUInt32();
		embeddingType = reader.readUInt32();
		subscriptXSize = reader.readInt16();
		subscriptYSize = reader.readInt16();
		subscriptXOffset = reader.readInt16();
		subscriptYOffset = reader.readInt16();
		superscriptXSize = reader.readInt16();
		superscriptYSize = reader.readInt16();
		superscriptXOffset = reader.readInt16();
		superscriptYOffset = reader.readInt16();
		strikeoutSize = reader.readInt16();
		strikeoutPosition = reader.readInt16();
		familyClass = reader.readInt16();
		panose = reader.readBytes(10);
		unicodeRange1 = reader.readInt64();
		// The three later Unicode ranges are present only from version 1 on.
		if ((version & 0xFFFF) > 0) {
			unicodeRange2 = reader.readInt64();
			unicodeRange3 = reader.readInt64();
			unicodeRange4 = reader.readInt64();
		}
		vendorId = reader.readBytes(4);
		selectionFlags = reader.readUInt32();
		firstCharIndex = reader.readUInt32();
		lastCharIndex = reader.readUInt32();
		typoAscender = reader.readInt16();
		typoDescender = reader.readInt16();
		typoLineGap = reader.readInt16();
		winAscent = reader.readUInt32();
		winDescent = reader.readUInt32();
		// Version 0 ends here, leaving the code page ranges and everything after them at 0.
		if ((version & 0xFFFF) <= 0) {
			return;
		}
		codePageRange1 = reader.readInt64();
		codePageRange2 = reader.readInt64();
		// Version 1 ends after the code page ranges; xHeight through maxContext are read only from
		// version 2 on.
		if ((version & 0xFFFF) <= 1) {
			return;
		}
		xHeight = reader.readInt16();
		capHeight = reader.readInt16();
		defaultChar = reader.readUInt32();
		breakChar = reader.readUInt32();
		maxContext = reader.readUInt32();
	}
}
