package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Provides values for light sources which are supported by EXIF
 */
public final class ExifLightSource extends Enum {
    private ExifLightSource()
    {
    }

    /// <summary>
    /// Unknown
    /// </summary>
    public static final int Unknown = 0x00;
    /// <summary>
    /// Daylight
    /// </summary>
    public static final int Daylight = 0x01;
    /// <summary>
    /// Fluorescent
    /// </summary>
    public static final int Fluorescent = 0x02;
    /// <summary>
    /// Tungsten
    /// </summary>
    public static final int Tungsten = 0x03;
    /// <summary>
    /// Flash
    /// </summary>
    public static final int Flash = 0x04;
    /// <summary>
    /// Fine weather
    /// </summary>
    public static final int Fineweather = 0x09;
    /// <summary>
    /// Cloudy weather
    /// </summary>
    public static final int Cloudyweather = 0x0a;
    /// <summary>
    /// Shade
    /// </summary>
    public static final int Shade = 0x0b;
    /// <summary>
    /// Daylight fluorescent
    /// </summary>
    public static final int DaylightFluorescent = 0x0c;
    /// <summary>
    /// Day white fluorescent
    /// </summary>
    public static final int DayWhiteFluorescent = 0x0d;
    /// <summary>
    /// Cool white fluorescent
    /// </summary>
    public static final int CoolWhiteFluorescent = 0x0e;
    /// <summary>
    /// White fluorescent
    /// </summary>
    public static final int WhiteFluorescent = 0x0f;
    /// <summary>
    /// Standard light A
    /// </summary>
    public static final int StandardlightA = 0x11;
    /// <summary>
    /// Standard light B
    /// </summary>
    public static final int StandardlightB = 0x12;
    /// <summary>
    /// Standard light C
    /// </summary>
    public static final int StandardlightC = 0x13;
    /// <summary>
    /// D55
    /// </summary>
    public static final int D55 = 0x14;
    /// <summary>
    /// D65
    /// </summary>
    public static final int D65 = 0x15;
    /// <summary>
    /// D75
    /// </summary>
    public static final int D75 = 0x16;
    /// <summary>
    /// D50
    /// </summary>
    public static final int D50 = 0x17;
    /// <summary>
    /// ISO studio tungsten
    /// </summary>
    public static final int ISOstudiotungsten = 0x18;
    /// <summary>
    /// Other light source
    /// </summary>
    public static final int Otherlightsource = 0xff;

    static {
        Enum.register(new ExifLightSourceConstants());
    }

    /**
     * The fields are written in hex but registered in decimal, so 0x0a is 10 and 0x11 is 17. The
     * two lists must stay equal.
     */
    private static final class ExifLightSourceConstants extends SimpleEnum {
        ExifLightSourceConstants() {
            super(ExifLightSource.class, Integer.class);
            addConstant("Unknown", 0);
            addConstant("Daylight", 1);
            addConstant("Fluorescent", 2);
            addConstant("Tungsten", 3);
            addConstant("Flash", 4);
            // Codes 5 to 8 are not defined here, so the list jumps from Flash (4) to Fineweather
            // (9).
            addConstant("Fineweather", 9);
            addConstant("Cloudyweather", 10);
            addConstant("Shade", 11);
            addConstant("DaylightFluorescent", 12);
            addConstant("DayWhiteFluorescent", 13);
            addConstant("CoolWhiteFluorescent", 14);
            addConstant("WhiteFluorescent", 15);
            // 16 is skipped as well, and the standard lights start at 17.
            addConstant("StandardlightA", 17);
            addConstant("StandardlightB", 18);
            addConstant("StandardlightC", 19);
            addConstant("D55", 20);
            addConstant("D65", 21);
            addConstant("D75", 22);
            addConstant("D50", 23);
            addConstant("ISOstudiotungsten", 24);
            // Otherlightsource is 0xff, which is 255, well apart from the numbered sources 0 to
            // 24.
            addConstant("Otherlightsource", 255);
        }
    }
}
