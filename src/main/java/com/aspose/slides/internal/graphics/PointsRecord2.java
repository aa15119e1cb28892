/*
 * Holds a brush-tagged array of PathRecordBase entries together with a separately stored count,
 * with type 0x400c when built fresh. setCount rejects counts whose low 32 bits are below 3. Flags
 * 13 and 14 are exposed for reading. The payload is 8 bytes plus whatever size each entry reports,
 * and equality and hashing use only the brush id, the count and the entries.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.metafile.PathRecordBase;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class PointsRecord2 extends BrushRecord {
    private long count;
    private PathRecordBase[] points;

    public PointsRecord2() {
        setType((short) 0x400c);
    }

    public PointsRecord2(RecordHeader header) {
        super(header);
    }

    public final boolean isFlag14Set() {
        return isFlagSet(14);
    }

    public final boolean isFlag13Set() {
        return isFlagSet(13);
    }

    public final long getCount() {
        return count;
    }

    public final void setCount(long value) {
        // the count is compared as an unsigned 32-bit value
        if ((value & 0xffffffffL) < 3L) {
            // Only the low 32 bits are tested, so 2 throws and so does 0x100000002L, while -1
            // (0xffffffff after masking) passes and is stored as -1.
            throw new ArgumentOutOfRangeException("value");
        }
        count = value;
    }

    public final PathRecordBase[] getPoints() {
        return points;
    }

    public final void setPoints(PathRecordBase[] value) {
        points = value;
    }

    protected final boolean isEqualTo(PointsRecord2 other) {
        // Header fields such as flags and size take no part here; only the brush id, count and
        // entries are compared.
        return getBrushId() == other.getBrushId() && count == other.count && DrawingHelper.equalsObjects(points, other.points);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((PointsRecord2) obj);
    }

    @Override
    public int hashCode() {
        // (int) count keeps only the low 32 bits of the count, and a null array contributes 0.
        return ((getBrushId() * 397) ^ (int) count) * 397 ^ (points != null ? ArrayHolder.wrap(points).hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, Count: {1}, PointData: {2}", super.toString(), count, points);
    }

    @Override
    public int getPayloadSize() {
        // 8 fixed bytes precede the entries; with a null array the payload stays 8, which
        // getTotalLength turns into 20.
        int size = 8;
        if (getPoints() != null) {
            for (PathRecordBase point : getPoints()) {
                // Each entry reports its own size; if three entries each report 8, the payload is
                // 32 and the total length 44.
                size += point.getSize();
            }
        }
        return size;
    }
}
