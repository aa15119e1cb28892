/*
 * A window of offset and length items inside a backing array. getArray supplies the array,
 * getObject supplies the object to lock, and skip and take cut the window into smaller ones.
 */
package com.aspose.imaging.internal.memory;

import java.lang.reflect.Array;

public abstract class Segment {
    public final long offset;
    public final long length;

    protected Segment(long offset, long length) {
        this.offset = offset;
        this.length = length;
    }

    public abstract<T> T getArray();

    public abstract Object getObject();

    public final boolean isWhole() {
        // True only when the window starts at 0 and spans the array's full length, for example
        // offset 0 and length 1024 on a 1024-item page.
        return offset == 0 && (length == Array.getLength(getArray()));
    }

    public abstract Segment skip(long count);

    public abstract Segment take(long count);
}
