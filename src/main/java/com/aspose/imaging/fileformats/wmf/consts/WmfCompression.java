/*
 * Holds the compression codes as int constants and, when the class is first initialized, registers
 * each name with its value through a SimpleEnum table on the Enum base.
 */
package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the compression mode.
 */
public final class WmfCompression extends Enum {
    public static final int BI_RGB = 0;
    public static final int BI_RLE8 = 1;
    public static final int BI_RLE4 = 2;
    public static final int BI_BITFIELDS = 3;
    public static final int BI_JPEG = 4;
    public static final int BI_PNG = 5;
    public static final int BI_CMYK = 11;
    public static final int BI_CMYKRLE8 = 12;
    public static final int BI_CMYKRLE4 = 13;



    /**
     * The private constructor leaves the type as a holder of constants with no instances.
     */
    private WmfCompression() {
    }

    static {
        register(new CompressionConstants());
    }

    /**
     * This table lists all nine constants, and a constant added above needs its own addConstant
     * line here to get a registered name; no code uses 6 through 10.
     */
    private static final class CompressionConstants extends SimpleEnum {
        CompressionConstants() {
            super(WmfCompression.class, Integer.class);
            addConstant("BI_RGB", BI_RGB);
            addConstant("BI_RLE8", BI_RLE8);
            addConstant("BI_RLE4", BI_RLE4);
            addConstant("BI_BITFIELDS", BI_BITFIELDS);
            addConstant("BI_JPEG", BI_JPEG);
            addConstant("BI_PNG", BI_PNG);
            addConstant("BI_CMYK", BI_CMYK);
            addConstant("BI_CMYKRLE8", BI_CMYKRLE8);
            addConstant("BI_CMYKRLE4", BI_CMYKRLE4);
        }
    }
}
