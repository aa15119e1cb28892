/*
 * Holds three long values; equality compares only these three and ignores the inherited EmfHeader
 * fields. The hash mixes the low 32 bits of each: values 1, 2 and 3 give (1 × 397 ^ 2) × 397 ^ 3 =
 * 399 × 397 ^ 3 = 158400.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;

public class LongTriplet extends EmfHeader {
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

    private long _third;

    public final long getThird() {
        return _third;
    }

    public final void setThird(long value) {
        _third = value;
    }

    protected final boolean SameAs(LongTriplet obj) {
        return _first == obj._first && _second == obj._second && _third == obj._third;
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
        return SameAs((LongTriplet) obj);
    }

    @Override
    public int hashCode() {
        return ((int) _first * 397 ^ (int) _second) * 397 ^ (int) _third;
    }
}
