package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the styles possible for a logical brush.
 */
public final class WmfBrushStyle extends Enum {
    /**
     * A solid brush.
     */
    public static final int Solid = 0;
    /**
     * No brush.
     */
    public static final int Null = 1;
    /**
     * A hatch brush using a hatch pattern specified by HatchStyle.
     */
    public static final int Hatched = 2;
    /**
     * Not supported.
     */
    public static final int Pattern = 3;
    /**
     * Not supported.
     */
    public static final int Indexed = 4;
    /**
     * Not supported.
     */
    public static final int Dibpattern = 5;
    /**
     * The metafile contains a device-independent bitmap (DIB) pattern brush header in a packed device-independent bitmap format that consists of a DIB followed immediately by the bitmap bits.
     */
    public static final int Dibpatternpt = 6;
    /**
     * The header of the metafile contains an 8x8 device-dependent bitmap pattern.
     */
    public static final int Pattern8X8 = 7;
    /**
     * The metafile contains an 8x8 device-independent bitmap (DIB) pattern brush header in a packed device-independent bitmap format that consists of a DIB followed immediately by the bitmap bits.
     */
    public static final int Dibpattern8X8 = 8;
    /**
     * The metafile contains an 8x8 device-dependent bitmap pattern.
     */
    public static final int Monopattern = 9;
    /**
     * A gradient brush.
     */
    public static final int Gradient = 10;

    private WmfBrushStyle() {
    }

    static {
        register(new BrushStyleConstants());
    }

    /**
     * Pattern, Indexed and Dibpattern are listed, though marked not supported.
     */
    private static final class BrushStyleConstants extends SimpleEnum {
        BrushStyleConstants() {
            super(WmfBrushStyle.class, Integer.class);
            addConstant("Solid", Solid);
            addConstant("Null", Null);
            addConstant("Hatched", Hatched);
            addConstant("Pattern", Pattern);
            addConstant("Indexed", Indexed);
            addConstant("Dibpattern", Dibpattern);
            addConstant("Dibpatternpt", Dibpatternpt);
            addConstant("Pattern8X8", Pattern8X8);
            addConstant("Dibpattern8X8", Dibpattern8X8);
            addConstant("Monopattern", Monopattern);
            addConstant("Gradient", Gradient);
        }
    }
}
