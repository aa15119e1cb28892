package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * The class to convert colors to internal color type to work with.
 */
public final class ColorConverter {

    public static ArgbColor toColorValue(Color color) {
        ArgbColor result;
        // Known colours are checked before named ones, and the empty colour is checked before
        // falling back to a raw ARGB value.
        if (color.isKnownColor()) {
            result = ArgbColor.fromKnownColor(color.toKnownColor());
        } else if (color.isNamedColor()) {
            result = ArgbColor.fromName(color.getName());
        } else if (color.isEmpty()) {
            result = ArgbColor.empty;
        } else {
            result = ArgbColor.fromArgb(color.toArgb());
        }

        return result;
    }

    public static int[] toArgbArray(Color[] colors) {
        if (colors == null) {
            // A null input gives null instead of throwing; a null element still throws.
            return null;
        }

        int[] result = new int[colors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors[i].toArgb();
        }

        return result;
    }

    /**
     * Creates Color structure that has the specified ARGB value.
     *
     * @param alpha - The alpha component value.
     * @param red   - The red component value.
     * @param green - The green component value.
     * @param blue  - The blue component value.
     * @return color value
     */
    public static int toArgb2(int alpha, int red, int green, int blue) {
        checkComponent(alpha, "alpha");
        checkComponent(red, "red");
        checkComponent(green, "green");
        checkComponent(blue, "blue");

        // Each component was checked to lie in 0..255, so the shifts cannot overlap, e.g.
        // (255,1,2,3) gives 0xFF010203.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public static void splitArgb(int argb, int[] result) {
        // Alpha uses an unsigned shift because the sign bit belongs to it; result must hold at
        // least 4 elements in A, R, G, B order.
        result[0] = (argb >>> 24) & 0xFF;
        result[1] = (argb >> 16) & 0xFF;
        result[2] = (argb >> 8) & 0xFF;
        result[3] = argb & 0xFF;
    }

    private static void checkComponent(int component, String name) {
        if (component >= 0 && component <= 255) {
            return;
        }

        throw new ArgumentOutOfRangeException("name: " + name + ", value: " + component);
    }

    /**
     * The constructor is not allowed.
     */
    private ColorConverter() {
    }
}
