package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Media attribute flags.
 */
@TypeAttribute()
final class MediaFlags extends Enum {
    /**
     * The media has transparent support.
     */
    public static final long transparency = 0x01;

    /**
     * The media has matte support.
     */
    public static final long matte = 0x02;

    /**
     * The media requires color negative printing support.
     */
    public static final long mediaNegative = 0x04;

    /**
     * The media requires black and white printing support.
     */
    public static final long mediaBlackAndWhite = 0x08;

    static {
        // Flagged registration lets values combine as a bit mask, for example 0x01 | 0x08 for a
        // transparent black-and-white medium.
        Enum.register(new FlaggedEnum(MediaFlags.class, Long.class) {{
            addConstant("Transparency", transparency);
            addConstant("Matte", matte);
            addConstant("MediaNegative", mediaNegative);
            addConstant("MediaBlackAndWhite", mediaBlackAndWhite);
        }});
    }

    private MediaFlags() {
    }
}
