package com.aspose.imaging.internal.colorpacking;

import com.aspose.imaging.Color;

/**
 * Helper methods for converting between packed 32‑bit ARGB values,
 * 16‑bit RGB565, and {@link Color} objects.
 */
public final class ColorConversions {

    /**
     * Static helpers only; never instantiated.
     */
    private ColorConversions() {
    }

    /**
     * Converts a packed 32‑bit ARGB integer to a {@link Color}.
     *
     * @param argb packed ARGB value (0xAARRGGBB)
     * @return color representation
     */
    public static Color argbToColor(int argb) {
        return Color.fromArgb(
                (byte) (argb >> 24 & 0xFF) & 0xFF,
                (byte) (argb >> 16 & 0xFF) & 0xFF,
                (byte) (argb >> 8 & 0xFF) & 0xFF,
                (byte) (argb & 0xFF) & 0xFF);
    }

    /**
     * Converts a {@link Color} to a packed 32‑bit ARGB integer.
     *
     * @param color color to convert
     * @return packed ARGB value (0xAARRGGBB)
     */
    public static int colorToArgb(Color color) {
        return (color.getA() & 0xFF) << 24
                | (color.getR() & 0xFF) << 16
                | (color.getG() & 0xFF) << 8
                | (color.getB() & 0xFF);
    }

    /**
     * Converts a packed RGB565 value to a {@link Color}.
     *
     * @param rgb565 packed 16-bit RGB565 value (RRRRRGGG GGGBBBBB)
     * @return corresponding color
     */
    public static Color rgb565ToColor(int rgb565) {
        // Only the low 16 bits are read. Each field widens to 8 bits by repeating its top bits in
        // the gap, so full scale stays full scale: red 31 gives (31 << 3) | (31 >> 2) = 255, and 0
        // gives 0.
        int red5 = (rgb565 & 0xFFFF & 0xF800) >> 11;
        byte r = (byte) ((red5 << 3) | (red5 >> 2));

        int green6 = (rgb565 & 0xFFFF & 0x07E0) >> 5;
        byte g = (byte) ((green6 << 2) | (green6 >> 4));

        int blue5 = rgb565 & 0xFFFF & 0x001F;
        byte b = (byte) ((blue5 << 3) | (blue5 >> 2));

        return Color.fromArgb(r & 0xFF, g & 0xFF, b & 0xFF);
    }

    /**
     * Converts a {@link Color} to a packed RGB565 value.
     *
     * @param color color to convert (alpha channel ignored)
     * @return packed 16-bit RGB565 value
     */
    public static int colorToRgb565(Color color) {
        // The & 0xFFFF covers the whole sum because + binds tighter than &. The largest sum, (31
        // << 11) + (63 << 5) + 31, is exactly 0xFFFF.
        return (multiplyChannel(color.getR(), 0x1F) << 11)
                + (multiplyChannel(color.getG(), 0x3F) << 5)
                + multiplyChannel(color.getB(), 0x1F) & 0xFFFF;
    }

    /**
     * Computes the squared Euclidean distance between two colors in ARGB space.
     *
     * @param a first color
     * @param b second color
     * @return squared distance between the colors
     */
    public static int colorDistanceSquared(Color a, Color b) {
        int da = (a.getA() & 0xFF) - (b.getA() & 0xFF);
        int dr = (a.getR() & 0xFF) - (b.getR() & 0xFF);
        int dg = (a.getG() & 0xFF) - (b.getG() & 0xFF);
        int db = (a.getB() & 0xFF) - (b.getB() & 0xFF);

        // Each difference lies in -255..255, so the sum is at most 4 * 255 * 255 = 260100 and fits
        // an int.
        return da * da + dr * dr + dg * dg + db * db;
    }

    // Scales an 8-bit channel to the range 0..factor with rounding
    private static int multiplyChannel(byte value, int factor) {
        // Approximates round(value * factor / 255) without dividing. Value 128 with factor 31
        // gives x = 4096, then (4096 + 16) >> 8 = 16. Value 255 gives 31.
        int x = (value & 0xFF) * factor + 0x80;
        return x + (x >> 8) >> 8;
    }
}
