/*
 * Holds a viewport record's origin x and y and its width and height as longs on top of
 * AbstractRecord; equality and hashing extend AbstractRecord's with all four.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Viewport Records
 */
public class ViewportRecord extends AbstractRecord {
    public ViewportRecord(RecordContext copy) {
        super(copy);
    }


    private long x;

    public final long getX() {
        return x;
    }

    public final void setX(long value) {
        x = value;
    }


    private long y;

    public final long getY() {
        return y;
    }

    public final void setY(long value) {
        y = value;
    }


    private long width;

    public final long getWidth() {
        return width;
    }

    public final void setWidth(long value) {
        width = value;
    }


    private long height;

    public final long getHeight() {
        return height;
    }

    public final void setHeight(long value) {
        height = value;
    }


    /**
     * Chains to equalsAbstractRecord, then compares the four values as full longs with ==.
     */
    protected final boolean equalsViewport(ViewportRecord other) {
        return super.equalsAbstractRecord(other)
                && x == other.x
                && y == other.y
                && width == other.width
                && height == other.height;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // The runtime types must match exactly, so a subclass instance never equals a
        // ViewportRecord.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsViewport((ViewportRecord) obj);
    }

    @Override
    public int hashCode() {
        // Each long is cast to int before mixing, e.g. with super hash h, x=1 and y=0, the first
        // two steps give ((h*397)^1)*397; values differing only above bit 31 hash alike.
        int result = super.hashCode();
        result = (result * 397) ^ ((int) x);
        result = (result * 397) ^ ((int) y);
        result = (result * 397) ^ ((int) width);
        result = (result * 397) ^ ((int) height);
        return result;
    }
}
