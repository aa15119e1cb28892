/*
 * Parses and checks a 36-byte 'hhea' table of version 1.0 from big-endian bytes. Ascender,
 * descender and the width, bearing and extent fields have setters that pass the value and a byte
 * offset to the SfntTable write methods before they update the field. The offsets 4, 6, 10, 12, 14
 * and 16 are where the constructor reads those fields.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/** <summary>
 *  Represents "hhea" table
 *  </summary>
*/
class HheaTable extends SfntTable
{
    public int version;
    private short ascender;
    public final short getAscender() {return ascender;}
    public final void setAscender(short value)
    {
        writeShort(TypeChecks.toInt32((byte)4, 6), value);
        ascender = value;
    }
    private short descender;
    public final short getDescender() {return descender;}
    public final void setDescender(short value)
    {
        writeShort(TypeChecks.toInt32((byte)6, 6), value);
        descender = value;
    }
    public short lineGap;
    private int advanceWidthMax;
    public final void setAdvanceWidthMax(int value)
    {
        writeInt(TypeChecks.toInt32((byte)10, 6), value);
        advanceWidthMax = value;
    }
    private short minLeftSideBearing;
    public final void setMinLeftSideBearing(short value)
    {
        writeShort(TypeChecks.toInt32((byte)12, 6), value);
        minLeftSideBearing = value;
    }
    private short minRightSideBearing;
    public final void setMinRightSideBearing(short value)
    {
        writeShort(TypeChecks.toInt32((byte)14, 6), value);
        minRightSideBearing = value;
    }
    private short xMaxExtent;
    public final void setXMaxExtent(short value)
    {
        writeShort(TypeChecks.toInt32((byte)16, 6), value);
        xMaxExtent = value;
    }
    public short caretSlopeRise;
    public short caretSlopeRun;
    public short caretOffset;
    public short metricDataFormat;
    public int numberOfHMetrics;

    public HheaTable(byte[] data)
    {
        super("hhea", data);
        TableReader reader = new TableReader(data);

        // The version is compared as a signed 32-bit value with 0x00010000, so only one version is
        // accepted.
        version = reader.readInt();
        if (version != 0x00010000)
            throw new InvalidOperationException(StringUtil.format("Version of 'hhea' table is incorrect: {0}, expected {1} for v1.0", version, 0x00010000));

        ascender = reader.readShort();
        descender = reader.readShort();
        lineGap = reader.readShort();
        // advanceWidthMax is read unsigned, unlike the signed bearing and extent fields around it.
        advanceWidthMax = reader.readUShort();
        minLeftSideBearing = reader.readShort();
        minRightSideBearing = reader.readShort();
        xMaxExtent = reader.readShort();
        caretSlopeRise = reader.readShort();
        caretSlopeRun = reader.readShort();
        caretOffset = reader.readShort();
        // Skips four 2-byte fields at offsets 24 to 31 without storing them, so metricDataFormat
        // is read at offset 32.
        for (int i = 0; i < 4; i++)
            reader.readShort();
        metricDataFormat = reader.readShort();
        numberOfHMetrics = reader.readUShort();

        // Reading ends at offset 36 after numberOfHMetrics, so a longer array is rejected here; a
        // shorter one fails earlier on an out-of-range array index.
        if (data.length != reader.getPosition())
            throw new InvalidOperationException("Incorrect length of 'hhea' table");
    }
}
