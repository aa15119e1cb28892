/*
 * Holds two ints as a mutable pair. Its toString delegates to ObjectDumper to list the property
 * values.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents a pair of integer numbers
 *
 */
public class CmxIntPair {
    private int first;
    private int second;

    public final int getFirst() {
        return first;
    }

    public final void setFirst(int value) {
        first = value;
    }

    public final int getSecond() {
        return second;
    }

    public final void setSecond(int value) {
        second = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpProperties(this);
    }
}
