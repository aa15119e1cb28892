/*
 * Holds a brush-tagged array of RectangleF3 together with a separately stored count, with type
 * 0x400a when built fresh. setCount accepts any value and does not look at the array. Flag 14 is
 * exposed for reading. The payload is 8 bytes plus each rectangle's own size, and equality and
 * hashing use only the brush id, the count and the rectangles.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF3;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class RectsRecord extends BrushRecord {
    private long count;
    private RectangleF3[] rects;

    public RectsRecord() {
        setType((short) 0x400a);
    }

    public RectsRecord(RecordHeader header) {
        super(header);
    }

    public final boolean isFlag14Set() {
        return isFlagSet(14);
    }

    public final long getCount() {
        return count;
    }

    public final void setCount(long value) {
        count = value;
    }

    public final RectangleF3[] getRects() {
        return rects;
    }

    public final void setRects(RectangleF3[] value) {
        rects = value;
    }

    protected final boolean isEqualTo(RectsRecord other) {
        // Header fields such as flags and size take no part in the comparison.
        return getBrushId() == other.getBrushId()
                && count == other.count && DrawingHelper.equalsObjects(rects, other.rects);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((RectsRecord) obj);
    }

    @Override
    public int hashCode() {
        // (int) count keeps only the low 32 bits, and a null array contributes 0 to the hash.
        return ((getBrushId() * 397) ^ (int) count) * 397
                ^ (rects != null ? ArrayHolder.wrap(rects).hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, Count: {1}, RectData: {2}", super.toString(), count, rects);
    }

    @Override
    public int getPayloadSize() {
        // 8 fixed bytes come first; a null array leaves the payload at 8, which getTotalLength
        // turns into 20.
        int size = 8;
        if (getRects() != null) {
            for (RectangleF3 rect : getRects()) {
                // If two rectangles each report 16, the payload is 40 and the total length 52.
                size += rect.getSize();
            }
        }
        return size;
    }
}
