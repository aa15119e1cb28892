/*
 * Parses an OS/2 metrics table from its raw bytes into typed fields, reading them strictly in
 * table order, and rejects the data unless the fields for its version use exactly every byte. The
 * raw bytes also go to the SfntTable base. setSTypoDescender writes through updateShort to those
 * bytes before it sets the field, so the stored table and the parsed value stay in step. Of the
 * parsed fields, only the version and the typo descender are exposed; the rest are held after
 * parsing.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;

class Os2Table
		extends
			SfntTable {
	private int version;

	public final int getVersion() {
		return this.version;
	}

	private short xAvgCharWidth;
	private int usWeightClass;
	private int usWidthClass;
	private int fsType;
	private short ySubscriptXSize;
	private short ySubscriptYSize;
	private short ySubscriptXOffset;
	private short ySubscriptYOffset;
	private short ySuperscriptXSize;
	private short ySuperscriptYSize;
	private short ySuperscriptXOffset;
	private short ySuperscriptYOffset;
	private short yStrikeoutSize;
	private short yStrikeoutPosition;
	private short sFamilyClass;
	private byte[] panose;
	private long ulUnicodeRange1;
	private long ulUnicodeRange2;
	private long ulUnicodeRange3;
	private long ulUnicodeRange4;
	private byte[] achVendID;
	private int fsSelection;
	private int usFirstCharIndex;
	private int usLastCharIndex;

	private short sTypoAscender;
	private short sTypoDescender;

	public final short getSTypoDescender() {
		return this.sTypoDescender;
	}

	// Also patches the value in the raw table data at byte offset 70.
	public final void setSTypoDescender(short value) {
		updateShort(70, value);
		this.sTypoDescender = value;
	}

	private short sTypoLineGap;
	private int usWinAscent;
	private int usWinDescent;
	private long ulCodePageRange1;
	private long ulCodePageRange2;
	private short sxHeight;
	private short sCapHeight;
	private int usDefaultChar;
	private int usBreakChar;
	private int usMaxContext;

	public Os2Table(byte[] os2Data) {
		super("OS/2", os2Data);
		// The reader advances one field at a time, so the order of the reads below is the byte
		// layout; moving or dropping a read shifts every later field.
		TableReader tableReader = new TableReader(os2Data);
		this.version = tableReader.readUShort();
		this.xAvgCharWidth = tableReader.readShort();
		this.usWeightClass = tableReader.readUShort();
		this.usWidthClass = tableReader.readUShort();
		this.fsType = tableReader.readUShort();

		this.ySubscriptXSize = tableReader.readShort();
		this.ySubscriptYSize = tableReader.readShort();
		this.ySubscriptXOffset = tableReader.readShort();
		this.ySubscriptYOffset = tableReader.readShort();
		this.ySuperscriptXSize = tableReader.readShort();
		this.ySuperscriptYSize = tableReader.readShort();
		this.ySuperscriptXOffset = tableReader.readShort();
		this.ySuperscriptYOffset = tableReader.readShort();

		this.yStrikeoutSize = tableReader.readShort();
		this.yStrikeoutPosition = tableReader.readShort();
		this.sFamilyClass = tableReader.readShort();

		this.panose = new byte[10];
		for (int i = 0; i < this.panose.length; i++)
			this.panose[i] = tableReader.readByte();

		// At four bytes per range these end at byte 58, which puts the vendor ID at 58,
		// sTypoAscender at 68 and sTypoDescender at 70, the offset that setSTypoDescender patches.
		this.ulUnicodeRange1 = tableReader.readLong();
		this.ulUnicodeRange2 = tableReader.readLong();
		this.ulUnicodeRange3 = tableReader.readLong();
		this.ulUnicodeRange4 = tableReader.readLong();

		this.achVendID = new byte[4];
		for (int i = 0; i < this.achVendID.length; i++)
			this.achVendID[i] = tableReader.readByte();

		this.fsSelection = tableReader.readUShort();
		this.usFirstCharIndex = tableReader.readUShort();
		this.usLastCharIndex = tableReader.readUShort();

		this.sTypoAscender = tableReader.readShort();
		this.sTypoDescender = tableReader.readShort();
		this.sTypoLineGap = tableReader.readShort();

		// Version 0 data ends after these two fields, at 78 bytes.
		this.usWinAscent = tableReader.readUShort();
		this.usWinDescent = tableReader.readUShort();

		// Each higher version appends fields: version 1 adds 8 bytes (86 in total), versions 2 to
		// 4 add 10 more (96), and versions above 4 add another 4 (100).
		if (com.aspose.slides.internal.runtime.TypeChecks.castToInt(getVersion(), 8) > 0) {
			this.ulCodePageRange1 = tableReader.readLong();
			this.ulCodePageRange2 = tableReader.readLong();
			if (com.aspose.slides.internal.runtime.TypeChecks.castToInt(getVersion(), 8) > 1) {
				this.sxHeight = tableReader.readShort();
				this.sCapHeight = tableReader.readShort();
				this.usDefaultChar = tableReader.readUShort();
				this.usBreakChar = tableReader.readUShort();
				this.usMaxContext = tableReader.readUShort();
				if (com.aspose.slides.internal.runtime.TypeChecks.castToInt(getVersion(), 8) > 4) {
					// Version 5 adds the lower and upper optical point sizes.
					tableReader.readUShort();
					tableReader.readUShort();
				}
			}
		}
		// The position must equal the data length exactly, so trailing bytes beyond the version's
		// fields throw; for example, 86 bytes tagged version 0 are rejected.
		if (tableReader.getPosition() != os2Data.length)
			throw new InvalidOperationException(
					"Incorrect length of 'OS/2' table");
	}
}
