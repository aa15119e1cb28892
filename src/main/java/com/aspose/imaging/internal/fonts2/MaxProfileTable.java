/*
 * Reads the maximum profile table: a 64-bit version value, the glyph count, and, for version
 * 0x10000 only, thirteen further limits such as maxPoints. Version 0x5000 stops after the glyph
 * count, and any other version throws NotSupportedException. Only the low 32 bits of the version
 * are compared. writeTo emits the same fields in the same order, masking each int to its low 16
 * bits.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;

class MaxProfileTable extends FontTable {
	long version;
	int numGlyphs;
	int maxPoints;
	int maxContours;
	int maxCompositePoints;
	int maxCompositeContours;
	int maxZones;
	int maxTwilightPoints;
	int maxStorage;
	int maxFunctionDefs;
	int maxInstructionDefs;
	int maxStackElements;
	int maxSizeOfInstructions;
	int maxComponentElements;
	int maxComponentDepth;

	MaxProfileTable(BinaryReader reader) {
		version = reader.readInt64();
		numGlyphs = reader.readUInt32();
		// For 0x5000 the remaining fields stay 0.
		if ((version & 0xFFFFFFFFL) == 0x5000) {
			return;
		}
		// This check runs only after the glyph count has been read.
		if ((version & 0xFFFFFFFFL) != 0x10000) {
			throw new NotSupportedException("Unsupported maximum profile version.");
		}
		maxPoints = reader.readUInt32();
		maxContours = reader.readUInt32();
		maxCompositePoints = reader.readUInt32();
		maxCompositeContours = reader.readUInt32();
		maxZones = reader.readUInt32();
		maxTwilightPoints = reader.readUInt32();
		maxStorage = reader.readUInt32();
		maxFunctionDefs = reader.readUInt32();
		maxInstructionDefs = reader.readUInt32();
		maxStackElements = reader.readUInt32();
		maxSizeOfInstructions = reader.readUInt32();
		maxComponentElements = reader.readUInt32();
		maxComponentDepth = reader.readUInt32();
	}

	@Override
	void writeTo(BinaryWriter writer) {
		writer.writeInt64(version);
		// writeTo stops after the glyph count for 0x5000, matching what the constructor read.
		writer.writeInt16(numGlyphs & 0xFFFF);
		if ((version & 0xFFFFFFFFL) == 0x5000) {
			return;
		}
		writer.writeInt16(maxPoints & 0xFFFF);
		writer.writeInt16(maxContours & 0xFFFF);
		writer.writeInt16(maxCompositePoints & 0xFFFF);
		writer.writeInt16(maxCompositeContours & 0xFFFF);
		writer.writeInt16(maxZones & 0xFFFF);
		writer.writeInt16(maxTwilightPoints & 0xFFFF);
		writer.writeInt16(maxStorage & 0xFFFF);
		writer.writeInt16(maxFunctionDefs & 0xFFFF);
		writer.writeInt16(maxInstructionDefs & 0xFFFF);
		writer.writeInt16(maxStackElements & 0xFFFF);
		writer.writeInt16(maxSizeOfInstructions & 0xFFFF);
		writer.writeInt16(maxComponentElements & 0xFFFF);
		writer.writeInt16(maxComponentDepth & 0xFFFF);
	}
}
