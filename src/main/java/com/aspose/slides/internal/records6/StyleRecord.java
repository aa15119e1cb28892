/*
 * Base record node that keeps an owner fixed at construction, a 16-bit flags value, a 16-bit
 * attributes word, and two ints, extent and offset. The copy constructor takes all five from
 * another record. Helpers read the low and high bytes of attributes and test single bits in it,
 * and getStoredFlags returns flags widened to an int.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.documents.RecordOwner;
import com.aspose.slides.internal.nodes.NodeBase;

public class StyleRecord extends NodeBase {

    private final RecordOwner owner;
    private short flags;

    private short attributes;
    private int extent;
    private int offset;

    public StyleRecord(RecordOwner owner) {
        this.owner = owner;
    }

    /**
     * The new record shares the source's owner object; attributes, extent and offset are read
     * through their getters, which subclasses may override.
     */
    public StyleRecord (StyleRecord source) {
        this(source.getOwner());
        setFlags(source.getFlags());

        attributes = source.getAttributes();
        extent = source.getExtent();
        offset = source.getOffset();
    }

    public final RecordOwner getOwner() {
        return this.owner;
    }

    public final short getFlags() {
        return this.flags;
    }

    public final void setFlags(short value) {
        flags = value;
    }

    public short getAttributes() {
        return attributes;
    }

    public void setAttributes(short value) {
        attributes = value;
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int value) {
        extent = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    final byte getLowByte() {
        // Keeps bits 0 to 7; e.g. attributes 0x1234 gives 0x34.
        return (byte)(attributes & 255);
    }

    final byte getHighByte() {
        // Keeps bits 8 to 15 and shifts them down; e.g. 0x1234 gives 0x12, and 0xAB00 gives 0xAB,
        // which the byte cast turns into -85.
        return (byte)((attributes & 65280) >> 8);
    }

    /**
     * Builds a one-bit mask and checks that it is fully present; e.g. number 14 gives mask 0x4000,
     * which attributes 0x4001 passes. For bit 15 the short widens with sign extension, so a
     * negative attributes value still matches mask 0x8000.
     */
    final boolean hasFlagBit(int number) {
        int requiredValue = 1 << number;
        boolean result = false;

        if((attributes & requiredValue) == requiredValue) {
            result = true;
        }

        return result;
    }

    /**
     * Returns the same value as getLowByte, but is public.
     */
    public final byte getAttributeLowByte () {
        return (byte)(attributes & 255);
    }
    @Override
    public int getStoredFlags() {
        return getFlags();
    }
}
