/*
 * Converts 3-byte YCbCr pixels into 16-bit 5-5-5 RGB using its own fixed-point table, which the
 * constructor builds from the luma weights. Each channel is then clamped to 0..255 and packed the
 * same way as the RGB 5-5-5 converter.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

public class YccToRgb555Converter extends YccLookupBase {
    public static final int BITS_PER_CHANNEL = 8;
    public static final int CHANNEL_RANGE = 256;
    public static final double LUMA_KR = 0.299;
    public static final double LUMA_KG = 0.587;
    public static final double LUMA_KB = 0.114;
    public static final int SHIFT_16 = 16;
    /**
     * The table has seven 256-entry sections laid end to end; SPARE_OFFSET, 1792, is the first
     * index past them and serves as the table length.
     */
    public static final int Y_RED_OFFSET = 0;
    public static final int Y_GREEN_OFFSET = Y_RED_OFFSET + CHANNEL_RANGE;
    public static final int Y_BLUE_OFFSET = Y_GREEN_OFFSET + CHANNEL_RANGE;
    public static final int CR_RED_OFFSET = Y_BLUE_OFFSET + CHANNEL_RANGE;
    public static final int CB_GREEN_OFFSET = CR_RED_OFFSET + CHANNEL_RANGE;
    public static final int CR_GREEN_OFFSET = CB_GREEN_OFFSET + CHANNEL_RANGE;
    public static final int CB_BLUE_OFFSET = CR_GREEN_OFFSET + CHANNEL_RANGE;
    public static final int SPARE_OFFSET = CB_BLUE_OFFSET + CHANNEL_RANGE;
    public static final int HALF_RANGE = 128;
    public static final int ONE_FIXED = 65536;
    /**
     * Instance field initializers run before the constructor body, so initTables sees these
     * weights.
     */
    protected double lumaRed = LUMA_KR;

    protected double lumaGreen = LUMA_KG;

    protected double lumaBlue = LUMA_KB;

    public static final int MAX_5BIT = 0x1F;

    public static final int CHANNELS_RGB = 3;

    protected int[] conversionTable;

    public YccToRgb555Converter() {
        initTables();
    }

    private void initTables() {

        // With the default weights these factors come to about 1.402, 0.34414, 0.71414 and 1.772.
        double crRedFactor = 2.0 - (2.0 * lumaRed);
        double cbGreenFactor = lumaBlue * (2.0 - (2.0 * lumaBlue)) / lumaGreen;
        double crGreenFactor = lumaRed * (2.0 - (2.0 * lumaRed)) / lumaGreen;
        double cbBlueFactor = 2.0 - (2.0 * lumaBlue);

        conversionTable = new int[SPARE_OFFSET];

        for (int i = 0; i < CHANNEL_RANGE; i++) {
            // The Y sections store i * 65536, so luma comes through the final shift unchanged.
            conversionTable[i + Y_RED_OFFSET] = ONE_FIXED * i;
            conversionTable[i + Y_GREEN_OFFSET] = ONE_FIXED * i;
            conversionTable[i + Y_BLUE_OFFSET] = ONE_FIXED * i;
            // Chroma terms are centered on 128, so Cb = Cr = 128 adds nothing, and Y = 128 gives r
            // = g = b = 128.
            conversionTable[i + CR_RED_OFFSET] = (toFixed(crRedFactor)) * (i - HALF_RANGE);
            conversionTable[i + CB_GREEN_OFFSET] = -(toFixed(cbGreenFactor)) * (i - HALF_RANGE);
            conversionTable[i + CR_GREEN_OFFSET] = -(toFixed(crGreenFactor)) * (i - HALF_RANGE);
            conversionTable[i + CB_BLUE_OFFSET] = (toFixed(cbBlueFactor)) * (i - HALF_RANGE);
        }

    }

    private static int toFixed(double value) {
        return ValueConverter.toInt(value * 65536.0 + 0.5);
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest, int destOffset, int destStride) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;

            for (int col = 0; col < pixelCount; col++) {
                // Unlike the other converters here, which step four bytes per pixel, pixels are
                // exactly three bytes apart.
                int srcIndex = srcLineStart + (col * CHANNELS_RGB);
                int yValue = (int) ((source[srcIndex++] & 255));
                int cbValue = (int) ((source[srcIndex++] & 255));
                int crValue = (int) ((source[srcIndex] & 255));

                // No rounding term is added, so the arithmetic shift floors the result, and a
                // negative sum stays negative until it is clamped.
                int r = (conversionTable[(yValue + Y_RED_OFFSET)] + conversionTable[(crValue + CR_RED_OFFSET)]) >> SHIFT_16;
                int g = (conversionTable[(yValue + Y_GREEN_OFFSET)] + conversionTable[(cbValue + CB_GREEN_OFFSET)] +
                        conversionTable[(crValue + CR_GREEN_OFFSET)]) >> SHIFT_16;
                int b = (conversionTable[(yValue + Y_BLUE_OFFSET)] + conversionTable[(cbValue + CB_BLUE_OFFSET)]) >> SHIFT_16;

                // Clamping keeps each channel within 0..255 before the 5-bit scaling.
                if (r < 0) r = 0;
                else if (r > 255) r = 255;

                if (g < 0) g = 0;
                else if (g > 255)  g = 255;

                if (b < 0) b = 0;
                else if (b > 255)  b = 255;

                int accum = (MAX_5BIT & ValueConverter.toInt((b & 255) / ((255d) / MAX_5BIT) + 0.5)) | ((MAX_5BIT &
                        ValueConverter.toInt((g & 255) / ((255d) / MAX_5BIT) + 0.5)) << 5) | ((MAX_5BIT & ValueConverter.toInt((r &
                        255) / ((255d) / MAX_5BIT) + 0.5)) << 10);

                dest[destLineOffset++] = (byte) (accum & 255);
                dest[destLineOffset++] = (byte) ((accum & 0xFF00) >> 8);

            }
        }
    }
}
