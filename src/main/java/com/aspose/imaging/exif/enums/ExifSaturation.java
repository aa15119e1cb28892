package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for color saturation correction EXIF component
 */
public final class ExifSaturation extends Enum {
    private ExifSaturation()
    {
    }

    /**
     * Normal color saturation.
     */
    public static final int Normal = 0;
    /**
     * Low color saturation.
     */
    public static final int Low = 1;
    /**
     * High color saturation.
     */
    public static final int High = 2;

    static {
        Enum.register(new ExifSaturationConstants());
    }

    /**
     * Registered with Integer values 0 to 2, matching the fields. Low and High are the only
     * settings other than Normal.
     */
    private static final class ExifSaturationConstants extends SimpleEnum {
        ExifSaturationConstants() {
            super(ExifSaturation.class, Integer.class);
            addConstant("Normal", 0);
            addConstant("Low", 1);
            addConstant("High", 2);
        }
    }
}
