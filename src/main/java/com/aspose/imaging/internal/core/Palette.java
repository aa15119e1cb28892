/*
 * Holds four primitive colour components and turns them into an ArgbColor by reading each through
 * getValue and ValueConverter.toInt. Both factories go through the private constructor, whose
 * first parameter fills the fourth field. ofThree supplies a fixed opaque constant for that slot,
 * so callers pass only the other three.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class Palette {
    private final PrimitiveValue first;
    private final PrimitiveValue second;
    private final PrimitiveValue third;
    private final PrimitiveValue fourth;

    /**
     * Parameters come leading component first: ofFour(a, b, c, d) stores a in fourth, b in first,
     * c in second and d in third, so getFirst then returns b and getFourth returns a.
     */
    private Palette(PrimitiveValue fourth, PrimitiveValue first, PrimitiveValue second, PrimitiveValue third) {
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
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

    // The fourth component is passed first, ahead of the other three.
    public ArgbColor toColorSpace() {
        // Every component is read with the same argument before conversion. A null component
        // throws a NullPointerException here, not at construction.
        return ArgbColor.fromArgb(ValueConverter.toInt(fourth.getValue((short) 1)),
                ValueConverter.toInt(first.getValue((short) 1)),
                ValueConverter.toInt(second.getValue((short) 1)),
                ValueConverter.toInt(third.getValue((short) 1)));
    }

    public static Palette ofFour(PrimitiveValue first, PrimitiveValue second, PrimitiveValue third, PrimitiveValue fourth) {
        return new Palette(first, second, third, fourth);
    }

    // The fourth component falls back to a fixed default value.
    public static Palette ofThree(PrimitiveValue first, PrimitiveValue second, PrimitiveValue third) {
        return new Palette(ColorConstants.CssKeywords.OPAQUE, first, second, third);
    }
}
