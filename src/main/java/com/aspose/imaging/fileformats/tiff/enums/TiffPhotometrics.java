/*
 * Integer codes for photometric interpretations, MinIsWhite 0 through Itulab 10 plus two high
 * codes, registered by name through the base Enum's register call when the class initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffPhotometrics extends com.aspose.imaging.system.Enum {
    public static final int MinIsWhite = 0;
    public static final int MinIsBlack = 1;
    public static final int Rgb = 2;
    public static final int Palette = 3;
    public static final int Mask = 4;
    public static final int Separated = 5;
    /**
     * No constant has the value 7; the codes jump from Ycbcr 6 to Cielab 8.
     */
    public static final int Ycbcr = 6;
    public static final int Cielab = 8;
    public static final int Icclab = 9;
    public static final int Itulab = 10;
    /**
     * Logl and Logluv, 32844 and 32845, exceed 32767, the largest Java short, so the int fields
     * are what keep them positive.
     */
    public static final int Logl = 32844;
    public static final int Logluv = 32845;

    static {
        register(new TiffPhotometricsRegistry());
    }

    private static final class TiffPhotometricsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffPhotometricsRegistry() {
            super(TiffPhotometrics.class, Integer.class);
            addConstant("MinIsWhite", MinIsWhite);
            addConstant("MinIsBlack", MinIsBlack);
            addConstant("Rgb", Rgb);
            addConstant("Palette", Palette);
            addConstant("Mask", Mask);
            addConstant("Separated", Separated);
            addConstant("Ycbcr", Ycbcr);
            addConstant("Cielab", Cielab);
            addConstant("Icclab", Icclab);
            addConstant("Itulab", Itulab);
            addConstant("Logl", Logl);
            addConstant("Logluv", Logluv);
        }
    }

    private TiffPhotometrics() {
    }
}
