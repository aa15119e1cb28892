/*
 * Integer codes for logical color space types, registered by name with the shared Enum registry
 * when the class initializes; the class itself is never instantiated.
 */
package com.aspose.imaging.fileformats.wmf.consts;

public final class WmfLogicalColorSpaceEnum extends com.aspose.imaging.system.Enum
{
    public static final int LCS_CALIBRATED_RGB      = 0x00000000;
    public static final int LCS_sRGB                = 0x73524742;
    /**
     * Packs four character codes into one int, with 'W' in the highest byte and the space in the
     * lowest.
     */
    public static final int LCS_WINDOWS_COLOR_SPACE = 'W' << 0x18 | 'i' << 0x10 | 'n' << 0x08 | ' ';

    static
    {
        com.aspose.imaging.system.Enum.register(new WmfLogicalColorSpaceConstants());
    }

    private WmfLogicalColorSpaceEnum()
    {
    }

    private static final class WmfLogicalColorSpaceConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfLogicalColorSpaceConstants()
        {
            super(WmfLogicalColorSpaceEnum.class, Integer.class);
            addConstant("LCS_CALIBRATED_RGB", LCS_CALIBRATED_RGB);
            addConstant("LCS_sRGB", LCS_sRGB);
            addConstant("LCS_WINDOWS_COLOR_SPACE", LCS_WINDOWS_COLOR_SPACE);
        }
    }
}
