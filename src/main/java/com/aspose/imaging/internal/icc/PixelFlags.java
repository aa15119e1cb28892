/*
 * Defines bit flags for pixel and media attributes and registers them as a flagged enum under
 * capitalized forms of the field names. Each value is a separate single bit, so combinations stay
 * readable: transparency with mediaNegative is 0x01 | 0x04 = 0x05.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Pixel Flags.
 */
@TypeAttribute
final class PixelFlags extends com.aspose.imaging.system.Enum
{
    public final static long transparency = 0x01L;
    public final static long matte = 0x02L;
    public final static long mediaNegative = 0x04L;
    public final static long mediaBlackAndWhite = 0x08L;

    static
    {
        register(new PixelFlagsRegistration());
    }

    private PixelFlags()
    {
    }


    private static final class PixelFlagsRegistration extends FlaggedEnum
    {
        PixelFlagsRegistration()
        {
            super(PixelFlags.class, Long.class);
            addConstant("Transparency", transparency);
            addConstant("Matte", matte);
            addConstant("MediaNegative", mediaNegative);
            addConstant("MediaBlackAndWhite", mediaBlackAndWhite);
        }
    }
}
