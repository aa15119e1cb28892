/*
 * Defines the four scene capture type codes, 0 to 3, as int constants and registers their names
 * with the Enum base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Standard hint about the pictures taken in EXIF
 */
public final class ExifSceneCaptureType extends Enum {
    /**
     * Private so no instance is ever made; the class exists for its constants and its
     * registration.
     */
    private ExifSceneCaptureType()
    {
    }

    /**
     * Standard.
     */
    public static final int Standard = 0;
    /**
     * Landscape.
     */
    public static final int Landscape = 1;
    /**
     * Portrait.
     */
    public static final int Portrait = 2;
    /**
     * Night scene.
     */
    public static final int NightScene = 3;

    static {
        Enum.register(new ExifSceneCaptureTypeConstants());
    }

    private static final class ExifSceneCaptureTypeConstants extends SimpleEnum {
        ExifSceneCaptureTypeConstants() {
            // Integer.class sets int as the underlying type.
            super(ExifSceneCaptureType.class, Integer.class);
            addConstant("Standard", 0);
            addConstant("Landscape", 1);
            addConstant("Portrait", 2);
            addConstant("NightScene", 3);
        }
    }
}
