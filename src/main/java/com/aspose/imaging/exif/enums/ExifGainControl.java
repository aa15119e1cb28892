/*
 * Defines the five gain control codes, 0 for none through 4, as int constants and registers their
 * names with the Enum base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for gain control represented in EXIF
 */
public final class ExifGainControl extends Enum {
    private ExifGainControl()
    {
    }

    public static final int None = 0;
    /**
     * Codes 1 and 2 raise gain and 3 and 4 lower it, with the odd value of each pair for low and
     * the even one for high.
     */
    public static final int LowGainUp = 1;
    public static final int HighGainUp = 2;
    public static final int LowGainDown = 3;
    public static final int HighGainDown = 4;

    static {
        Enum.register(new ExifGainControlConstants());
    }

    private static final class ExifGainControlConstants extends SimpleEnum {
        ExifGainControlConstants() {
            super(ExifGainControl.class, Integer.class);
            addConstant("None", 0);
            addConstant("LowGainUp", 1);
            addConstant("HighGainUp", 2);
            addConstant("LowGainDown", 3);
            addConstant("HighGainDown", 4);
        }
    }
}
