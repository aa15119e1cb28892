/*
 * Reads a TrueType/OpenType head table field by field, in table order, from a BinaryReader. It
 * rejects data whose version is not 1.0 or whose magic number differs, and exposes the macStyle
 * style bits through getStyleFlags.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.exceptions.NotSupportedException;

public class FontHeadTable
{
    public long version;
    public long fontRevision;
    public long checksumAdjustment;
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

    public FontHeadTable(final com.aspose.slides.internal.bytes2.BinaryReader reader)
    {
        this.version = reader.readLong();
        // Only the low 32 bits are compared, so 0x00010000 (version 1.0 in 16.16 fixed point) is
        // the one accepted value.
        if ((this.version & 0xffffffffL) != 0x00010000L)
            throw new NotSupportedException(
                    "Unsupported font head version.");
        this.fontRevision = reader.readLong();
        this.checksumAdjustment = reader.readLong();
        this.magicNumber = reader.readLong();
        if ((this.magicNumber & 0xffffffffL) != 0x5f0f3cf5L)
            throw new NotSupportedException(
                    "Unsupported font head magic number.");
        this.flags = reader.readUnsignedShort();
        this.unitsPerEm = reader.readUnsignedShort();
        // These four reads skip the span between unitsPerEm and xMin, which in the head layout
        // holds the created and modified timestamps. Dropping them would shift every later field.
        reader.readInt();
        reader.readInt();
        reader.readInt();
        reader.readInt();
        this.xMin = reader.readShort();
        this.yMin = reader.readShort();
        this.xMax = reader.readShort();
        this.yMax = reader.readShort();
        this.macStyle = reader.readUnsignedShort();
        this.lowestRecPPEM = reader.readUnsignedShort();
        this.fontDirectionHint = reader.readShort();
        this.indexToLocFormat = reader.readShort();
        this.glyphDataFormat = reader.readShort();
    }

    // Keeps only the lowest three macStyle bits.
    public final int getStyleFlags()
    {
        // In the head table, bit 0 means bold, bit 1 italic and bit 2 underline; a macStyle of
        // 0x0023 yields 3.
        return 0
                | (((this.macStyle & 0xffff & 0x0001) != 0) ? 1
                        : 0)
                | (((this.macStyle & 0xffff & 0x0002) != 0) ? 2
                        : 0)
                | (((this.macStyle & 0xffff & 0x0004) != 0)
                        ? 4
                        : 0);
    }
}
