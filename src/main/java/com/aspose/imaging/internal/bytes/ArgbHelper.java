/*
 * Packs four 8-bit ARGB components into one int, with alpha in the top byte and blue in the
 * lowest, after checking that each component is in 0..255. It also converts whole arrays between
 * packed ints and ArgbColor objects, and returns null for a null array.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class ArgbHelper {
    public static final int TRANSPARENT = 0;

    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;

    /**
     * All 32 bits are set, so alpha and every colour component are 255; as a Java int this value
     * is negative.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static int white() {
        return WHITE;
    }

    public static int black() {
        return BLACK;
    }

    /**
     * Gets ArgbColor array from array of Argb colors
     *
     * @param argb colors argb
     * @return ArgbColor array
     */
    public static ArgbColor[] fromArgbArray(int[] argb) {
        // A null array gives null, not an empty array; an empty array gives an empty result.
        if (argb == null) {
            return null;
        }

        ArgbColor[] colors = new ArgbColor[argb.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ArgbColor.fromArgb(argb[i]);
        }

        return colors;
    }

    public static int[] toArgbArray(ArgbColor[] colors) {
        if (colors == null) {
            return null;
        }

        int[] argb = new int[colors.length];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = colors[i].toArgb();
        }
        return argb;
    }

    public static int fromRgb(int red, int green, int blue) {
        // Alpha is fixed at 255, for example fromRgb(16, 32, 48) gives 0xFF102030.
        return fromArgb(255, red, green, blue);
    }

    public static int fromArgb(int alpha, int red, int green, int blue) {
        // All four checks run before any shifting, because a value such as red 256 shifted left by
        // 16 would set bit 24 and change alpha.
        checkComponent(alpha, "alpha");
        checkComponent(red, "red");
        checkComponent(green, "green");
        checkComponent(blue, "blue");

        return packArgb(alpha, red, green, blue);
    }

    private static int packArgb(int alpha, int red, int green, int blue) {
        // The shifted components never overlap once validated, so OR gives the same result as
        // addition; fromArgb(128, 1, 2, 3) gives 0x80010203.
        return (alpha << ALPHA_SHIFT)
                | (red << RED_SHIFT)
                | (green << GREEN_SHIFT)
                | (blue << BLUE_SHIFT);
    }

    private static void checkComponent(int value, String name) {
        // Both ends are allowed, so 0 and 255 pass and -1 or 256 throw.
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException(name);
        }
    }
}
