/*
 * Builds YCbCr-to-RGB chroma lookup tables once, when the class loads, as fixed-point integers
 * with 13 fractional bits.
 */
package com.aspose.imaging.internal.channelpackers;

public class YccLookupTables {
    public final static int FIXED_SHIFT = 13;
    private final static int ROUNDING = 1 << (FIXED_SHIFT - 1);
    public static int[] cbToBlue;
    public static int[] cbToGreen;
    public static int[] crToGreen;
    public static int[] crToRed;

    static {
        initTables();
    }
    private static int toFixed(double value) {
        return (int)(value * (1 << FIXED_SHIFT) + 0.5);
    }

    private static void initTables() {
        crToRed = new int[256];
        cbToBlue = new int[256];
        crToGreen = new int[256];
        cbToGreen = new int[256];
        int start = -128;
        for (int i = 0; i <= 255; start++, i++) {
            // The red and blue terms are rounded to whole units: i = 255 gives (11485 * 127 +
            // 4096) >> 13 = 178.
            crToRed[i] = (toFixed(1.402) * start + ROUNDING) >> FIXED_SHIFT;
            cbToBlue[i] = (toFixed(1.772) * start + ROUNDING) >> FIXED_SHIFT;
            // The green terms stay unshifted so they can be summed first. Only cbToGreen carries
            // the rounding half, so the sum holds it exactly once.
            crToGreen[i] = -toFixed(0.71414) * start;
            cbToGreen[i] = (-toFixed(0.34414) * start) + ROUNDING;
        }
    }
}
