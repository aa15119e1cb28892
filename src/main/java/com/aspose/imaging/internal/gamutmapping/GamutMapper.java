/*
 * Contract for gamut mapping, gamut testing and boundary lookups by hue and lightness, with the
 * grid's step sizes and lightness range.
 */
package com.aspose.imaging.internal.gamutmapping;

public interface GamutMapper {
    void mapToGamut(float[] color, GamutPredicate gamutPredicate);

    boolean isInGamut(float[] color);

    float getMaxChroma(float hue, float lightness);

    float getCuspLightness(float hue);

    float hueStep();

    float lightnessStep();

    float minLightness();

    float maxLightness();
}
