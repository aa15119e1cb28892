/*
 * Lists the hatch-brush styles as int constants from 0 to 11 and registers them through a nested
 * SimpleEnum. Values 0 to 5 are line patterns. Values 6 to 11 come in solid and dithered pairs for
 * the brush color, the text color and the background color.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfHatchStyle enum  lists available hatch brushes
 */
public final class EmfHatchStyle extends Enum {
    /**
     * Horizontal Hatch.
     */
    public static final int HS_HORIZONTAL = 0x00000000;
    /**
     * Vertical Hatch.
     */
    public static final int HS_VERTICAL = 0x00000001;
    /**
     * Forward Diagonal Hatch.
     */
    public static final int HS_FDIAGONAL = 0x00000002;
    /**
     * Backward Diagonal Hatch.
     */
    public static final int HS_BDIAGONAL = 0x00000003;
    /**
     * Horizontal + Vertical Hatch.
     */
    public static final int HS_CROSS = 0x00000004;
    /**
     * Crosshatch.
     */
    public static final int HS_DIAGCROSS = 0x00000005;
    /**
     * Color solid fill.
     */
    public static final int HS_SOLIDCLR = 0x00000006;
    /**
     * Dithered Color.
     */
    public static final int HS_DITHEREDCLR = 0x00000007;
    /**
     * Text Color solid fill.
     */
    public static final int HS_SOLIDTEXTCLR = 0x00000008;
    /**
     * Dithered Text Color.
     */
    public static final int HS_DITHEREDTEXTCLR = 0x00000009;
    /**
     * Background Color solid fill.
     */
    public static final int HS_SOLIDBKCLR = 0x0000000A;
    /**
     * Dithered Background Color.
     */
    public static final int HS_DITHEREDBKCLR = 0x0000000B;

    static {
        // Registered at class initialization, so the table is ready before use.
        register(new HatchStyleConstants());
    }

    /**
     * Private so that the class is never instantiated.
     */
    private EmfHatchStyle() {

    }

    /**
     * Each addConstant call pairs a name with its value; the calls follow the numeric order of the
     * constants.
     */
    private static final class HatchStyleConstants extends Enum.SimpleEnum {
        HatchStyleConstants() {
            // Integer.class matches the int constants.
            super(EmfHatchStyle.class, Integer.class);
            // The six line patterns use 0 to 5: horizontal, vertical, the two diagonals, and their
            // crossed combinations.
            addConstant("HS_HORIZONTAL", HS_HORIZONTAL);
            addConstant("HS_VERTICAL", HS_VERTICAL);
            addConstant("HS_FDIAGONAL", HS_FDIAGONAL);
            addConstant("HS_BDIAGONAL", HS_BDIAGONAL);
            addConstant("HS_CROSS", HS_CROSS);
            addConstant("HS_DIAGCROSS", HS_DIAGCROSS);
            // From 6 on, even values are solid fills and odd values are dithered fills: SOLIDCLR 6
            // pairs with DITHEREDCLR 7.
            addConstant("HS_SOLIDCLR", HS_SOLIDCLR);
            addConstant("HS_DITHEREDCLR", HS_DITHEREDCLR);
            addConstant("HS_SOLIDTEXTCLR", HS_SOLIDTEXTCLR);
            addConstant("HS_DITHEREDTEXTCLR", HS_DITHEREDTEXTCLR);
            addConstant("HS_SOLIDBKCLR", HS_SOLIDBKCLR);
            // The last registered value is 11; a new style added above needs a matching call here.
            addConstant("HS_DITHEREDBKCLR", HS_DITHEREDBKCLR);
        }
    }
}
