/*
 * Holds a first value and a length, compares them by value with an exact class check, reports a
 * fixed 8-byte size and converts the pair to a native IntPoint.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.fs.IntPoint;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class Range extends ComponentBase {
    private int first;
    private int length;

    public final int getFirst() {
        return first;
    }

    public final void setFirst(int value) {
        first = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    protected final boolean equalsRange(Range other) {
        return first == other.first && length == other.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        // Only objects of the very same runtime class can be equal.
        if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
            return false;
        return equalsRange((Range) obj);
    }

    @Override
    public int hashCode() {
        // Mixes the two fields with the factor 397; for example, first 1 and length 2 give 397 ^ 2
        // = 399.
        return first * 397 ^ length;
    }

    @Override
    public int getSize() {
        // Two 4-byte ints.
        return 8;
    }

    @Override
    public String toString() {
        return StringExtensions.format("First: {0}, Length: {1}", first, length);
    }

    public final IntPoint toNativeRange() {
        // First and length become the two coordinates of the point, in that order.
        return new IntPoint(getFirst(), getLength());
    }

}
