/*
 * Holds three ints with value equality so instances can serve as map or set keys. equals accepts
 * only objects of the exact same runtime type whose three fields match, and hashCode mixes the
 * same three fields.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;

public class TripleKey extends ObjectBase {
    private int first;
    private int second;
    private int third;

    public final int getFirst() {
        return first;
    }

    public final void setFirst(int first) {
        this.first = first;
    }

    public final int getSecond() {
        return second;
    }

    public final void setSecond(int second) {
        this.second = second;
    }

    public final int getThird() {
        return third;
    }

    public final void setThird(int third) {
        this.third = third;
    }

    protected final boolean isEqualTo(TripleKey other) {
        return first == other.first
                && second == other.second
                && third == other.third;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return isEqualTo((TripleKey) obj);
    }

    @Override
    public int hashCode() {
        // Example: first 1, second 2, third 3 gives 397 ^ 2 = 399, then 399 * 397 = 158403, then
        // 158403 ^ 3 = 158400; int overflow in the multiplications just wraps.
        return (first * 397 ^ second) * 397 ^ third;
    }
}
