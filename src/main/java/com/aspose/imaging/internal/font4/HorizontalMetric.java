/*
 * Holds one glyph's advance width and left side bearing, read from a stream and written back as
 * two 16-bit values. It can be copied and compared by value through copy, both clone methods and
 * equals.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class HorizontalMetric extends CloneableBase {

    public int advanceWidth;
    public short leftSideBearing;

    public HorizontalMetric() {
    }

    public HorizontalMetric(int advanceWidth, short leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric(BinaryStreamReader reader) {
        // advanceWidth is held as an int, but writeTo keeps only its low 16 bits, so 65537 is
        // written as 1.
        this.advanceWidth = reader.readInt32Raw();
        this.leftSideBearing = reader.readInt16();
    }

    public final void writeTo(BinaryStreamWriter writer) {
        writer.writeInt16(this.advanceWidth & 0xffff);
        writer.writeInt16(this.leftSideBearing);
    }

    public void copyTo(HorizontalMetric target) {
        target.advanceWidth = this.advanceWidth;
        target.leftSideBearing = this.leftSideBearing;
    }

    /**
     * Returns a new instance that changes independently of this one; clone and Clone both go
     * through here.
     */
    public HorizontalMetric copy() {
        HorizontalMetric result = new HorizontalMetric();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean hasSameValues(HorizontalMetric other) {
        return other.advanceWidth == this.advanceWidth && other.leftSideBearing == this.leftSideBearing;
    }

    @Override
    public boolean equals(Object obj) {
        // null is never equal, and any HorizontalMetric, subclasses included, matches when both
        // fields agree.
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof HorizontalMetric)) {
            return false;
        }
        return this.hasSameValues((HorizontalMetric) obj);
    }

    public static boolean areEqual(HorizontalMetric x, HorizontalMetric y) {
        // x must not be null because its equals method is called; a null y gives false.
        return x.equals(y);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // target must be a HorizontalMetric, or the cast throws ClassCastException.
        this.copyTo((HorizontalMetric) target);
    }
}
