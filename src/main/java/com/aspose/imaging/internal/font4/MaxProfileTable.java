/*
 * Parses and writes a maximum profile table whose layout depends on the low 32 bits of the leading
 * 64-bit value. With 0x5000 only the glyph count follows, with 0x10000 thirteen more limits
 * follow, and any other value throws NotSupportedException. writeData mirrors the constructor
 * field by field and uses the same version test, so both must change together.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;

public class MaxProfileTable extends FontTable {
    public long version;
    public int numGlyphs;
    public int maxPoints;
    public int maxContours;
    public int maxCompositePoints;
    public int maxCompositeContours;
    public int maxZones;
    public int maxTwilightPoints;
    public int maxStorage;
    public int maxFunctionDefs;
    public int maxInstructionDefs;
    public int maxStackElements;
    public int maxSizeOfInstructions;
    public int maxComponentElements;
    public int maxComponentDepth;

    public MaxProfileTable(BinaryStreamReader reader) {
        this.version = reader.readInt64();
        // Read for every accepted version, so in the short form it is the only value set and the
        // limits stay 0.
        this.numGlyphs = reader.readInt32Raw();

        if ((this.version & 0xffffffffL) == 0x5000L) {
            // version 0.5 holds only the glyph count
            return;
        }

        // Tested after the short-form case, so 0x5000 never reaches this throw.
        if ((this.version & 0xffffffffL) != 0x10000L) {
            throw new NotSupportedException("Unsupported maximum profile version.");
        }

        this.maxPoints = reader.readInt32Raw();
        this.maxContours = reader.readInt32Raw();
        this.maxCompositePoints = reader.readInt32Raw();
        this.maxCompositeContours = reader.readInt32Raw();
        this.maxZones = reader.readInt32Raw();
        this.maxTwilightPoints = reader.readInt32Raw();
        this.maxStorage = reader.readInt32Raw();
        this.maxFunctionDefs = reader.readInt32Raw();
        this.maxInstructionDefs = reader.readInt32Raw();
        this.maxStackElements = reader.readInt32Raw();
        this.maxSizeOfInstructions = reader.readInt32Raw();
        this.maxComponentElements = reader.readInt32Raw();
        this.maxComponentDepth = reader.readInt32Raw();
    }

    @Override
    public void writeData(BinaryStreamWriter writer) {
        writer.writeInt64(this.version);
        // Each count is written as 16 bits, so 70000 goes out as 4464, its low 16 bits.
        writer.writeInt16(this.numGlyphs & 0xffff);

        // Same short-form test as the constructor, so a 0x5000 table writes only the version and
        // the glyph count.
        if ((this.version & 0xffffffffL) == 0x5000L) {
            return;
        }

        writer.writeInt16(this.maxPoints & 0xffff);
        writer.writeInt16(this.maxContours & 0xffff);
        writer.writeInt16(this.maxCompositePoints & 0xffff);
        writer.writeInt16(this.maxCompositeContours & 0xffff);
        writer.writeInt16(this.maxZones & 0xffff);
        writer.writeInt16(this.maxTwilightPoints & 0xffff);
        writer.writeInt16(this.maxStorage & 0xffff);
        writer.writeInt16(this.maxFunctionDefs & 0xffff);
        writer.writeInt16(this.maxInstructionDefs & 0xffff);
        writer.writeInt16(this.maxStackElements & 0xffff);
        writer.writeInt16(this.maxSizeOfInstructions & 0xffff);
        writer.writeInt16(this.maxComponentElements & 0xffff);
        writer.writeInt16(this.maxComponentDepth & 0xffff);
    }
}
