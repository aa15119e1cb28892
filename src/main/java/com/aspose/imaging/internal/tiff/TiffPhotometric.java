package com.aspose.imaging.internal.tiff;

/**
 * Photometric interpretation codes. The numbers match the TIFF tag values, and 7 is not defined
 * here.
 */
public final class TiffPhotometric extends com.aspose.imaging.system.Enum {

    private TiffPhotometric() {
    }

    /// <summary>
    /// Black and white colors for binary/single-color images. White = 0.
    /// </summary>
    public static final int WHITE_IS_ZERO = 0;
    /// <summary>
    /// Black and white colors for binary/single-color images. Black = 0.
    /// </summary>
    public static final int BLACK_IS_ZERO = 1;
    /// <summary>
    /// RGB image
    /// </summary>
    public static final int RGB = 2;
    /// <summary>
    /// Palette color image
    /// </summary>
    public static final int RGB_PALETTE = 3;
    /// <summary>
    /// Transparency mask
    /// </summary>
    public static final int TRANSPARENCY_MASK = 4;
    /// <summary>
    /// Separated image (CMYK)
    /// </summary>
    public static final int CMYK = 5;
    /// <summary>
    /// YCbCr image
    /// </summary>
    public static final int YCBCR = 6;
    /// <summary>
    /// CIElab image (L*a*b*)
    /// </summary>
    public static final int CIELAB = 8;

    /// <summary>
    /// Unspecified colour space
    /// </summary>
    public static final int UNSPECIFIED = 32767;

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffPhotometric.class, Integer.class);
            addConstant("WhiteIsZero", 0L);
            addConstant("BlackIsZero", 1L);
            addConstant("Rgb", 2L);
            addConstant("RgbPalette", 3L);
            addConstant("TransparencyMask", 4L);
            addConstant("Cmyk", 5L);
            addConstant("Ycbcr", 6L);
            addConstant("Cielab", 8L);
            addConstant("Unspecified", 32767L);
        }
    }
}
