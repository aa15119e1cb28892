/*
 * Holds four primitive values with no setters, stored and returned in exactly the order passed to
 * the factory. Palette's constructor reorders its components, but this class does not. Null values
 * are accepted and kept as is.
 */
package com.aspose.imaging.internal.core;

public class Quad {

    private final PrimitiveValue first;
    private final PrimitiveValue second;
    private final PrimitiveValue third;
    private final PrimitiveValue fourth;

    private Quad(PrimitiveValue first, PrimitiveValue second, PrimitiveValue third, PrimitiveValue fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The only way to build a Quad; the arguments map one to one onto getFirst through getFourth.
     */
    public static Quad of(PrimitiveValue first, PrimitiveValue second, PrimitiveValue third, PrimitiveValue fourth) {
        return new Quad(first, second, third, fourth);
    }

    public PrimitiveValue getFirst() {
        return first;
    }

    public PrimitiveValue getSecond() {
        return second;
    }

    public PrimitiveValue getThird() {
        return third;
    }

    public PrimitiveValue getFourth() {
        return fourth;
    }
}
