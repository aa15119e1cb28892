/*
 * Contract for moving a color into gamut in place, guided by a predicate and a mapper.
 */
package com.aspose.imaging.internal.gamutmapping;

public interface ClippingStrategy {
    void clip(float[] color, GamutPredicate gamutPredicate, GamutMapper gamutMapper);
}
