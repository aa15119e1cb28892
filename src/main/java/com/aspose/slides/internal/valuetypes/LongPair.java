/*
 * Holds an immutable pair of longs with value equality and a matching hash.
 */
package com.aspose.slides.internal.valuetypes;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.LongFormatter;

public class LongPair {
    private long first;

    public final long getFirst() {
        return first;
    }

    private void setFirst(long value) {
        this.first = value;
    }

    private long second;

    public final long getSecond() {
        return second;
    }

    private void setSecond(long value) {
        this.second = value;
    }

    public LongPair(WrapperItem wrapperLongValue) {
        // Copies the two values out of the wrapper, whose first and second items must be non-null.
        this(wrapperLongValue.getFirst().getValue(), wrapperLongValue.getSecond().getValue());
    }

    public LongPair(long first, long second) {
        setFirst(first);
        setSecond(second);
    }

    @Override
    public int hashCode() {
        // The sum ignores order: (1, 2) and (2, 1) hash alike yet are unequal, while equal pairs
        // always share a hash.
        return LongFormatter.getHashCode(getFirst()) + LongFormatter.getHashCode(getSecond());
    }

    @Override
    public boolean equals(Object other) {

        if (this == other)
            return true;
        // Any object that is not a LongPair gives false; pairs are equal only when both components
        // match.
        if (TypeChecks.isInstance(other, LongPair.class)) {
            LongPair obj = TypeChecks.cast(other, LongPair.class);
            return getFirst() == obj.getFirst() && getSecond() == obj.getSecond();
        }
        return false;
    }
}
