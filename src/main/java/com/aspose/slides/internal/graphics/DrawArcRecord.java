/*
 * Holds one arc-drawing record made of a start angle, a sweep angle and a bounding rectangle.
 * BrushRecord supplies the brush id and the header flags. The no-argument constructor stamps the
 * record type, and the header constructor takes it from an existing header. Equality, hashing and
 * payload size all use the same three fields, and equality and hashing also use the brush id.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF3;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawArcRecord extends BrushRecord {
    private float startAngle;
    private float sweepAngle;

    public DrawArcRecord() {
        setType((short) 0x4010);
    }

    public DrawArcRecord(RecordHeader header) {
        super(header);
    }

    /**
     * Reads flag bit 14 of the header; it has no field of its own, so isEqualTo and hashCode
     * ignore it.
     */
    public final boolean isRelative() {
        return isFlagSet(14);
    }

    public final float getStartAngle() {
        return startAngle;
    }

    /**
     * For example, -90 is stored as 270, and -400 becomes -40, which is still negative. 360 and
     * larger values are kept unchanged.
     */
    public final void setStartAngle(float startAngle) {
        // Negative angles are shifted by one full turn.
        this.startAngle = startAngle < (float) 0 ? 360 + startAngle : startAngle;
    }

    public final float getSweepAngle() {
        return sweepAngle;
    }

    public final void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    private RectangleF3 rectData;

    public final RectangleF3 getRectData() {
        return rectData;
    }

    public final void setRectData(RectangleF3 rectData) {
        this.rectData = rectData;
    }

    protected final boolean isEqualTo(DrawArcRecord other) {
        return getBrushId() == other.getBrushId() && SingleHelper.equals(startAngle, other.startAngle) && SingleHelper.equals(sweepAngle, other.sweepAngle)
                && ObjectHelper.isEqual(rectData, other.rectData);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        // Runtime types must match exactly, so a subclass instance never equals a DrawArcRecord
        // even when its fields match.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((DrawArcRecord)obj);
    }

    @Override
    public int hashCode() {
        return ((getBrushId() * 397 ^ SingleHelper.hashCode2(startAngle)) * 397 ^ SingleHelper.hashCode2(sweepAngle)) * 397 ^ (rectData != null ? rectData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, StartAngle: {1}, SweepAngle: {2}, RectData: {3}", super.toString(), startAngle, sweepAngle, rectData);
    }

    @Override
    public int getPayloadSize() {
        // Twelve fixed bytes plus whatever the rectangle reports, so rectData has to be set first.
        // A rectangle of 16 bytes gives 28.
        return 12 + rectData.getDataSize();
    }
}
