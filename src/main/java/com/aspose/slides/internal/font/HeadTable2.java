/*
 * Represents a font header table whose fields are read from source bytes in writeRaw or seeded
 * with defaults by the fresh constructor. The fields are exposed through accessors and written
 * back in serialize. The read order in writeRaw and the write order in serialize match field for
 * field, so both must change together. serialize rebuilds the bytes only for a fresh table at
 * version 1.0 and otherwise hands off to the base class.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.ms.System.DoubleHolder;

public class HeadTable2 extends TableWriter3 {
    public HeadTable2(FontTables tables, TrueTypeFont source) {
        super(tables, source);
        // Defaults for a fresh table: an em of 2048 units, a bounding box from 0 to 2048 on both
        // axes narrowed to short, default date values, and an indexToLocFormat of 1.
        version = 1.0f;
        flags = 0;
        fontRevision = 0;
        checkSumAdjustment = 0;
        // The fixed magic value the header format requires.
        magicNumber = 0x5f0f3cf5;
        unitsPerEm = 2048;
        // copyTo fills the holders created at field initialisation, so created and modified are
        // filled in place rather than replaced.
        DoubleHolder.getDefault( ).copyTo(created);
        DoubleHolder.getDefault( ).copyTo(modified);
        xMin = 0;
        yMin = 0;
        xMax = (short) unitsPerEm;
        yMax = (short) unitsPerEm;
        macStyle = 0;
        lowestRecPpem = 6;
        fontDirectionHint = 0;
        indexToLocFormat = 1;
        glyphDataFormat = 0;
    }
    public HeadTable2(GlyphLoader source, long offset, long length, long checkSum) {
        super(source, offset, length, checkSum);
    }
    private float version;
    private int flags;
    private float fontRevision;
    private long checkSumAdjustment;
    private long magicNumber;
    private long unitsPerEm;
    private DoubleHolder created = new DoubleHolder( );
    private DoubleHolder modified = new DoubleHolder( );
    private short xMin;
    private short yMin;
    private short xMax;
    private short yMax;
    private int macStyle;
    private int lowestRecPpem;
    private short fontDirectionHint;
    private short indexToLocFormat;
    private short glyphDataFormat;
    public final int getFlags() {
        return flags;
    }
    public final void setFlags(int value) {
        flags = value;
    }
    public final long getUnitsPerEm() {
        return unitsPerEm;
    }
    public final short getXMin() {
        return xMin;
    }
    public final void setXMin(short value) {
        xMin = value;
    }
    public final short getYMin() {
        return yMin;
    }
    public final void setYMin(short value) {
        yMin = value;
    }
    public final short getXMax() {
        return xMax;
    }
    public final void setXMax(short value) {
        xMax = value;
    }
    public final short getYMax() {
        return yMax;
    }
    public final void setYMax(short value) {
        yMax = value;
    }
    public final int getMacStyle() {
        return macStyle;
    }
    public final void setMacStyle(int value) {
        macStyle = value;
    }
    public final short getFontDirectionHint() {
        return fontDirectionHint;
    }
    public final void setFontDirectionHint(short value) {
        fontDirectionHint = value;
    }
    public final short getIndexToLocFormat() {
        return indexToLocFormat;
    }
    public final void setIndexToLocFormat(short value) {
        indexToLocFormat = value;
    }
    @Override public void writeRaw(FontDataReader reader) {
        // The reader is positioned at the offset held by getLength(), then the header fields are
        // read in table order.
        reader.seek(getLength( ) & 0xffffffffL);
        version = reader.readFixed( );
        fontRevision = reader.readFixed( );
        checkSumAdjustment = reader.readUnsignedInt( );
        magicNumber = reader.readUnsignedInt( );
        // Unsigned 16-bit fields are masked to 0..65535 before widening.
        flags = ((int)(reader.readUnsignedShort( ) & 0xffff));
        unitsPerEm = ((long)(reader.readUnsignedShort( ) & 0xffff));
        // Each date is read into the existing holder via copyTo.
        reader.readDate(true).copyTo(created);
        reader.readDate(true).copyTo(modified);
        xMin = reader.readShortValue( );
        yMin = reader.readShortValue( );
        xMax = reader.readShortValue( );
        yMax = reader.readShortValue( );
        macStyle = ((int)(reader.readUnsignedShort( ) & 0xffff));
        lowestRecPpem = reader.readUnsignedShort( );
        fontDirectionHint = reader.readShort( );
        indexToLocFormat = reader.readShort( );
        glyphDataFormat = reader.readShort( );
        // The base writeRaw runs only after every field has been read.
        super.writeRaw(reader);
    }
    /**
     * Public, and reset to 8 at the start of every serialize call.
     */
    public long dataSize;

    @Override public void serialize(byte[][] firstDirectory, long[] firstDataOffset, long[] firstTableOffset) {
        dataSize = 8;
        // Both conditions must hold: a fresh table whose version is not exactly 1.0f also falls
        // through to the base serialize.
        if (isFresh( ) && version == 1.0f) {
            MemoryStream2 stream = new MemoryStream2( );
            try {
                TableWriter2 builder = new TableWriter2(stream, true);
                try {
                    builder.writeFixed(version);
                    builder.writeFixed(fontRevision);
                    builder.writeUInt32(checkSumAdjustment);
                    builder.writeUInt32(magicNumber);
                    builder.writeUInt16(flags & 0xffff);
                    // unitsPerEm is a long but is written as 16 bits, so values above 65535 wrap;
                    // 2048 is written unchanged.
                    builder.writeUInt16((int)(unitsPerEm & 0xffff));
                    // Dates go out as the holders' raw bytes from toBytes.
                    builder.writeBytes(created.toBytes( ));
                    builder.writeBytes(modified.toBytes( ));
                    builder.writeShort(xMin);
                    builder.writeShort(yMin);
                    builder.writeShort(xMax);
                    builder.writeShort(yMax);
                    builder.writeUInt16(macStyle & 0xffff);
                    builder.writeUInt16(lowestRecPpem);
                    builder.writeInt16(fontDirectionHint);
                    builder.writeInt16(indexToLocFormat);
                    builder.writeInt16(glyphDataFormat);
                    // finish receives the filled stream together with the directory arrays passed
                    // in.
                    finish(builder, stream, firstDirectory, firstDataOffset, firstTableOffset);
                } finally {
                    builder.dispose( );
                }
            } finally {
                stream.dispose( );
            }
        } else {
            super.serialize(firstDirectory, firstDataOffset, firstTableOffset);
        }
    }
}
