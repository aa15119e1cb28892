/*
 * Holds an index and a RectangleF2 offset for a flagged record, and tests attribute bits 15 and
 * 14.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;

public class ValueRecord extends FlaggedRecord {
    private int index;
    /**
     * Stays one instance for the record's life: getOffset returns it directly, and copyOffsetTo
     * passes it to value.copyTo instead of replacing it.
     */
    private RectangleF2 offset = new RectangleF2();

    public ValueRecord (StyleRecord owner) {
        super(owner);
    }

    public final boolean hasFlag15() {
        return hasFlagBit(15);
    }

    public final boolean hasFlag14() {
        return hasFlagBit(14);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex (int value) {
        index = value;
    }

    public final RectangleF2 getOffset() {
        return offset;
    }

    public final void copyOffsetTo(RectangleF2 value) {
        value.copyTo(offset);
    }

}
