/*
 * Gathers small drawing-state values (mode, style, alignment, cap, width, height, count, join and
 * fill) plus a Matrix2 format and a Brush2 on top of a flagged record. It is only built from an
 * existing header, so it sets no type code of its own. Flag 0 is exposed for reading. Equality
 * compares every field after the base comparison, and the hash folds in the same fields in the
 * same order, so a field added to one should be added to the other.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.Brush2;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.ms.System.IntExt;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.ShortExt;

public class StateRecord extends FlaggedRecord {
    private byte mode;
    private byte style;
    private byte alignment;
    private byte cap;
    private short width;
    private short height;
    private int count;
    private byte join;
    private byte fill;
    private Matrix2 format;
    private Brush2 brush;

    public StateRecord(RecordHeader header) {
        // Copies the header only; byte and numeric fields start at 0 and the format and brush at
        // null until set.
        super(header);
    }

    public final boolean isFlag0Set() {
        // Bit 0 is mask 0x0001; odd flag values make this true.
        return isFlagSet(0);
    }

    public final byte getMode() {
        return mode;
    }

    public final void setMode(byte value) {
        mode = value;
    }

    public final byte getStyle() {
        return style;
    }

    public final void setStyle(byte value) {
        style = value;
    }

    public final byte getAlignment() {
        return alignment;
    }

    public final void setAlignment(byte value) {
        alignment = value;
    }

    public final byte getCap() {
        return cap;
    }

    public final void setCap(byte value) {
        cap = value;
    }

    public final short getWidth() {
        return width;
    }

    public final void setWidth(short value) {
        width = value;
    }

    public final short getHeight() {
        return height;
    }

    public final void setHeight(short value) {
        height = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final byte getJoin() {
        return join;
    }

    public final void setJoin(byte value) {
        join = value;
    }

    public final byte getFill() {
        return fill;
    }

    public final void setFill(byte value) {
        fill = value;
    }

    public final Matrix2 getFormat() {
        return format;
    }

    public final void setFormat(Matrix2 value) {
        format = value;
    }

    public final Brush2 getBrush() {
        return brush;
    }

    public final void setBrush(Brush2 value) {
        brush = value;
    }

    protected final boolean isEqualTo(StateRecord other) {
        // Primitive fields compare by value, while format and brush go through ObjectExt.equals,
        // which compares them by value rather than reference.
        return super.isEqualTo(other) && getMode() == other.getMode() && getStyle() == other.getStyle()
                && getAlignment() == other.getAlignment() && getCap() == other.getCap()
                && getWidth() == other.getWidth() && getHeight() == other.getHeight()
                && getCount() == other.getCount() && getJoin() == other.getJoin()
                && getFill() == other.getFill() && ObjectExt.equals(getFormat(), other.getFormat())
                && ObjectExt.equals(getBrush(), other.getBrush());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((StateRecord) obj);
    }

    @Override
    public int hashCode() {
        // Byte fields are masked with 0xFF, so (byte)0x80 contributes 128 rather than -128. Each
        // step multiplies by 397 before the XOR, and null format or brush contributes 0.
        return ((((((((((super.hashCode() * 397 ^ (getMode() & 0xFF)) * 397 ^ (getStyle() & 0xFF)) * 397
                ^ (getAlignment() & 0xFF)) * 397 ^ (getCap() & 0xFF)) * 397 ^ ShortExt.getHashCode(getWidth())) * 397
                ^ ShortExt.getHashCode(getHeight())) * 397 ^ IntExt.getHashCode(getCount())) * 397
                ^ (getJoin() & 0xFF)) * 397 ^ (getFill() & 0xFF)) * 397
                ^ (getFormat() != null ? getFormat().hashCode() : 0)) * 397
                ^ (getBrush() != null ? getBrush().hashCode() : 0);
    }
}
