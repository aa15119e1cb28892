/*
 * Holds a point record with long X and Y coordinates on top of FlagPropertyBase. Unlike several
 * sibling records, its equality and hashing start from the base class's own isEqualTo and hashCode
 * and then add the coordinates.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class PointRecord extends FlagPropertyBase {
    public PointRecord() {
        setType((short)0x401D);
    }

    public PointRecord(RecordHeader header) {
        super(header);
    }

    private long x;

    public final long getX() {
        return x;
    }

    public final void setX(long x) {
        this.x = x;
    }

    private long y;

    public final long getY() {
        return y;
    }

    public final void setY(long y) {
        this.y = y;
    }

    protected final boolean isEqualTo(PointRecord other) {
        return super.isEqualTo(other) && getX() == other.getX() && getY() == other.getY();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((PointRecord)obj);
    }

    @Override
    public int hashCode() {
        // Each long coordinate is cast to int, keeping only its low 32 bits, then folded into the
        // base hash by multiplying by 397 and xoring.
        return (super.hashCode() * 397 ^ (int)getX()) * 397 ^ (int)getY();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, X: {1}, Y: {2}", super.toString(), getX(), getY());
    }

    @Override
    public int getPayloadSize() {
        // Fixed at 8 bytes whatever the coordinate values.
        return 8;
    }
}
