package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Defines possible Gamut Mapping Intents
 */
@TypeAttribute
public final class WmfGamutMappingIntent extends com.aspose.imaging.system.Enum
{
    /**
     * LCS_GM_ABS_COLORIMETRIC          0x8
     * Match exactly.Do not adjust.
     */
    public static final int LCS_GM_ABS_COLORIMETRIC = 0x00000008;
    /**
     * LCS_GM_BUSINESS                  0x1
     * Maintain saturation. Used for business charts and other situations in which undithered colors are required.
     */
    public static final int LCS_GM_BUSINESS = 0x00000001;
    /**
     * LCS_GM_GRAPHICS                  0x2
     * Maintain colorimetric match. Used for graphic designs and named colors.
     */
    public static final int LCS_GM_GRAPHICS = 0x00000002;
    /**
     * LCS_GM_IMAGES                    0x4
     * Maintain contrast. Used for photographs and natural images.
     */
    public static final int LCS_GM_IMAGES = 0x00000004;

    /**
     * Registration runs once, when the class is first initialized, so name lookups for these
     * values work only after the class has been loaded.
     */
    static
    {
        // These values are bit flags, so a registry of flagged type may report a combined value
        // such as 0x6 as the union of GRAPHICS and IMAGES.
        com.aspose.imaging.system.Enum.register(new WmfGamutMappingIntentFlags());
    }

    /**
     * The private constructor keeps this a holder of constants with no instances.
     */
    private WmfGamutMappingIntent()
    {
    }

    private static final class WmfGamutMappingIntentFlags extends com.aspose.imaging.system.Enum.FlaggedEnum
    {
        WmfGamutMappingIntentFlags()
        {
            // The underlying type is Integer, which matches the int fields; a mismatch here would
            // break the boxed lookups.
            super(WmfGamutMappingIntent.class, Integer.class);
            addConstant("LCS_GM_ABS_COLORIMETRIC", LCS_GM_ABS_COLORIMETRIC);
            addConstant("LCS_GM_BUSINESS", LCS_GM_BUSINESS);
            addConstant("LCS_GM_GRAPHICS", LCS_GM_GRAPHICS);
            addConstant("LCS_GM_IMAGES", LCS_GM_IMAGES);
        }
    }
}
