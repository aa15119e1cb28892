/*
 * Groups three TripleKey values, named first, second and third, into one value object that can be
 * compared and hashed as a unit. Equality requires the same runtime class and then compares the
 * three keys pairwise in order.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;

public class ColorTriple extends ObjectBase {
    private TripleKey first;
    private TripleKey second;
    private TripleKey third;

    public final TripleKey getFirst() {
        return first;
    }

    public final void setFirst(TripleKey value) {
        first = value;
    }

    public final TripleKey getSecond() {
        return second;
    }

    public final void setSecond(TripleKey value) {
        second = value;
    }

    public final TripleKey getThird() {
        return third;
    }

    public final void setThird(TripleKey value) {
        third = value;
    }

    protected final boolean isSameAs(ColorTriple other) {
        return
                ObjectHelper.equals(first, other.first) && ObjectHelper.equals(second, other.second) && ObjectHelper.equals(third,
                        other.third);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // A subclass instance is rejected here before any key is compared.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((ColorTriple) obj);
    }

    @Override
    public int hashCode() {
        // A null key counts as 0, and each step multiplies by 397 before the XOR, so swapping two
        // different keys usually changes the hash.
        return (((first != null ? first.hashCode() : 0) * 397 ^ (second != null ? second.hashCode() : 0)) * 397) ^
                (third != null ? third.hashCode() : 0);
    }
}
