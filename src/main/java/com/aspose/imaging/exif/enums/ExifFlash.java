/*
 * Defines fourteen flash status codes as int constants and registers a name for each with the Enum
 * base.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for flash modes of exif
 */
public final class ExifFlash extends Enum {
    private ExifFlash()
    {
    }
    /**
     * The codes form families: Fired is 1, YesCompulsory 9 and YesAuto 25, and each adds 4 for its
     * ReturnLightNotDetected form (5, 13, 29) and 6 for its ReturnLightDetected form (7, 15, 31).
     */
    public static final int Noflash = 0;
    public static final int Fired = 1;
    public static final int FiredReturnLightNotDetected = 5;
    public static final int FiredReturnLightDetected = 7;
    public static final int YesCompulsory = 9;
    public static final int YesCompulsoryReturnLightNotDetected = 13;
    public static final int YesCompulsoryReturnLightDetected = 15;
    public static final int NoCompulsory = 16;
    public static final int NoDidNotFireReturnLightNotDetected = 20;
    public static final int NoAuto = 24;
    public static final int YesAuto = 25;
    public static final int YesAutoReturnLightNotDetected = 29;
    public static final int YesAutoReturnLightDetected = 31;
    /**
     * NoFlashFunction is 32, the highest code; values such as 2 or 3 have no constant here and no
     * registered name.
     */
    public static final int NoFlashFunction = 32;

    static {
        Enum.register(new ExifFlashConstants());
    }

    private static final class ExifFlashConstants extends SimpleEnum {
        ExifFlashConstants() {
            // Each addConstant call below mirrors one field above, so a new code needs both.
            super(ExifFlash.class, Integer.class);
            addConstant("Noflash", 0);
            addConstant("Fired", 1);
            addConstant("FiredReturnLightNotDetected", 5);
            addConstant("FiredReturnLightDetected", 7);
            addConstant("YesCompulsory", 9);
            addConstant("YesCompulsoryReturnLightNotDetected", 13);
            addConstant("YesCompulsoryReturnLightDetected", 15);
            addConstant("NoCompulsory", 16);
            addConstant("NoDidNotFireReturnLightNotDetected", 20);
            addConstant("NoAuto", 24);
            addConstant("YesAuto", 25);
            addConstant("YesAutoReturnLightNotDetected", 29);
            addConstant("YesAutoReturnLightDetected", 31);
            addConstant("NoFlashFunction", 32);
        }
    }
}
