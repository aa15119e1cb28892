/*
 * Maps colors into gamut using a fixed table of the largest in-gamut chroma, indexed by hue in
 * 10-degree steps and lightness in 5-unit steps, plus a per-hue table of cusp lightness.
 * getMaxChroma interpolates bilinearly between neighbouring cells, and getCuspLightness
 * interpolates linearly over hue. mapToGamut stores the caller's predicate in a field and runs the
 * ClippingStrategy with a predicate that routes back to isInGamut and with this object as the
 * source of lookups. isInGamut uses the stored predicate if there is one and otherwise the table
 * test in checkInGamut.
 */
package com.aspose.imaging.internal.gamutmapping;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorconversion.ColorConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CuspGamutMapper implements GamutMapper {
    /**
     * Required, and checked non-null in the constructor.
     */
    private final ClippingStrategy clippingStrategy;
    /**
     * Replaced on every mapToGamut call and kept afterwards, so later isInGamut calls use the last
     * predicate given; it is null until the first call.
     */
    private GamutPredicate gamutPredicate;
    // Maximum chroma per hue step (rows) and lightness step (columns)
    private final float[][] maxChromaTable = new float[][]{new float[]{0.0f, 11.0f, 26.0f, 39.0f, 52.0f, 64.0f, 74.0f, 83.0f, 91.0f, 92.0f, 91.0f, 87.0f, 82.0f, 75.0f, 67.0f, 57.0f, 47.0f, 37.0f, 25.0f, 13.0f, 0.0f}, new float[]{0.0f, 10.0f, 24.0f, 38.0f, 50.0f, 62.0f, 73.0f, 82.0f, 90.0f, 92.0f, 91.0f, 87.0f, 82.0f, 75.0f, 67.0f, 58.0f, 48.0f, 37.0f, 26.0f, 13.0f, 0.0f}, new float[]{0.0f, 10.0f, 23.0f, 37.0f, 50.0f, 62.0f, 73.0f, 84.0f, 93.0f, 94.0f, 94.0f, 90.0f, 85.0f, 78.0f, 70.0f, 60.0f, 50.0f, 39.0f, 27.0f, 14.0f, 0.0f}, new float[]{0.0f, 9.0f, 22.0f, 35.0f, 48.0f, 61.0f, 74.0f, 86.0f, 98.0f, 100.0f, 101.0f, 96.0f, 90.0f, 83.0f, 75.0f, 65.0f, 54.0f, 42.0f, 30.0f, 15.0f, 0.0f}, new float[]{0.0f, 8.0f, 21.0f, 34.0f, 47.0f, 60.0f, 73.0f, 83.0f, 93.0f, 97.0f, 101.0f, 99.0f, 97.0f, 90.0f, 83.0f, 73.0f, 61.0f, 47.0f, 34.0f, 17.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 32.0f, 43.0f, 55.0f, 66.0f, 77.0f, 88.0f, 95.0f, 99.0f, 101.0f, 100.0f, 98.0f, 92.0f, 85.0f, 72.0f, 56.0f, 40.0f, 20.0f, 0.0f}, new float[]{0.0f, 7.0f, 17.0f, 27.0f, 37.0f, 47.0f, 57.0f, 67.0f, 76.0f, 84.0f, 91.0f, 96.0f, 100.0f, 102.0f, 103.0f, 98.0f, 90.0f, 72.0f, 51.0f, 26.0f, 0.0f}, new float[]{0.0f, 6.0f, 16.0f, 25.0f, 34.0f, 43.0f, 52.0f, 60.0f, 68.0f, 76.0f, 83.0f, 90.0f, 96.0f, 100.0f, 104.0f, 107.0f, 109.0f, 100.0f, 74.0f, 37.0f, 0.0f}, new float[]{0.0f, 6.0f, 15.0f, 23.0f, 32.0f, 40.0f, 48.0f, 57.0f, 64.0f, 71.0f, 78.0f, 85.0f, 91.0f, 97.0f, 103.0f, 107.0f, 110.0f, 113.0f, 110.0f, 70.0f, 0.0f}, new float[]{0.0f, 6.0f, 14.0f, 22.0f, 30.0f, 39.0f, 47.0f, 55.0f, 62.0f, 68.0f, 75.0f, 82.0f, 88.0f, 95.0f, 101.0f, 106.0f, 112.0f, 117.0f, 120.0f, 123.0f, 0.0f}, new float[]{0.0f, 6.0f, 14.0f, 22.0f, 30.0f, 38.0f, 46.0f, 54.0f, 61.0f, 68.0f, 74.0f, 81.0f, 88.0f, 94.0f, 100.0f, 106.0f, 109.0f, 112.0f, 112.0f, 92.0f, 0.0f}, new float[]{0.0f, 6.0f, 14.0f, 22.0f, 31.0f, 39.0f, 47.0f, 55.0f, 63.0f, 69.0f, 76.0f, 83.0f, 89.0f, 96.0f, 100.0f, 103.0f, 106.0f, 107.0f, 102.0f, 75.0f, 0.0f}, new float[]{0.0f, 6.0f, 15.0f, 24.0f, 32.0f, 41.0f, 49.0f, 58.0f, 66.0f, 73.0f, 80.0f, 87.0f, 93.0f, 98.0f, 101.0f, 102.0f, 99.0f, 91.0f, 73.0f, 50.0f, 0.0f}, new float[]{0.0f, 6.0f, 16.0f, 25.0f, 35.0f, 44.0f, 54.0f, 63.0f, 72.0f, 80.0f, 87.0f, 93.0f, 97.0f, 101.0f, 99.0f, 94.0f, 86.0f, 73.0f, 56.0f, 34.0f, 0.0f}, new float[]{0.0f, 7.0f, 18.0f, 28.0f, 38.0f, 48.0f, 57.0f, 67.0f, 77.0f, 86.0f, 95.0f, 98.0f, 101.0f, 97.0f, 93.0f, 85.0f, 75.0f, 61.0f, 44.0f, 26.0f, 0.0f}, new float[]{0.0f, 7.0f, 19.0f, 30.0f, 40.0f, 51.0f, 62.0f, 72.0f, 83.0f, 92.0f, 97.0f, 99.0f, 96.0f, 91.0f, 85.0f, 76.0f, 66.0f, 52.0f, 37.0f, 22.0f, 0.0f}, new float[]{0.0f, 7.0f, 20.0f, 32.0f, 44.0f, 56.0f, 68.0f, 80.0f, 92.0f, 96.0f, 99.0f, 97.0f, 92.0f, 87.0f, 79.0f, 70.0f, 59.0f, 46.0f, 33.0f, 19.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 32.0f, 43.0f, 53.0f, 64.0f, 75.0f, 85.0f, 91.0f, 96.0f, 93.0f, 89.0f, 82.0f, 75.0f, 65.0f, 55.0f, 42.0f, 30.0f, 17.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 31.0f, 41.0f, 52.0f, 62.0f, 72.0f, 81.0f, 87.0f, 92.0f, 90.0f, 86.0f, 79.0f, 71.0f, 61.0f, 52.0f, 40.0f, 28.0f, 15.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 30.0f, 40.0f, 50.0f, 60.0f, 68.0f, 76.0f, 82.0f, 87.0f, 85.0f, 82.0f, 76.0f, 69.0f, 60.0f, 50.0f, 39.0f, 27.0f, 14.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 30.0f, 38.0f, 47.0f, 56.0f, 63.0f, 70.0f, 76.0f, 82.0f, 81.0f, 77.0f, 72.0f, 66.0f, 58.0f, 49.0f, 38.0f, 27.0f, 14.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 29.0f, 37.0f, 46.0f, 53.0f, 60.0f, 66.0f, 73.0f, 79.0f, 80.0f, 75.0f, 70.0f, 64.0f, 57.0f, 49.0f, 38.0f, 27.0f, 14.0f, 0.0f}, new float[]{0.0f, 8.0f, 20.0f, 29.0f, 37.0f, 45.0f, 52.0f, 59.0f, 65.0f, 71.0f, 76.0f, 75.0f, 72.0f, 68.0f, 63.0f, 56.0f, 48.0f, 38.0f, 27.0f, 14.0f, 0.0f}, new float[]{0.0f, 9.0f, 20.0f, 29.0f, 38.0f, 46.0f, 53.0f, 59.0f, 65.0f, 70.0f, 75.0f, 73.0f, 71.0f, 66.0f, 61.0f, 54.0f, 46.0f, 36.0f, 26.0f, 13.0f, 0.0f}, new float[]{0.0f, 10.0f, 22.0f, 31.0f, 40.0f, 48.0f, 55.0f, 61.0f, 67.0f, 71.0f, 74.0f, 70.0f, 66.0f, 61.0f, 56.0f, 49.0f, 41.0f, 32.0f, 23.0f, 12.0f, 0.0f}, new float[]{0.0f, 11.0f, 24.0f, 34.0f, 43.0f, 51.0f, 59.0f, 65.0f, 70.0f, 73.0f, 71.0f, 68.0f, 63.0f, 58.0f, 52.0f, 45.0f, 38.0f, 30.0f, 21.0f, 11.0f, 0.0f}, new float[]{0.0f, 14.0f, 27.0f, 38.0f, 48.0f, 57.0f, 64.0f, 69.0f, 73.0f, 73.0f, 70.0f, 66.0f, 61.0f, 56.0f, 50.0f, 43.0f, 35.0f, 28.0f, 20.0f, 10.0f, 0.0f}, new float[]{0.0f, 17.0f, 32.0f, 45.0f, 55.0f, 65.0f, 70.0f, 75.0f, 75.0f, 73.0f, 70.0f, 66.0f, 61.0f, 55.0f, 49.0f, 42.0f, 34.0f, 27.0f, 19.0f, 10.0f, 0.0f}, new float[]{0.0f, 21.0f, 42.0f, 55.0f, 68.0f, 75.0f, 81.0f, 80.0f, 79.0f, 76.0f, 72.0f, 67.0f, 61.0f, 55.0f, 49.0f, 41.0f, 34.0f, 26.0f, 18.0f, 9.0f, 0.0f}, new float[]{0.0f, 26.0f, 52.0f, 68.0f, 83.0f, 86.0f, 89.0f, 87.0f, 84.0f, 80.0f, 75.0f, 69.0f, 63.0f, 57.0f, 50.0f, 42.0f, 35.0f, 27.0f, 18.0f, 10.0f, 0.0f}, new float[]{0.0f, 25.0f, 69.0f, 82.0f, 95.0f, 94.0f, 93.0f, 91.0f, 88.0f, 85.0f, 79.0f, 73.0f, 66.0f, 59.0f, 52.0f, 44.0f, 36.0f, 28.0f, 19.0f, 10.0f, 0.0f}, new float[]{0.0f, 21.0f, 51.0f, 74.0f, 91.0f, 97.0f, 100.0f, 98.0f, 95.0f, 90.0f, 84.0f, 77.0f, 70.0f, 63.0f, 55.0f, 47.0f, 39.0f, 30.0f, 20.0f, 10.0f, 0.0f}, new float[]{0.0f, 18.0f, 41.0f, 62.0f, 79.0f, 91.0f, 102.0f, 101.0f, 98.0f, 95.0f, 89.0f, 83.0f, 76.0f, 68.0f, 60.0f, 51.0f, 42.0f, 32.0f, 22.0f, 11.0f, 0.0f}, new float[]{0.0f, 16.0f, 35.0f, 53.0f, 71.0f, 82.0f, 91.0f, 100.0f, 104.0f, 102.0f, 98.0f, 91.0f, 84.0f, 76.0f, 67.0f, 57.0f, 47.0f, 36.0f, 24.0f, 12.0f, 0.0f}, new float[]{0.0f, 14.0f, 31.0f, 46.0f, 61.0f, 73.0f, 83.0f, 92.0f, 101.0f, 103.0f, 99.0f, 95.0f, 89.0f, 80.0f, 71.0f, 61.0f, 50.0f, 38.0f, 26.0f, 13.0f, 0.0f}, new float[]{0.0f, 12.0f, 28.0f, 42.0f, 55.0f, 68.0f, 77.0f, 86.0f, 94.0f, 96.0f, 93.0f, 90.0f, 85.0f, 77.0f, 68.0f, 58.0f, 48.0f, 37.0f, 25.0f, 13.0f, 0.0f}, new float[]{0.0f, 11.0f, 26.0f, 39.0f, 52.0f, 64.0f, 74.0f, 83.0f, 91.0f, 92.0f, 91.0f, 87.0f, 82.0f, 75.0f, 67.0f, 57.0f, 47.0f, 37.0f, 25.0f, 13.0f, 0.0f}};
    // Lightness of the cusp per hue step
    private final float[] cuspLightnessTable = new float[]{45.0f, 45.0f, 50.0f, 50.0f, 50.0f, 55.0f, 70.0f, 80.0f, 85.0f, 95.0f, 90.0f, 85.0f, 75.0f, 65.0f, 60.0f, 55.0f, 50.0f, 50.0f, 50.0f, 50.0f, 50.0f, 55.0f, 50.0f, 50.0f, 50.0f, 45.0f, 45.0f, 40.0f, 30.0f, 30.0f, 20.0f, 30.0f, 30.0f, 40.0f, 45.0f, 45.0f, 45.0f};

    @Override
    public float hueStep() {
        return 10.0f;
    }

    @Override
    public float lightnessStep() {
        return 5.0f;
    }

    @Override
    public float minLightness() {
        return 3.1373f;
    }

    @Override
    public float maxLightness() {
        return 100.0f;
    }

    public CuspGamutMapper(ClippingStrategy clippingStrategy) {
        this.clippingStrategy = clippingStrategy;
        if (this.clippingStrategy == null) {
            throw new ArgumentNullException("clippingStrategy");
        }
    }

    @Override
    public void mapToGamut(float[] color, GamutPredicate gamutPredicate) {
        this.gamutPredicate = gamutPredicate;
        if (this.clippingStrategy != null) {
            this.clippingStrategy.clip(color, new GamutPredicate() {
                @Override
                public boolean isInGamut(float[] color) {
                    return CuspGamutMapper.this.isInGamut(color);
                }
            }, this);
        }
    }

    @Override
    public boolean isInGamut(float[] color) {
        return this.gamutPredicate != null ? this.gamutPredicate.isInGamut(color) : checkInGamut(color);
    }

    @Override
    public float getMaxChroma(float hue, float lightness) {
        // A value of -1 is the out-of-range signal; checkInGamut treats any negative chroma as out
        // of gamut, and the clipping strategy stops on it.
        if (lightness < minLightness() || lightness > maxLightness()) {
            return -1.0f;
        }
        // This wraps the hue into [0, 360), so both -10 and 710 become 350.
        while (hue < 0.0d) {
            hue += 360.0f;
        }
        while (hue >= 360.0d) {
            hue -= 360.0f;
        }
        // Worked example for hue 12 and lightness 42: i = 1 and hueFraction = 0.2; j = toInt(7.4)
        // + 1 = 8 and lightnessFraction = (42 - 40) / 5 = 0.4. Row 1 then gives 90*0.6 + 92*0.4 =
        // 90.8, row 2 gives 93*0.6 + 94*0.4 = 93.4, and the result is 90.8*0.8 + 93.4*0.2 ≈ 91.32.
        int i = ValueConverter.toInt(hue / hueStep());
        float hueFraction = (hue - i * hueStep()) / hueStep();
        int j;
        float lightnessFraction;
        // Below the first step, the fraction is measured from minLightness rather than from 0, so
        // 3.1373 maps to fraction 0 and 5 maps to fraction 1 between columns 0 and 1.
        if (lightness < lightnessStep()) {
            j = 0;
            lightnessFraction = (lightness - minLightness()) / (lightnessStep() - minLightness());
        } else if (lightness >= maxLightness()) {
            j = 19;
            lightnessFraction = 1.0f;
        } else {
            j = ValueConverter.toInt((lightness - lightnessStep()) / lightnessStep()) + 1;
            lightnessFraction = (lightness - j * lightnessStep()) / lightnessStep();
        }
        // The lightness weights are applied within rows i and i+1, and the hue fraction then
        // blends the two rows.
        double d = 1.0d - lightnessFraction;
        return (float) ((this.maxChromaTable[i][j] * d + this.maxChromaTable[i][j + 1] * lightnessFraction) * (1.0d - hueFraction)
                + (this.maxChromaTable[i + 1][j] * d + this.maxChromaTable[i + 1][j + 1] * lightnessFraction) * hueFraction);
    }

    @Override
    public float getCuspLightness(float hue) {
        while (hue < 0.0d) {
            hue += 360.0f;
        }
        while (hue >= 360.0d) {
            hue -= 360.0f;
        }
        // For hue 12, i = 1 and a = 0.2, giving 45*0.8 + 50*0.2 = 46.
        int i = ValueConverter.toInt(hue / hueStep());
        float a = (hue - i * hueStep()) / hueStep();
        return (float) (this.cuspLightnessTable[i] * (1.0d - a) + this.cuspLightnessTable[i + 1] * a);
    }

    /**
     * Tests a color against the table: a lightness outside the range, or a chroma above the
     * interpolated maximum for its hue and lightness, counts as out of gamut.
     */
    private boolean checkInGamut(float[] color) {
        float[] cieLxyPixel = new float[3];
        System.arraycopy(color, 0, cieLxyPixel, 0, cieLxyPixel.length);
        ColorConverter.toLinear(cieLxyPixel);
        float[] convertedL = ColorConverter.toLch(cieLxyPixel);
        float maxChroma = getMaxChroma(convertedL[2], convertedL[0]);
        if (maxChroma < 0.0f || convertedL[1] > maxChroma) {
            return false;
        }
        return true;
    }
}
