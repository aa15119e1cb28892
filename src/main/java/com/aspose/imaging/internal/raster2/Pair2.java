/*
 * Immutable pair, set once in the constructor, used to return a buffer together with its
 * rectangle.
 */
package com.aspose.imaging.internal.raster2;

public class Pair2<T1, T2> {
    private T1 first;
    private T2 second;

    public Pair2(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    public final T1 getFirst() {
        return this.first;
    }

    public final T2 getSecond() {
        return this.second;
    }
}
