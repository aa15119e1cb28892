/*
 * Holds an index, a count, a depth, a RectangleF2 range and an ArrayHolder label, and tests
 * attribute bits 14, 13 and 11. Unlike the other rectangle-holding records here, range goes
 * through copy() on both read and write instead of being handed out or stored directly.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.buffering.RectangleF2;
import com.aspose.slides.ms.System.ArrayHolder;

public class MixedRecord extends FlaggedRecord {
    private int index;
    private int count;
    /**
     * Starts as a new rectangle so getRange has something to copy before setRange is called.
     */
    private RectangleF2 range = new RectangleF2();
    private int depth;
    private ArrayHolder label;

    public MixedRecord (StyleRecord owner) {
        super(owner);
    }

    public final boolean hasFlag14() {
        return hasFlagBit(14);
    }

    public final boolean hasFlag13() {
        return hasFlagBit(13);
    }

    public final boolean hasFlag11() {
        return hasFlagBit(11);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final RectangleF2 getRange() {
        // Callers get the result of copy(), not the stored field.
        return range.copy();
    }

    public final void setRange (RectangleF2 value) {
        range = value.copy();
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }

    public final ArrayHolder getLabel() {
        return label;
    }

    public final void setLabel (ArrayHolder value) {
        label = value;
    }
}
