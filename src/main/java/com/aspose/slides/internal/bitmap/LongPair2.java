/*
 * Mutable pair of long values that compare and hash by content rather than by identity.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;

public class LongPair2 extends EmfObject {
    private long low;

    private long high;

    public final long getLow() {
        return low;
    }

    public final void setLow(long value) {
        low = value;
    }

    public final long getHigh() {
        return high;
    }

    public final void setHigh(long value) {
        high = value;
    }

    protected final boolean isSameAs(LongPair2 other) {
        return low == other.low && high == other.high;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // An exact class match is required, so a subclass instance never equals a LongPair2.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isSameAs((LongPair2) obj);
    }

    @Override
    public int hashCode() {
        // The casts keep only the low 32 bits of each value. For example, low 5 and high 7 give
        // 5*397 ^ 7 = 1985 ^ 7 = 1990.
        int hashCode = (int) low;
        {
            hashCode = (hashCode * 397) ^ (int) high;
            return hashCode;
        }
    }
}
