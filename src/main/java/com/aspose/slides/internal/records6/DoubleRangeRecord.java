/*
 * Stores a position, a scale and two RectangleF2 bounds for a flagged record, and reports whether
 * attribute bit 14 is set.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;

public class DoubleRangeRecord extends FlaggedRecord {
    private int position;
    /**
     * Both bounds are created here and keep the same instances for the record's life; the copy
     * methods pass them to the argument's copyTo instead of replacing them.
     */
    private RectangleF2 minValue = new RectangleF2();
    private RectangleF2 maxValue = new RectangleF2();
    private int scale;

    public DoubleRangeRecord (StyleRecord owner) {
        super(owner);
    }

    public final boolean hasFlag14() {
        // Bit 14 is mask 1 << 14, which is 0x4000.
        return hasFlagBit(14);
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition (int value) {
        position = value;
    }

    public final RectangleF2 getMinValue() {
        return minValue;
    }

    /**
     * Hands this record's own minValue to value.copyTo, so the object returned by getMinValue
     * stays the same instance.
     */
    public final void copyMinValueTo(RectangleF2 value) {
        value.copyTo(minValue);
    }

    public final RectangleF2 getMaxValue() {
        return maxValue;
    }

    public final void copyMaxValueTo(RectangleF2 value) {
        value.copyTo(maxValue);
    }

    public final int getScale() {
        return scale;
    }

    public final void setScale(int value) {
        scale = value;
    }
}
