package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg2.JpegTables;
import com.aspose.imaging.internal.jpeg2.SampleBuffer;

/**
 * Provides helper tables used to convert YCbCr pixel data via fixed-point lookups.
 */
public abstract class YccLookupBase extends PixelRowConverter {
    /**
     * Number of bits retained by fixed-point offsets.
     */
    public static final int SHIFT_BITS = 16;

    protected SampleBuffer colorMatcher;

    /**
     * Table returning BLUE values for Cb
     */
    protected static int[] cbToBlueTable;

    /**
     * Table returning GREEN values for Cb
     */
    protected static int[] cbToGreenTable;

    /**
     * Table returning GREEN values for Cr
     */
    protected static int[] crToGreenTable;

    /**
     * Table returning RED values for Cr
     */
    protected static int[] crToRedTable;
    private static final int ROUNDING = 32768;

    static {
        initTables();
    }

    public YccLookupBase() {
        colorMatcher = new SampleBuffer();
    }

    @Override
    protected void onInitialized() {
        colorMatcher = JpegTables.createByteTable();
    }

    private static void initTables() {
        // There is one entry for each chroma byte 0..255, centred at -128.
        int tableSize = (((int)(256)));
        crToRedTable = new int[tableSize];
        cbToBlueTable = new int[tableSize];
        crToGreenTable = new int[tableSize];
        cbToGreenTable = new int[tableSize];

        int fixedValue = 0;
        int chromaValue = -128;

        while (fixedValue < 256) {
            // Red and blue offsets are rounded and shifted to integers now. For Cr = 255, 1.402 *
            // 127 gives about 178.
            crToRedTable[fixedValue] = (toFixed(1.402) * chromaValue + ROUNDING) >> SHIFT_BITS;

            cbToBlueTable[fixedValue] = (toFixed(1.772) * chromaValue + ROUNDING) >> SHIFT_BITS;

            // The green terms keep their 16 fractional bits; only cbToGreenTable carries the
            // rounding bias, so their sum must be shifted later.
            crToGreenTable[fixedValue] = -toFixed(0.71414) * chromaValue;

            cbToGreenTable[fixedValue] = -toFixed(0.34414) * chromaValue + ROUNDING;
            fixedValue++;
            chromaValue++;
        }
    }

    private static int toFixed(double value) {
        return ValueConverter.toInt(value * 65536.0 + 0.5);
    }
}
