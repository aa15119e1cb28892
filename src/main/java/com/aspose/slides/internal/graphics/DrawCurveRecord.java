/*
 * Holds a curve-drawing record: an offset, a segment count, a tension, a point count and an array
 * of point records. The object id and an extended flag are read from the header rather than
 * stored. Equality, hashing and payload size are built from those five fields, and isEqualTo
 * leaves the header flags out. The array passed to setPointData is stored as is, so later changes
 * to that array show through here.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.metafile.PathRecordBase;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.thumbnails.DrawingHelper;

public class DrawCurveRecord extends BaseRecord {
    private int offset;
    private int numSegments;
    private float tension;
    private int count;
    private PathRecordBase[] pointData;

    public DrawCurveRecord() {
        setType((short)0x4018);
    }

    public DrawCurveRecord(RecordHeader header) {
        super(header);
    }

    /**
     * Reads flag bit 14; getObjectId below reads a byte of the same header flags through
     * getFlagsByte.
     */
    public final boolean isExtended() {
        return isFlagSet(14);
    }

    public final byte getObjectId() {
        return getFlagsByte();
    }

    public final float getTension() {
        return tension;
    }

    public final void setTension(float tension) {
        this.tension = tension;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getNumSegments() {
        return numSegments;
    }

    public final void setNumSegments(int numSegments) {
        this.numSegments = numSegments;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final PathRecordBase[] getPointData() {
        return pointData;
    }

    public final void setPointData(PathRecordBase[] pointData) {
        this.pointData = pointData;
    }

    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        sb.append("[");

        // Every element is followed by ", ", so two records print as "[a, b, ]" with a trailing
        // separator. pointData must be non-null here.
        for (PathRecordBase pathRecord : pointData) {
            sb.append(pathRecord);
            sb.append(", ");
        }

        sb.append("]");

        return StringUtil.format("{0}, Offset: {1}, NumSegments: {2}, Tension: {3}, Count: {4}, PointData: {5}", super.toString(), offset,
                numSegments, tension, count, sb);
    }

    /**
     * Header flags and the object id are not compared, so two records that differ only there count
     * as equal.
     */
    protected final boolean isEqualTo(DrawCurveRecord other) {
        return offset == other.offset && numSegments == other.numSegments
                && SingleHelper.equals(tension, other.tension) && count == other.count
                && DrawingHelper.equalsObjects(pointData, other.pointData);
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
        return isEqualTo((DrawCurveRecord)obj);
    }

    @Override
    public int hashCode() {
        // Fields are folded by multiplying by 397 and xoring in the next one. A null point array
        // contributes 0 instead of failing.
        return ((((offset * 397 ^ numSegments) * 397 ^ SingleHelper.hashCode2(tension)) * 397 ^ count) * 397) ^ (pointData != null ? ArrayHolder.wrap(pointData).hashCode() : 0);
    }

    @Override
    public int getPayloadSize() {
        // Sixteen fixed bytes plus each point record's own data size. A null or empty array leaves
        // 16, and three 8-byte records give 40.
        int result = 16;
        if (pointData != null) {
            for (PathRecordBase pointRecord : getPointData()) {
                result += pointRecord.getDataSize();
            }
        }
        return result;
    }
}
