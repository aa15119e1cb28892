/*
 * Defines exposure mode codes 0 to 2 as int constants, with a name table registered with the Enum
 * base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for exposure mode of exif
 */
public final class ExifExposureMode extends Enum {
    private ExifExposureMode()
    {
    }

    /**
     * Auto mode.
     */
    public static final int Auto = 0;
    /**
     * Manual mode.
     */
    public static final int Manual = 1;
    /**
     * AutoBracket.
     */
    public static final int AutoBracket = 2;

    static {
        // Because these fields are compile-time constants, reading one does not initialize the
        // class, so this registration runs only when something else initializes it.
        Enum.register(new ExifExposureModeConstants());
    }

    private static final class ExifExposureModeConstants extends SimpleEnum {
        ExifExposureModeConstants() {
            super(ExifExposureMode.class, Integer.class);
            addConstant("Auto", 0);
            addConstant("Manual", 1);
            addConstant("AutoBracket", 2);
        }
    }
}
