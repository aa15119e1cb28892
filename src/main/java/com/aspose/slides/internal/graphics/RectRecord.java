/*
 * Wraps a single RectangleF3 in a record, with type 0x400f when built fresh. Equality and hashing
 * consider only the rectangle. The payload size is whatever the rectangle reports, so the
 * rectangle must be set before sizing.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF3;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class RectRecord extends BaseRecord {
    private RectangleF3 rect;

    public RectRecord() {
        setType((short) 0x400f);
    }

    public RectRecord(RecordHeader header) {
        super(header);
    }

    public final byte getLowFlags() {
        // Returns bits 0–7 of the flag word, the same as getFlagsLowByte.
        return getFlagsByte();
    }

    public final boolean isFlag14Set() {
        return isFlagSet(14);
    }

    public final RectangleF3 getRect() {
        return rect;
    }

    public final void setRect(RectangleF3 value) {
        rect = value;
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, RectData: [{1}]", super.toString(), rect);
    }

    protected final boolean isEqualTo(RectRecord other) {
        // Header fields are not compared; two records with equal rectangles are equal whatever
        // their flags.
        return ObjectExt.equals(rect, other.rect);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((RectRecord) obj);
    }

    @Override
    public int hashCode() {
        return rect != null ? rect.hashCode() : 0;
    }

    @Override
    public int getPayloadSize() {
        // The size comes from the rectangle, and getTotalLength rounds it up to a multiple of 4,
        // e.g. 10 becomes 12 for a total of 24.
        return rect.getSize();
    }
}
