package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Represents the output precision.
 */
public final class WmfOutPrecision extends com.aspose.imaging.system.Enum
{

    /**
     * Specifies the default font mapper behavior.
     */
    public static final byte Default = (byte)0;
    /**
     * Specifies that when there are multiple matches for a specified font name, one should be selected arbitrarily.
     */
    public static final byte String = (byte)1;
    /**
     * Specifies that when there are multiple matches for a specified font name, the matches should be ignored and "stroke" fonts should be selected while enumerating fonts.
     */
    public static final byte Stroke = (byte)3;
    /**
     * Specifies that when there are multiple matches for a specified font name, only TrueType fonts should be selected.
     */
    public static final byte Tt = (byte)4;
    /**
     * Specifies that when there are multiple matches for a specified font name, only device fonts should be selected.
     */
    public static final byte Device = (byte)5;
    /**
     * Specifies that when there are multiple matches for a specified font name, only raster fonts should be selected.
     */
    public static final byte Raster = (byte)6;
    /**
     * Specifies that when there are multiple matches for a specified font name, only TrueType fonts should be selected.
     */
    public static final byte TtOnly = (byte)7;
    /**
     * Specifies that when there are multiple matches for a specified font name, the matches should be ignored and "outline" fonts should be selected while enumerating fonts.
     */
    public static final byte Outline = (byte)8;
    /**
     * Specifies that when there are multiple matches for a specified font name, the matches should be ignored and "screen outline" fonts should be selected while enumerating fonts.
     */
    public static final byte ScreenOutline = (byte)9;
    /**
     * Specifies that PostScript-only fonts should be used.
     */
    public static final byte PsOnly = (byte)10;

    /**
     * The static block registers the precision values when the class loads.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfOutPrecisionConstants());
    }

    private WmfOutPrecision()
    {
    }

    /**
     * Value 2 is skipped, so the registered set is 0, 1 and 3 through 10.
     */
    private static final class WmfOutPrecisionConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfOutPrecisionConstants()
        {
            // Byte matches the byte fields; every value fits in a signed byte.
            super(WmfOutPrecision.class, Byte.class);
            addConstant("Default", Default);
            // The field named String shadows java.lang.String inside this class, so any code here
            // that means the Java type must write it in full.
            addConstant("String", String);
            addConstant("Stroke", Stroke);
            addConstant("Tt", Tt);
            addConstant("Device", Device);
            addConstant("Raster", Raster);
            addConstant("TtOnly", TtOnly);
            addConstant("Outline", Outline);
            addConstant("ScreenOutline", ScreenOutline);
            addConstant("PsOnly", PsOnly);
        }
    }
}
