/*
 * Parses a font head table from a DataReader in field order and rejects input whose version or
 * magic number differs from the single value it accepts. All fields stay public, and getMacStyle
 * reduces the style word to its lowest three bits.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.util.DataReader;

public class HeadTable
{
	public HeadTable(DataReader reader)
	{
		this.version = reader.readLong();
		// Only the low 32 bits of the value read are compared, so any higher bits cannot cause a
		// rejection.
		if ((this.version & 0xFFFFFFFFL) != 0x00010000L)
		{
			throw new NotSupportedException("Unsupported font head version.");
		}

		this.fontRevision = reader.readLong();
		this.checkSumAdjustment = reader.readLong();

		this.magicNumber = reader.readLong();
		if ((this.magicNumber & 0xFFFFFFFFL) != 0x5F0F3CF5L)
		{
			throw new NotSupportedException("Unsupported font head magic number.");
		}

		this.flags = reader.readInt32();
		this.unitsPerEm = reader.readInt32();
		// The created and modified timestamps are each read as two readInt calls and discarded,
		// which keeps the reader aligned for the bounding box that follows.
		reader.readInt(); // created
		reader.readInt();
		reader.readInt(); // modified
		reader.readInt();
		this.xMin = reader.readShort();
		this.yMin = reader.readShort();
		this.xMax = reader.readShort();
		this.yMax = reader.readShort();

		this.macStyle = reader.readInt32();
		this.lowestRecPPEM = reader.readInt32();
		this.fontDirectionHint = reader.readShort();
		this.indexToLocFormat = reader.readShort();
		this.glyphDataFormat = reader.readShort();
	}

	// Keeps only the bold, italic and underline bits of the mac style.
	public final int getMacStyle()
	{
		int style = 0;

		// Only the low 16 bits are examined; for example, a raw value of 0x0013 yields 0x03.
		int raw = this.macStyle & 0xFFFF;

		if ((raw & 0x01) != 0)
		{
			style |= 0x01; // bold
		}
		if ((raw & 0x02) != 0)
		{
			style |= 0x02; // italic
		}
		if ((raw & 0x04) != 0)
		{
			style |= 0x04; // underline
		}

		return style;
	}

	public long version;

	public long fontRevision;

	public long checkSumAdjustment;

	public long magicNumber;

	public int flags;

	public int unitsPerEm;

	public short xMin;

	public short yMin;

	public short xMax;

	public short yMax;

	public int macStyle;

	public int lowestRecPPEM;

	public short fontDirectionHint;

	public short indexToLocFormat;

	public short glyphDataFormat;
}
