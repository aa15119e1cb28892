/*
 * Fills, at initialization, a table of 16.16 fixed-point products that lets subclasses turn three
 * 8-bit samples into luma and two chroma values using only additions and one shift. The table has
 * eight 256-entry sections. CB_BLUE_OFFSET and CR_RED_OFFSET point to the same section.
 */
package com.aspose.imaging.internal.pixelconvert;

/**
 * Shared base for converting color data to YCbCr via fixed-point lookup tables.
 */
abstract class FixedYccTableBase extends PixelRowConverter {
    protected static final int SHIFT_BITS = 16;

    protected static final int Y_RED_OFFSET = 0;
    protected static final int Y_GREEN_OFFSET = 256;
    protected static final int Y_BLUE_OFFSET = 512;
    protected static final int CB_RED_OFFSET = 768;
    protected static final int CB_GREEN_OFFSET = 1024;
    protected static final int CR_RED_OFFSET = 1280;
    protected static final int CR_GREEN_OFFSET = 1536;
    protected static final int CB_BLUE_OFFSET = 1280;
    protected static final int CR_BLUE_OFFSET = 1792;

    /**
     * Half of one fixed-point unit, added through the Y blue and shared chroma sections so the
     * final shift rounds instead of truncating.
     */
    protected static final int ROUNDING_BIAS = 32768;
    protected static final int CHROMA_BIAS = 128 * 65536;

    private static final int TABLE_SIZE = 256 * 8;

    protected int[] lookupTable;

    @Override
    protected void onInitialized() {
        lookupTable = new int[TABLE_SIZE];
        for (int entry = 0; entry <= 255; entry++) {
            lookupTable[entry + Y_RED_OFFSET] = toFixed(0.29900) * entry;
            lookupTable[entry + Y_GREEN_OFFSET] = toFixed(0.58700) * entry;
            // The luma weights become 19595, 38470 and 7471, which sum to exactly 65536, so white
            // gives (65536*255 + 32768) >> 16 = 255.
            lookupTable[entry + Y_BLUE_OFFSET] = toFixed(0.11400) * entry + ROUNDING_BIAS;
            // The two negative Cb weights add up to 32768 and cancel the 0.5 weight, so three
            // equal samples give (128*65536 + 32767) >> 16 = 128.
            lookupTable[entry + CB_RED_OFFSET] = -toFixed(0.16874) * entry;
            lookupTable[entry + CB_GREEN_OFFSET] = -toFixed(0.33126) * entry;
            // shared by the blue part of Cb and the red part of Cr
            lookupTable[entry + CR_RED_OFFSET] = toFixed(0.50000) * entry + CHROMA_BIAS + ROUNDING_BIAS - 1;
            lookupTable[entry + CR_GREEN_OFFSET] = -toFixed(0.41869) * entry;
            lookupTable[entry + CR_BLUE_OFFSET] = -toFixed(0.08131) * entry;
        }
    }

    private static int toFixed(double value) {
        return (int) (value * 65536.0 + 0.5);
    }
}
