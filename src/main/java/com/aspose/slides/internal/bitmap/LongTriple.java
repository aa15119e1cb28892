/*
 * Mutable triple of long values with equality over all three and an order-sensitive hash, so equal
 * triples hash alike while reordered triples usually do not.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;

public class LongTriple extends EmfObject {
    private long first;

    private long second;

    private long third;

    public final long getFirst() {
        return first;
    }

    public final void setFirst(long value) {
        first = value;
    }

    public final long getSecond() {
        return second;
    }

    public final void setSecond(long value) {
        second = value;
    }

    public final long getThird() {
        return third;
    }

    public final void setThird(long value) {
        third = value;
    }

    protected final boolean isSameAs(LongTriple other) {
        return first == other.first && second == other.second && third == other.third;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // Requires the exact same runtime class, so a subclass instance never compares equal to a
        // LongTriple.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isSameAs((LongTriple) obj);
    }

    @Override
    public int hashCode() {
        // The hash is seeded with first, then each step multiplies by 397 and XORs in the low 32
        // bits of the next field. For example, (1,2,3) hashes to 158400 while (3,2,1) hashes to
        // 472032.
        int hashCode = (int) first;
        {
            hashCode = (hashCode * 397) ^ (int) second;
            hashCode = (hashCode * 397) ^ (int) third;
            return hashCode;
        }
    }
}
