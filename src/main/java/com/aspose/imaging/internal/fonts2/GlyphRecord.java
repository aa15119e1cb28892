package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Represents a glyph metric record.
 * 
 */
public class GlyphRecord extends CloneableBase {
    private int advanceWidth;
    private short leftSideBearing;

    public GlyphRecord() {
        super();
    }

    /**
     * Gets the advance width.
     *
     */
    public int getAdvanceWidth() {
        // The advance width is unsigned 16-bit, so the mask keeps it in 0..65535.
        return advanceWidth & 0xFFFF;
    }

    /**
     * Sets the advance width.
     *
     * @param value The value.
     */
    public void setAdvanceWidth(int value) {
        advanceWidth = value & 0xFFFF;
    }

    /**
     * Gets the left side bearing.
     *
     */
    public short getLeftSideBearing() {
        return leftSideBearing;
    }

    /**
     * Sets the left side bearing.
     *
     * @param value The value.
     */
    public void setLeftSideBearing(short value) {
        leftSideBearing = value;
    }

    /**
     * Initializes a new instance of the {@link GlyphRecord} class.
     *
     * @param advanceWidth     Width of the advance.
     * @param leftSideBearing  The left side bearing.
     */
    GlyphRecord(int advanceWidth, short leftSideBearing) {
        // Unlike setAdvanceWidth, this constructor stores the value without masking.
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    GlyphRecord(BinaryReader reader) {
        advanceWidth = reader.readUInt32();
        leftSideBearing = reader.readInt16();
    }

    void writeTo(BinaryWriter writer) {
        // Writes one hmtx record: a 16-bit advance width, then a 16-bit left side bearing.
        writer.writeInt16(advanceWidth);
        writer.writeInt16(leftSideBearing);
    }

    public void copyTo(GlyphRecord record) {
        record.advanceWidth = advanceWidth;
        record.leftSideBearing = leftSideBearing;
    }

    /**
     * Returns a separate record, so callers can change it without altering the shared hMetrics
     * entry.
     */
    public GlyphRecord duplicate() {
        GlyphRecord scope = new GlyphRecord();
        copyTo(scope);
        return scope;
    }

    private boolean isSameAs(GlyphRecord glyphRecord) {
        return glyphRecord.advanceWidth == advanceWidth &&
                glyphRecord.leftSideBearing == leftSideBearing;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GlyphRecord)) {
            return false;
        }
        return isSameAs((GlyphRecord) obj);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal records hash alike.
        return advanceWidth ^ leftSideBearing;
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((GlyphRecord) target);
    }
}
