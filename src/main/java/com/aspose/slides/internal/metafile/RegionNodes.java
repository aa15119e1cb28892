/*
 * Pairs an integer tag with an optional PathData payload, giving value equality, a 397-based hash
 * and a serialized size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;

public class RegionNodes extends ComponentBase {

    public final PathData getPayload() {
        return payload;
    }

    public final void setPayload(PathData value) {
        payload = value;
    }

    private PathData payload;

    public final int getTag() {
        return tag;
    }

    public final void setTag(int value) {
        tag = value;
    }

    private int tag;

    protected final boolean contentEquals(RegionNodes other) {
        return tag == other.tag && ObjectHelper.objectEquals(payload, other.payload);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Runtime types must match exactly, so a subclass instance never equals a base instance.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return contentEquals((RegionNodes)obj);
    }

    @Override
    public int hashCode() {
        return (tag * 397) ^ ((payload != null) ? payload.hashCode() : 0);
    }

    @Override
    public int getDataSize() {
        // The size is a fixed 4 bytes, plus the payload's size when a payload is set.
        return (getPayload() != null) ? (4 + getPayload().getDataSize()) : 4;
    }
}
