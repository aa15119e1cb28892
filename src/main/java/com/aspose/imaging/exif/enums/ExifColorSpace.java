package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for Color space of exif
 */
public final class ExifColorSpace extends Enum {
    private ExifColorSpace() {
    }

    /**
     * sRGB color space.
     */
    public static final int SRgb = 1;
    /**
     * Adobe RGB color space.
     */

    public static final int AdobeRgb = 2;
    /**
     * Uncalibrated Color space.
     */
    public static final int Uncalibrated = 65535;

    static {
        Enum.register(new ExifColorSpaceConstants());
    }

    /**
     * Registered names and values must match the public fields above. Uncalibrated is 65535, the
     * top of the unsigned 16-bit range.
     */
    private static final class ExifColorSpaceConstants extends SimpleEnum {
        ExifColorSpaceConstants() {
            super(ExifColorSpace.class, Integer.class);
            addConstant("SRgb", 1);
            addConstant("AdobeRgb", 2);
            addConstant("Uncalibrated", 65535);
        }
    }
}
