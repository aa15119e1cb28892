/*
 * Holds three int values that can be set but not read back through this class. Equality needs the
 * same runtime class and all three values, and the size is a fixed 12 bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectExtensions;

public class IntTriple extends DataBase {

    private int first;
    private int second;
    private int third;

    public final void setFirst(int value) {
        first = value;
    }

    public final void setSecond(int value) {
        second = value;
    }

    public final void setThird(int value) {
        third = value;
    }

    protected final boolean equalsIntTriple(IntTriple other) {
        return first == other.first && second == other.second && third == other.third;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        // The classes must match exactly, so a subclass instance never compares equal to a plain
        // IntTriple.
        if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
            return false;
        return equalsIntTriple((IntTriple) obj);
    }

    @Override
    public int hashCode() {
        return (first * 397 ^ second) * 397 ^ third;
    }

    @Override
    public int getSize() {
        // Three 4-byte ints.
        return 12;
    }

}
