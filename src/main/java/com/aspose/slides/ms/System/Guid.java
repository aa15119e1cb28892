/*
 * Wraps an ArraySegment as an immutable identifier value. Equality and hashing both go through the
 * segment, and toLong and toString pack the segment's offset and length into one long.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.arrays.ArraySegment;

public class Guid {
    public boolean isEmpty() {
        return ArraySegment.EMPTY.equals(value);
    }

    public Guid(long key) {
        this.value = ArraySegment.fromKey(key);
    }

    /**
     * A null segment is stored as ArraySegment.EMPTY, so value is non-null whenever this
     * constructor is used.
     */
    public Guid(ArraySegment value) {
        if (value == null) {
            value = ArraySegment.EMPTY;
        }

        this.value = value;
    }

    public static final Guid EMPTY = new Guid(ArraySegment.EMPTY);

    private final ArraySegment value;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Guid) {
            return areEqual(this, (Guid) obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    // Upper 32 bits hold the offset, lower bits the length
    public long toLong() {
        // The length is ORed in without masking, so it must fit in the low 32 bits to keep the
        // offset bits intact.
        return ((long) (value.getOffset()) << 32) | value.getLength();
    }

    @Override
    public String toString() {
        return LongFormatter.format(toLong(), DefaultFormat.getDefault());
    }

    /**
     * This dereferences left.value directly, so left must not be null.
     */
    public static boolean areEqual(Guid left, Guid right) {
        return left.value.equals(right.value);
    }

    public ArraySegment getValue() {
        return value;
    }
}
