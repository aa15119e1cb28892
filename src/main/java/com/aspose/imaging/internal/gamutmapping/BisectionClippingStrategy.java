/*
 * Pulls an out-of-gamut color back inside the gamut, in place, along the straight line in the
 * lightness–chroma plane that joins the color to the cusp of its hue. The color is copied,
 * linearized and converted to LCh, and then the mapper supplies the cusp lightness and the
 * boundary chroma. A bisection on lightness looks for boundary points on both sides of that line.
 * The line is then intersected with the segment between those points. The result keeps the
 * original hue, is converted back and is written over the first three components of the input
 * array.
 */
package com.aspose.imaging.internal.gamutmapping;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorconversion.ColorConverter;
import com.aspose.imaging.internal.conversion.MathUtils;

public class BisectionClippingStrategy implements ClippingStrategy {
    @Override
    public void clip(float[] color, GamutPredicate gamutPredicate, GamutMapper gamutMappingContext) {
        // The gamut test comes before the null check, so a color that is already in gamut returns
        // even when no mapper is given.
        if (gamutPredicate.isInGamut(color)) {
            return;
        }
        if (gamutMappingContext == null) {
            throw new ArgumentNullException("gamutMappingContext");
        }
        // Only the first three components are copied, so the caller's array stays untouched until
        // the final write.
        float[] colorInLinearCieRgbSpace = new float[3];
        System.arraycopy(color, 0, colorInLinearCieRgbSpace, 0, colorInLinearCieRgbSpace.length);
        ColorConverter.toLinear(colorInLinearCieRgbSpace);
        float[] colorInLChSpace = ColorConverter.toLch(colorInLinearCieRgbSpace);
        float lightness = colorInLChSpace[0];
        float chroma = colorInLChSpace[1];
        float hue = colorInLChSpace[2];
        float cuspLightness = gamutMappingContext.getCuspLightness(hue);
        // This is the direction, in degrees, from the cusp (chroma 0, cuspLightness) to the color;
        // for example, chroma 50 at the cusp's own lightness gives 90.
        float cuspHue = (float) (MathUtils.atan2(chroma, cuspLightness - lightness) * 180.0 / 3.141592653589793);
        // A value of -1 means "not found yet"; the loop can only end with a hit once both chroma1
        // and chroma2 are non-negative.
        float chroma1 = -1.0f;
        float lightness1 = -1.0f;
        float chroma2 = -1.0f;
        float lightness2 = -1.0f;
        // lightness3 holds the previous probe and lightness4 the current one, and each step moves
        // the probe by half the gap between them, so the first step is half of |cuspLightness -
        // lightness|.
        float lightness3 = cuspLightness;
        float lightness4 = lightness;
        float chroma3 = gamutMappingContext.getMaxChroma(hue, lightness4);
        // A negative value means the color's lightness is outside the mapper's range, so the color
        // is left unchanged.
        if (chroma3 < 0.0f) {
            return;
        }
        // Bisect the lightness until boundary points are found on both sides of the line towards the cusp
        while (true) {
            double angleDelta = (float) MathUtils.atan2(chroma3, cuspLightness - lightness4) * 180.0 / 3.141592653589793 - cuspHue;
            // A boundary point at or below the color's direction moves the probe up in lightness;
            // one above it moves the probe down.
            if (angleDelta <= 0.0) {
                // Within 0.005 degrees counts as a boundary point on this side of the line.
                if (MathUtils.abs(angleDelta) <= 0.004999999888241291) {
                    chroma1 = chroma3;
                    lightness1 = lightness4;
                    if (chroma2 >= 0.0f) {
                        break;
                    }
                }
                float f = lightness4;
                lightness4 += (float) (MathUtils.abs(lightness3 - lightness4) / 2.0);
                lightness3 = f;
            } else {
                if (MathUtils.abs(angleDelta) <= 0.004999999888241291) {
                    chroma2 = chroma3;
                    lightness2 = lightness4;
                    if (chroma1 >= 0.0f) {
                        break;
                    }
                }
                float f2 = lightness4;
                lightness4 -= (float) (MathUtils.abs(lightness3 - lightness4) / 2.0);
                lightness3 = f2;
            }
            // The step is zero or too small to move the probe, so the current boundary point is kept.
            if (lightness4 == lightness3) {
                break;
            }
            chroma3 = gamutMappingContext.getMaxChroma(hue, lightness4);
        }
        // Intersect the line through the color and the cusp with the boundary segment between the two found points
        double lineSlope = (cuspLightness - lightness) / (0.0 - chroma);
        double lineIntercept = lightness - lineSlope * chroma;
        double segmentSlope = (lightness2 - lightness1) / (chroma2 - chroma1);
        double intersectionChroma = (lightness1 - segmentSlope * chroma1 - lineIntercept) / (lineSlope - segmentSlope);
        // When the probe stalled, the two side points may still be -1, so the last probed boundary
        // point (lightness4, chroma3) is used instead of the intersection.
        boolean probeStalled = lightness4 == lightness3;
        colorInLChSpace[0] = probeStalled ? lightness4 : (float) (lineSlope * intersectionChroma + lineIntercept);
        colorInLChSpace[1] = probeStalled ? chroma3 : (float) intersectionChroma;
        colorInLChSpace[2] = hue;
        float[] colorInCieRgbSpace = ColorConverter.fromLch(colorInLChSpace);
        ColorConverter.fromLinear(colorInCieRgbSpace);
        System.arraycopy(colorInCieRgbSpace, 0, color, 0, colorInCieRgbSpace.length);
    }
}
