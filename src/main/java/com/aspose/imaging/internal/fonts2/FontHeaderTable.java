/*
 * Parses the font header table, reading the fields one after another in declaration order; writeTo
 * writes them back in that same order. The first 64-bit read fills version, and only its low 32
 * bits must equal 0x10000; any other value throws NotSupportedException before another field is
 * read. The reserved fields are kept so the written table has the same field sequence.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;

class FontHeaderTable extends FontTable {
	long version;
	short flags;
	short unitsPerEm;
	short macStyle;
	int checksumAdjustment;
	short xMin;
	short yMin;
	short xMax;
	short yMax;
	short lowestRecPpem;
	short fontDirectionHint;
	short indexToLocFormat;
	short glyphDataFormat;
	short reserved1;
	short reserved2;
	short reserved3;
	int reserved4;

	FontHeaderTable(BinaryReader reader) {
		this.version = reader.readInt64();
		// Example: a value whose low 32 bits are 0x00010000 passes whatever its upper 32 bits
		// hold.
		if ((version & 0xFFFFFFFFL) != 0x10000) {
			throw new NotSupportedException("Unsupported font head version.");
		}
		this.flags = reader.readInt16();
		this.unitsPerEm = reader.readInt16();
		this.macStyle = reader.readInt16();
		this.checksumAdjustment = reader.readUInt32();
		this.xMin = reader.readInt16();
		this.yMin = reader.readInt16();
		this.xMax = reader.readInt16();
		this.yMax = reader.readInt16();
		this.lowestRecPpem = reader.readInt16();
		this.fontDirectionHint = reader.readInt16();
		this.indexToLocFormat = reader.readInt16();
		this.glyphDataFormat = reader.readInt16();
		this.reserved1 = reader.readInt16();
		this.reserved2 = reader.readInt16();
		this.reserved3 = reader.readInt16();
		this.reserved4 = reader.readUInt32();
	}

	@Override
	void writeTo(BinaryWriter writer) {
		writer.writeInt64(version);
		writer.writeInt16(flags);
		writer.writeInt16(unitsPerEm);
		writer.writeInt16(macStyle);
		// checksumAdjustment and reserved4 are int fields; the 0xFFFF mask passes only their low
		// 16 bits to writeInt16.
		writer.writeInt16(checksumAdjustment & 0xFFFF);
		writer.writeInt16(xMin);
		writer.writeInt16(yMin);
		writer.writeInt16(xMax);
		writer.writeInt16(yMax);
		writer.writeInt16(lowestRecPpem);
		writer.writeInt16(fontDirectionHint);
		writer.writeInt16(indexToLocFormat);
		writer.writeInt16(glyphDataFormat);
		writer.writeInt16(reserved1);
		writer.writeInt16(reserved2);
		writer.writeInt16(reserved3);
		writer.writeInt16(reserved4 & 0xFFFF);
	}
}
