package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for metering modes which are supported by EXIF
 */
public final class ExifMeteringMode extends Enum {
    private ExifMeteringMode()
    {
    }

    /// <summary>
    /// Unknown
    /// </summary>
    public static final int Unknown = 0x00;
    /// <summary>
    /// Average
    /// </summary>
    public static final int Average = 0x01;
    /// <summary>
    /// Center weighted average
    /// </summary>
    public static final int Centerweightedaverage = 0x02;
    /// <summary>
    /// Spot
    /// </summary>
    public static final int Spot = 0x03;
    /// <summary>
    /// Multi spot
    /// </summary>
    public static final int MultiSpot = 0x04;
    /// <summary>
    /// Multi segment
    /// </summary>
    public static final int MultiSegment = 0x05;
    /// <summary>
    /// Partial
    /// </summary>
    public static final int Partial = 0x06;
    /// <summary>
    /// Other
    /// </summary>
    public static final int Other = 0xff;

    static {
        Enum.register(new ExifMeteringModeConstants());
    }

    /**
     * The fields are written in hex and registered in decimal. Both lists must give the same
     * values.
     */
    private static final class ExifMeteringModeConstants extends SimpleEnum {
        ExifMeteringModeConstants() {
            super(ExifMeteringMode.class, Integer.class);
            addConstant("Unknown", 0);
            addConstant("Average", 1);
            addConstant("Centerweightedaverage", 2);
            addConstant("Spot", 3);
            addConstant("MultiSpot", 4);
            addConstant("MultiSegment", 5);
            addConstant("Partial", 6);
            // Other is 0xff (255). The values 7 to 254 are not defined here, so any new mode needs
            // both a field and a registration.
            addConstant("Other", 255);
        }
    }
}
