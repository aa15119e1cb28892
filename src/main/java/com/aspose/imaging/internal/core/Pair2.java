/*
 * Holds two primitive values in the order given to the static factory. It has no setters, so the
 * pair is fixed once built, and null values are kept as is.
 */
package com.aspose.imaging.internal.core;

public class Pair2 {

    private PrimitiveValue first;

    private PrimitiveValue second;

    private Pair2(PrimitiveValue first, PrimitiveValue second) {
        this.first = first;
        this.second = second;
    }

    public static Pair2 of(PrimitiveValue first, PrimitiveValue second) {
        return new Pair2(first, second);
    }

    public PrimitiveValue getFirst() {
        return first;
    }

    public PrimitiveValue getSecond() {
        return second;
    }
}
