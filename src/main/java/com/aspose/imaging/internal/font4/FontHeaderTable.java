/*
 * Holds the fields of a font header table, read in a fixed order from a BinaryStreamReader and
 * written back in the same order by writeData. The constructor throws NotSupportedException before
 * reading any other field unless the low 32 bits of the leading 64-bit version value equal
 * 0x10000. Most fields round-trip as 16-bit values, but the two int fields are masked to their low
 * 16 bits on output. The read and write sequences must stay in step whenever a field is added or
 * moved.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;

public class FontHeaderTable extends FontTable {
    // fixed point 16:16
    public long version;

    public short fontRevisionHigh;
    public short fontRevisionLow;

    public short checksumAdjustmentHigh;
    /**
     * Stored as an int but written as 16 bits, so 0x12345 goes out as 0x2345.
     */
    public int checksumAdjustment;

    public short flags;
    public short unitsPerEm;

    public short createdHigh;
    public short createdLow;

    public short modifiedHigh;
    public short modifiedLow;

    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;

    public short macStyle;
    public int lowestRecPpem;

    public FontHeaderTable(BinaryStreamReader reader) {
        this.version = reader.readInt64();

        // Only the low 32 bits are compared, so the upper half of the 64-bit read is not checked
        // here.
        if ((this.version & 0xffffffffL) != 0x10000L) {
            throw new NotSupportedException("Unsupported font head version.");
        }

        this.fontRevisionHigh = reader.readInt16();
        this.fontRevisionLow = reader.readInt16();
        this.checksumAdjustmentHigh = reader.readInt16();
        this.checksumAdjustment = reader.readInt32Raw();
        this.flags = reader.readInt16();
        this.unitsPerEm = reader.readInt16();
        this.createdHigh = reader.readInt16();
        this.createdLow = reader.readInt16();
        this.modifiedHigh = reader.readInt16();
        this.modifiedLow = reader.readInt16();
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        this.macStyle = reader.readInt16();
        this.lowestRecPpem = reader.readInt32Raw();
    }

    @Override
    public void writeData(BinaryStreamWriter writer) {
        writer.writeInt64(this.version);

        writer.writeInt16(this.fontRevisionHigh);
        writer.writeInt16(this.fontRevisionLow);
        writer.writeInt16(this.checksumAdjustmentHigh);
        writer.writeInt16(this.checksumAdjustment & 0xffff);
        writer.writeInt16(this.flags);
        writer.writeInt16(this.unitsPerEm);
        writer.writeInt16(this.createdHigh);
        writer.writeInt16(this.createdLow);
        writer.writeInt16(this.modifiedHigh);
        writer.writeInt16(this.modifiedLow);
        writer.writeInt16(this.xMin);
        writer.writeInt16(this.yMin);
        writer.writeInt16(this.xMax);
        writer.writeInt16(this.yMax);
        writer.writeInt16(this.macStyle);
        writer.writeInt16(this.lowestRecPpem & 0xffff);
    }
}
