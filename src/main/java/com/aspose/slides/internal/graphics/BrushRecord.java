/*
 * Adds a brush identifier to a record and includes it in equality, hashing and text output
 * alongside the base record's own fields. Bit 15 of the flag word is read and written through
 * RecordHeader's bit helpers.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public abstract class BrushRecord extends BaseRecord {
    private int brushId;

    protected BrushRecord() {
    }

    protected BrushRecord(RecordHeader header) {
        super(header);
    }

    public final boolean isFlag15Set() {
        // Bit 15 is mask 0x8000, the top bit of the 16-bit flag word.
        return isFlagSet(15);
    }

    public final void setFlag15(boolean value) {
        setFlag(15, value);
    }

    public final int getBrushId() {
        return brushId;
    }

    public final void setBrushId(int value) {
        brushId = value;
    }

    protected final boolean isEqualTo(BrushRecord other) {
        return super.isEqualTo(other) && brushId == other.brushId;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        // Runtime types must match exactly, so records of two different subclasses never compare
        // equal even with the same brush id.
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((BrushRecord) obj);
    }

    @Override
    public int hashCode() {
        // Because * binds tighter than ^, this evaluates as (base * 397) ^ brushId.
        return super.hashCode() * 397 ^ brushId;
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, BrushId: {1}", super.toString(), brushId);
    }
}
