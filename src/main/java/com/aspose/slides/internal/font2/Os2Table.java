/*
 * Holds the values of a font's OS/2 table. The constructor fills them in one pass from a
 * BinaryReader that is already placed at the start of the table. getStyleFlags then turns the
 * selection flags into a compact style bit set.
 */
package com.aspose.slides.internal.font2;

public class Os2Table {
	public int version;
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
	/**
	 * Always 10 bytes when filled by the constructor.
	 */
	public byte[] panose;
	public long ulUnicodeRange1;
	public long ulUnicodeRange2;
	public long ulUnicodeRange3;
	public long ulUnicodeRange4;
	/**
	 * Four raw bytes taken as read, with no decoding.
	 */
	public byte[] achVendId;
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
	 * Maps four fsSelection bits to style bits: bit 0 gives 2, bit 1 gives 4, bit 4 gives 8 and
	 * bit 5 gives 1, and all other bits are ignored. For example, fsSelection 0x21 has bits 0 and
	 * 5 set, so the result is 2 | 1 = 3.
	 */
	public final int getStyleFlags() {
		return (0 | (((fsSelection & 0xFFFF) & (1 << 0)) != 0 ? 2 : 0)
				| (((fsSelection & 0xFFFF) & (1 << 1)) != 0 ? 4 : 0)
				| (((fsSelection & 0xFFFF) & (1 << 4)) != 0 ? 8 : 0)
				| (((fsSelection & 0xFFFF) & (1 << 5)) != 0 ? 1 : 0));
	}

	/**
	 * Reads the fields strictly in table order, so the reader must start at the first byte of the
	 * OS/2 table. Reordering, adding or dropping any read shifts every field after it.
	 */
	public Os2Table(com.aspose.slides.internal.bytes2.BinaryReader reader) {
		{
			this.version = reader.readUnsignedShort();
			this.xAvgCharWidth = reader.readShort();
			this.usWeightClass = reader.readUnsignedShort();
			this.usWidthClass = reader.readUnsignedShort();
			this.fsType = reader.readUnsignedShort();
			this.ySubscriptXSize = reader.readShort();
			this.ySubscriptYSize = reader.readShort();
			this.ySubscriptXOffset = reader.readShort();
			this.ySubscriptYOffset = reader.readShort();
			this.ySuperscriptXSize = reader.readShort();
			this.ySuperscriptYSize = reader.readShort();
			this.ySuperscriptXOffset = reader.readShort();
			this.ySuperscriptYOffset = reader.readShort();
			this.yStrikeoutSize = reader.readShort();
			this.yStrikeoutPosition = reader.readShort();
			this.sFamilyClass = reader.readShort();
			this.panose = reader.readBytes(10);
			this.ulUnicodeRange1 = reader.readLong();
			this.ulUnicodeRange2 = reader.readLong();
			this.ulUnicodeRange3 = reader.readLong();
			this.ulUnicodeRange4 = reader.readLong();
			this.achVendId = reader.readBytes(4);
			this.fsSelection = reader.readUnsignedShort();
			this.usFirstCharIndex = reader.readUnsignedShort();
			this.usLastCharIndex = reader.readUnsignedShort();
			this.sTypoAscender = reader.readShort();
			this.sTypoDescender = reader.readShort();
			this.sTypoLineGap = reader.readShort();
			this.usWinAscent = reader.readUnsignedShort();
			this.usWinDescent = reader.readUnsignedShort();
			// Version 0 tables end after usWinDescent. The two code page ranges are read only from
			// version 1 on, and are zeroed otherwise.
			if ((this.version & 0xFFFF) >= 1) {
				this.ulCodePageRange1 = reader.readLong();
				this.ulCodePageRange2 = reader.readLong();
			} else {
				this.ulCodePageRange1 = 0;
				this.ulCodePageRange2 = 0;
			}

			// These five fields are read only for version 2 or later. Older tables leave them at
			// Java's default of zero.
			if ((this.version & 0xFFFF) >= 2) {
				this.sxHeight = reader.readShort();
				this.sCapHeight = reader.readShort();
				this.usDefaultChar = reader.readUnsignedShort();
				this.usBreakChar = reader.readUnsignedShort();
				this.usMaxContext = reader.readUnsignedShort();
			}
		}
	}


}
