/*
 * Pairs two long values and bases equality and hashing on them alone, although the class extends
 * EmfHeader, so two pairs with equal values but different header fields compare equal. Each value
 * is cut to its low 32 bits for the hash.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;

public class LongPair extends EmfHeader {
    private long _first;

    public final long getFirst() {
        return _first;
    }

    public final void setFirst(long value) {
        _first = value;
    }

    private long _second;

    public final long getSecond() {
        return _second;
    }

    public final void setSecond(long value) {
        _second = value;
    }

    protected final boolean SameAs(LongPair obj) {
        return _first == obj._first && _second == obj._second;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.<Object>referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.<Object>referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return SameAs((LongPair) obj);
    }

    @Override
    public int hashCode() {
        return (int) _first * 397 ^ (int) _second;
    }
}
