/*
 * Parses and checks a 'maxp' table whose length depends on its version. Version 0.5 holds only the
 * glyph count, 6 bytes in all, while version 1.0 adds thirteen unsigned 16-bit limits, 32 bytes in
 * all. Two of the limits have setters that pass a byte offset to the SfntTable write methods
 * before they update the field.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Represents 'maxp' sfnt table
/// </summary>
class MaxpTable extends SfntTable
{
    public int version;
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
    private int maxSizeOfInstructions;
    public final void setMaxSizeOfInstructions(int value)
    {
        // Offset 26 is where the constructor reads maxSizeOfInstructions: 4 version bytes, 2 count
        // bytes and ten 2-byte limits.
        writeInt(TypeChecks.toInt32(26, 8), value);
        maxSizeOfInstructions = value;
    }
    private int maxComponentElements;
    public final void setMaxComponentElements(int value)
    {
        writeInt(TypeChecks.toInt32(28, 8), value);
        maxComponentElements = value;
    }

    public int maxComponentDepth;

    public MaxpTable(byte[] data)
    {
        super("maxp", data);
        TableReader reader = new TableReader(data);

        version = reader.readInt();
        if (version != 0x00005000 &&
            version != 0x00010000)
            throw new InvalidOperationException(StringUtil.format("Version of 'maxp' table is incorrect: {0}, expected {1} for v0.5 or {2} for v1.0", version, 0x00005000, 0x00010000));

        // For version 0.5 the limit fields keep their default of 0, since only this count is read.
        numGlyphs = reader.readUShort();

        // The following data is only present in version 1.0
        if (version == 0x00010000)
        {
            maxPoints = reader.readUShort();
            maxContours = reader.readUShort();
            maxCompositePoints = reader.readUShort();
            maxCompositeContours = reader.readUShort();
            maxZones = reader.readUShort();
            maxTwilightPoints = reader.readUShort();
            maxStorage = reader.readUShort();
            maxFunctionDefs = reader.readUShort();
            maxInstructionDefs = reader.readUShort();
            maxStackElements = reader.readUShort();
            maxSizeOfInstructions = reader.readUShort();
            maxComponentElements = reader.readUShort();
            maxComponentDepth = reader.readUShort();
        }

        // Compares the bytes consumed, 6 or 32 depending on the version, with the array length. A
        // 1.0 table with extra trailing bytes is rejected, and so is a 0.5 table that carries the
        // full set of limits.
        if (data.length != reader.getPosition())
            throw new InvalidOperationException("Incorrect length of 'maxp' table");
    }
}
