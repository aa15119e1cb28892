/*
 * Reads and writes the maximum profile table. Version 0.5 (0x00005000) stores only the glyph
 * count, and version 1.0 (0x00010000) adds thirteen 16-bit limits. The constructor reads them in
 * table order and write emits them in the same order, so a parsed table round-trips field for
 * field. Any other version is rejected while reading.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;

// Maximum profile
public class MaxpTable extends CmapTableBase {
    public int maxComponentDepth;
    public int maxComponentElements;
    public int maxSizeOfInstructions;
    public int maxStackElements;
    public int maxInstructionDefs;
    public int maxFunctionDefs;
    public int maxStorage;
    public int maxTwilightPoints;
    public int maxZones;
    public int maxCompositeContours;
    public int maxCompositePoints;
    public int maxContours;
    public int maxPoints;
    public int numGlyphs;
    public long version;

    /**
     * Reads from the reader's current position, so the caller must have positioned it at the start
     * of the table.
     */
    public MaxpTable(DataReader aBuffer) {
        this.version = aBuffer.readUInt32();
        this.numGlyphs = aBuffer.readUInt16();

        // Masking treats the version as unsigned 32 bits. A version 0.5 table ends after the glyph
        // count, leaving the remaining fields at 0.
        if ((this.version & 4294967295L /*0xffffffff*/) == 20480 /*0x00005000*/) {
            return;
        } else if ((this.version & 4294967295L /*0xffffffff*/) != 65536 /*0x00010000*/) {
            throw new NotSupportedException("Unsupported maximum profile version.");
        }

        // The field order matches the version 1.0 layout and must stay in step with write.
        this.maxPoints = aBuffer.readUInt16();
        this.maxContours = aBuffer.readUInt16();
        this.maxCompositePoints = aBuffer.readUInt16();
        this.maxCompositeContours = aBuffer.readUInt16();
        this.maxZones = aBuffer.readUInt16();
        this.maxTwilightPoints = aBuffer.readUInt16();
        this.maxStorage = aBuffer.readUInt16();
        this.maxFunctionDefs = aBuffer.readUInt16();
        this.maxInstructionDefs = aBuffer.readUInt16();
        this.maxStackElements = aBuffer.readUInt16();
        this.maxSizeOfInstructions = aBuffer.readUInt16();
        this.maxComponentElements = aBuffer.readUInt16();
        this.maxComponentDepth = aBuffer.readUInt16();
    }

    /**
     * The stored version decides how many fields are emitted, so changing version without filling
     * the limits writes zeros for a 1.0 table.
     */
    @Override
    public void write(DataWriter stream) {
        stream.writeLong(this.version);
        stream.writeShort(numGlyphs & 0xffff);

        // Only the short form stops early. Any other version, including ones the constructor would
        // reject, writes all thirteen limits.
        if ((this.version & 4294967295L /*0xffffffff*/) == 20480 /*0x00005000*/) {
            return;
        }

        stream.writeShort(this.maxPoints & 0xffff);
        stream.writeShort(this.maxContours & 0xffff);
        stream.writeShort(this.maxCompositePoints & 0xffff);
        stream.writeShort(this.maxCompositeContours & 0xffff);
        stream.writeShort(this.maxZones & 0xffff);
        stream.writeShort(this.maxTwilightPoints & 0xffff);
        stream.writeShort(this.maxStorage & 0xffff);
        stream.writeShort(this.maxFunctionDefs & 0xffff);
        stream.writeShort(this.maxInstructionDefs & 0xffff);
        stream.writeShort(this.maxStackElements & 0xffff);
        stream.writeShort(this.maxSizeOfInstructions & 0xffff);
        stream.writeShort(this.maxComponentElements & 0xffff);
        stream.writeShort(this.maxComponentDepth & 0xffff);
    }
}
