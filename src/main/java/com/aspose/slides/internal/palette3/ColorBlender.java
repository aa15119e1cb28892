package com.aspose.slides.internal.palette3;

import com.aspose.slides.internal.buffering.StandardProfiles;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.icc.IccTransform;

/**
 * Static helpers for alpha-weighted blending of two ARGB colors.
 */
public class ColorBlender {
    /**
     * Transform loaded with the sRGB profile followed by the gray profile.
     */
    private static IccTransform firstTable;

    /**
     * Transform loaded with the same profiles in reverse order.
     */
    private static IccTransform secondTable;

    /** Loads the color profiles into both transforms. */
    static {
        // The two transforms load the same two profiles in opposite order; this block runs once
        // when the class is first used.
        firstTable = new IccTransform();
        firstTable.loadProfile(StandardProfiles.getSrgb().getProfile());
        firstTable.loadProfile(StandardProfiles.getGray().getProfile());

        secondTable = new IccTransform();
        secondTable.loadProfile(StandardProfiles.getGray().getProfile());
        secondTable.loadProfile(StandardProfiles.getSrgb().getProfile());
    }

    /**
     * Blends two ARGB colors with the specified weights.
     *
     * @param firstAlpha  Alpha component of the first color.
     * @param firstRed    Red component of the first color.
     * @param firstGreen  Green component of the first color.
     * @param firstBlue   Blue component of the first color.
     * @param secondAlpha Alpha component of the second color.
     * @param secondRed   Red component of the second color.
     * @param secondGreen Green component of the second color.
     * @param secondBlue  Blue component of the second color.
     * @param firstFactor Weight of the first color.
     * @param secondFactor Weight of the second color.
     * @return The blended ARGB color.
     */
    public static ArgbColor mixComponents(int firstAlpha, int firstRed, int firstGreen, int firstBlue,
                                          int secondAlpha, int secondRed, int secondGreen, int secondBlue,
                                          double firstFactor, double secondFactor) {
        // Alpha is the weighted sum truncated toward zero; with factors 0.5 and 0.5 and alphas 255
        // and 100 it is 177. Factors are not normalized, so weights summing above 1 can push it
        // past 255 before clamping.
        int resultAlpha = (int) (firstAlpha * firstFactor + secondAlpha * secondFactor);
        // Each color's share of the result is its weighted alpha over the result alpha, so a more
        // opaque color dominates the RGB channels. A result alpha of 0 makes these
        // integer-by-double divisions give NaN or infinity.
        double alphaMixFirst = (firstAlpha * firstFactor) / resultAlpha;
        double alphaMixSecond = (secondAlpha * secondFactor) / resultAlpha;

        // Adding 0.5 before the int cast rounds non-negative channel values to nearest; clamping
        // then keeps every component in 0 to 255.
        return createClamped(
                resultAlpha,
                (int) (alphaMixFirst * firstRed + alphaMixSecond * secondRed + 0.5),
                (int) (alphaMixFirst * firstGreen + alphaMixSecond * secondGreen + 0.5),
                (int) (alphaMixFirst * firstBlue + alphaMixSecond * secondBlue + 0.5));
    }

    /**
     * Blends two colors with the specified weights.
     *
     * @param firstColor The first color to blend.
     * @param secondColor The second color to blend.
     * @param firstFactor Weight of the first color.
     * @param secondFactor Weight of the second color.
     * @return The resulting blended color.
     */
    public static ArgbColor mixColors(ArgbColor firstColor, ArgbColor secondColor, double firstFactor,
                                      double secondFactor) {
        // Masking with 0xff turns each component into an unsigned 0 to 255 int, whatever sign its
        // raw value carries.
        return mixComponents(
                firstColor.getA() & 0xff,
                firstColor.getR() & 0xff,
                firstColor.getG() & 0xff,
                firstColor.getB() & 0xff,
                secondColor.getA() & 0xff,
                secondColor.getR() & 0xff,
                secondColor.getG() & 0xff,
                secondColor.getB() & 0xff,
                firstFactor,
                secondFactor);
    }

    /**
     * Clamps a value to the 0–255 range.
     *
     * @param value Component value.
     * @return Clamped integer value.
     */
    private static int clampByte(int value) {
        return Math.min(255, Math.max(0, value));
    }

    /**
     * Creates an ARGB color with clamped component values.
     *
     * @return The resulting clamped color.
     */
    private static ArgbColor createClamped(int alpha, int red, int green, int blue) {
        return ArgbColor.fromComponents(clampByte(alpha), clampByte(red), clampByte(green), clampByte(blue));
    }

}
