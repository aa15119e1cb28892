/*
 * Holds a 32-byte body of six unsigned 32-bit colour values, an int count and an int option word,
 * read and written in the same order. Accessors cover some of the colours, the count and four
 * option bits.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class SlideStateRecord extends BaseRecord2 {
    private long fillColor;
    private long lineColor;
    private long shadowColor;
    private long textColor;
    private long backColor;
    private long foreColor;
    private int count;
    private int options;

    public SlideStateRecord() {
        getHeader().setRecordType(61735);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        fillColor = reader.readUInt32();
        lineColor = reader.readUInt32();
        shadowColor = reader.readUInt32();
        textColor = reader.readUInt32();
        backColor = reader.readUInt32();
        foreColor = reader.readUInt32();
        count = reader.readInt32();
        options = reader.readInt32();
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        // Each long is masked to its low 32 bits, so a value set above 4294967295 does not survive
        // a write and read.
        writer.writeUInt32(fillColor & 0xFFFFFFFFl);
        writer.writeUInt32(lineColor & 0xFFFFFFFFl);
        writer.writeUInt32(shadowColor & 0xFFFFFFFFl);
        writer.writeUInt32(textColor & 0xFFFFFFFFl);
        writer.writeUInt32(backColor & 0xFFFFFFFFl);
        writer.writeUInt32(foreColor & 0xFFFFFFFFl);
        writer.writeInt32(count);
        writer.writeInt32(options);
    }

    @Override
    public int getBodySize() {
        // Six 4-byte colours plus two 4-byte ints.
        return 32;
    }

    public final long getLineColor() {
        return lineColor;
    }

    public final void setLineColor(long value) {
        lineColor = value;
    }

    /**
     * Narrows the stored unsigned value to int, so a stored 4294967295 is returned as -1.
     * setShadowColor masks it back, turning -1 into 4294967295, so the pair round-trips.
     */
    public final int getShadowColor() {
        return (int) shadowColor;
    }

    public final void setShadowColor(int value) {
        shadowColor = value & 0xFFFFFFFFl;
    }

    public final long getTextColor() {
        return textColor;
    }

    public final void setTextColor(long value) {
        textColor = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    /**
     * OptionN maps to bit N-1: isOption1 tests mask 1, isOption2 mask 2, isOption4 mask 8 and
     * isOption5 mask 16. Each setter changes only its own bit, so bits read from the body that no
     * accessor names, such as bit 2, are written back unchanged.
     */
    public final boolean isOption1() {
        return (options & (1 << 0)) == (1 << 0);
    }

    public final void setOption1(boolean value) {
        if (value) {
            options |= (1 << 0);
        } else {
            options &= ~(1 << 0);
        }
    }

    public final boolean isOption2() {
        return (options & (1 << 1)) == (1 << 1);
    }

    public final void setOption2(boolean value) {
        if (value) {
            options |= (1 << 1);
        } else {
            options &= ~(1 << 1);
        }
    }

    public final boolean isOption4() {
        return (options & (1 << 3)) == (1 << 3);
    }

    public final void setOption4(boolean value) {
        if (value) {
            options |= (1 << 3);
        } else {
            options &= ~(1 << 3);
        }
    }

    public final boolean isOption5() {
        return (options & (1 << 4)) == (1 << 4);
    }

    public final void setOption5(boolean value) {
        if (value) {
            options |= (1 << 4);
        } else {
            options &= ~(1 << 4);
        }
    }
}
