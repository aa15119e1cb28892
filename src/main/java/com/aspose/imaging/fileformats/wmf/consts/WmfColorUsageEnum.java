package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies whether color values contain explicit red, green, blue (RGB) values or indices into the color table of the device context (DC) in use.
 */
public final class WmfColorUsageEnum extends Enum {
    public static final int DIB_RGB_COLORS = 0x0;
    public static final int DIB_PAL_COLORS = 0x1;
    public static final int DIB_PAL_INDICES = 0x2;



    private WmfColorUsageEnum() {
    }

    static {
        register(new ColorUsageConstants());
    }

    /**
     * DIB_PAL_INDICES 2 is a third value, not a bit combined with the other two.
     */
    private static final class ColorUsageConstants extends SimpleEnum {
        ColorUsageConstants() {
            super(WmfColorUsageEnum.class, Integer.class);
            addConstant("DIB_RGB_COLORS", DIB_RGB_COLORS);
            addConstant("DIB_PAL_COLORS", DIB_PAL_COLORS);
            addConstant("DIB_PAL_INDICES", DIB_PAL_INDICES);
        }
    }
}
