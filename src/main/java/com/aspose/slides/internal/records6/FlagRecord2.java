/*
 * Holds an index, a float weight, a length and an ArrayHolder tag, plus tests of attribute bits
 * 15, 14, 13 and 11. The setters store their values without checks, and length is not compared
 * with the tag.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.ms.System.ArrayHolder;

public class FlagRecord2 extends FlaggedRecord {
    private int index;
    private float weight;
    private int length;
    private ArrayHolder tag;

    public FlagRecord2 (StyleRecord owner) {
        super(owner);
    }

    public final boolean hasFlag15() {
        // Bit 15 is mask 0x8000, the top bit of the 16-bit attributes value.
        return hasFlagBit(15);
    }

    public final boolean hasFlag14() {
        return hasFlagBit(14);
    }

    public final boolean hasFlag13() {
        return hasFlagBit(13);
    }

    public final boolean hasFlag11() {
        // Bit 11 is mask 0x0800; bit 12 has no test in this record.
        return hasFlagBit(11);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float value) {
        weight = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength (int value) {
        length = value;
    }

    public final ArrayHolder getTag() {
        return tag;
    }

    public final void setTag(ArrayHolder value) {
        tag = value;
    }
}
