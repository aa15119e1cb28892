package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Builds fixed-point lookup tables once in the constructor and converts packed Y, Cb, Cr bytes to
 * R, G, B.
 */
public class YCbCrToRgbConverter extends YccLookupBase {
    /**
     * table size for byte lookups
     */
    public static final int BYTE_BITS = 8;
    /**
     * 256 entries, one for each possible byte value.
     */
    public static final int TABLE_SIZE = 1 << BYTE_BITS;

    /**
     * Luma coeffs 
     */
    public static final double RED_WEIGHT = 0.299;
    public static final double GREEN_WEIGHT = 0.587;
    public static final double BLUE_WEIGHT = 0.114;

    /**
     * integer fix to calc lookups 
     */
    public static final int FIXED_SHIFT = 16;

    /** lookup y-r */
    public static final int RED_OFFSET = 0;
    /**
     * lookup y-g
     */
    public static final int GREEN_OFFSET = TABLE_SIZE;
    /**
     * lookup y-b
     */
    public static final int BLUE_OFFSET = 2 * TABLE_SIZE;
    /**
     * lookup cr-r
     */
    public static final int CR_RED_OFFSET = 3 * TABLE_SIZE;
    /**
     * lookup cb-g
     */
    public static final int CB_GREEN_OFFSET = 4 * TABLE_SIZE;
    /**
     * lookup cr-g
     */
    public static final int CR_GREEN_OFFSET = 5 * TABLE_SIZE;
    /**
     * lookup cb-b
     */
    public static final int CB_BLUE_OFFSET = 6 * TABLE_SIZE;
    /**
     * table 7 - array members
     */
    public static final int TABLE_LENGTH = 7 * TABLE_SIZE;
    /**
     * Offset to recenter chroma values
     */
    public static final int CHROMA_CENTER = TABLE_SIZE / 2;
    /**
     * fixed-point value of 1.0
     */
    public static final int FIXED_ONE = 1 << FIXED_SHIFT;

    /**
     * luma red coeff
     */
    protected double lumaRed = RED_WEIGHT;
    /**
     * luma green coeff
     */
    protected double lumaGreen = GREEN_WEIGHT;
    /**
     * luma blue coeff
     */
    protected double lumaBlue = BLUE_WEIGHT;

    /**
     * lookup table of seven sections of TABLE_SIZE entries each
     */
    protected int[] lookupTable;


    /**
     * Converter from YCbCr- to RGB-family input
     */
    public YCbCrToRgbConverter() {
        // initialize color tables
        initTables();
    }

    private void initTables() {
        // create lookup tables
        // factor multiply for colors to integer values
        // they are later shifted down for integer equivalents
        double factor_red_red = 2 - 2 * this.lumaRed;
        // Green factors are the Cb and Cr contributions divided by the green luma weight. They are
        // negated when stored.
        double factor_green_blue = this.lumaBlue * (2 - 2 * this.lumaBlue) / this.lumaGreen;
        double factor_green_red = this.lumaRed * (2 - 2 * this.lumaRed) / this.lumaGreen;
        double factor_blue_blue = 2 - 2 * this.lumaBlue;

        // Seven consecutive sections of 256 ints each, addressed by the *_OFFSET constants.
        lookupTable = new int[TABLE_LENGTH];
        for (int i = 0; i < TABLE_SIZE; i++) {
            // Y terms are the plain fixed-point values
            lookupTable[i + RED_OFFSET] = i * FIXED_ONE;
            lookupTable[i + GREEN_OFFSET] = i * FIXED_ONE;
            lookupTable[i + BLUE_OFFSET] = i * FIXED_ONE;
            // center chroma to -128..127
            lookupTable[i + CR_RED_OFFSET] = toFixed(factor_red_red) * (i - CHROMA_CENTER);
            lookupTable[i + CB_GREEN_OFFSET] = -toFixed(factor_green_blue) * (i - CHROMA_CENTER);
            lookupTable[i + CR_GREEN_OFFSET] = -toFixed(factor_green_red) * (i - CHROMA_CENTER);
            lookupTable[i + CB_BLUE_OFFSET] = toFixed(factor_blue_blue) * (i - CHROMA_CENTER);
        }
    }

    /**
     * Scales by 65536 and rounds, so 1.0 becomes 65536.
     */
    private static int toFixed(final double inData) {
        // +0.5D rounds to the nearest integer
        return ValueConverter.toInt(inData * FIXED_ONE + 0.5D);
    }

    /**
     * Converts a supported color space to RGB stored in output
     *
     * @param src The source bytes
     * @param srcOffset The start offset align at 1st scan line
     * @param srcX The source x
     * @param width The width to process
     * @param height The height
     * @param dst The destination buffer
     * @param dstOffset The destination offset
     * @param dstStride The destination stride
     */
    @Override
    protected void convertLine(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {
        // process pixels
        for (int i = 0; i < height; i++) {
            // Loop over all pixels
            int srcLineOff = srcOffset + sourceLineSize * i;
            // Each output row starts dstStride bytes after the previous one. Source rows are
            // sourceLineSize bytes apart.
            int dstLineOff = dstOffset + dstStride * i;

            for (int j = 0; j < width; j++) {
                // The remap values
                int y = src[srcLineOff++] & 0xFF;
                int cb = src[srcLineOff++] & 0xFF;
                int cr = src[srcLineOff++] & 0xFF;

                // Convert values using lookup table
                int good = lookupTable[y + RED_OFFSET] + lookupTable[cr + CR_RED_OFFSET] >> FIXED_SHIFT;
                int gbad = lookupTable[y + GREEN_OFFSET] + lookupTable[cb + CB_GREEN_OFFSET] +
                        lookupTable[cr + CR_GREEN_OFFSET] >> FIXED_SHIFT;
                int bbad = lookupTable[y + BLUE_OFFSET] + lookupTable[cb + CB_BLUE_OFFSET] >> FIXED_SHIFT;

                // Clamp RGB values to 0..255
                if (good < 0) {
                    good = 0;
                } else if (good > 255) {
                    good = 255;
                }
                if (gbad < 0) {
                    gbad = 0;
                } else if (gbad > 255) {
                    gbad = 255;
                }
                if (bbad < 0) {
                    bbad = 0;
                } else if (bbad > 255) {
                    bbad = 255;
                }

                // Written in R, G, B order.
                dst[dstLineOff++] = (byte) good;
                dst[dstLineOff++] = (byte) gbad;
                dst[dstLineOff++] = (byte) bbad;
            }
        }
    }
}
