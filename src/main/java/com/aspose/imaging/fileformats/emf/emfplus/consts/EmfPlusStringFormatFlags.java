package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class EmfPlusStringFormatFlags extends com.aspose.imaging.system.Enum
{
    /**
     * Specifies that text is to be laid out right to left.
     */
    public static final long StringFormatDirectionRightToLeft = 0x00000001;
    /**
     * Specifies that text is to be laid out top to bottom.
     */
    public static final long StringFormatDirectionVertical = 0x00000002;
    /**
     * Specifies that characters overhanging the layout rectangle are to be allowed and not clipped.
     */
    public static final long StringFormatNoFitBlackBox = 0x00000004;
    /**
     * Includes the Unicode representation of characters defined as formatting code in text measurement.
     */
    public static final long StringFormatDisplayFormatControl = 0x00000020;
    /**
     * Specifies that no font fallback is to be used for characters not supported by the font.
     */
    public static final long StringFormatNoFontFallback = 0x00000400;
    /**
     * Specifies that trailing spaces at the end of each line are included in text measurement.
     */
    public static final long StringFormatMeasureTrailingSpaces = 0x00000800;
    /**
     * Specifies that wrapping does not occur at the border of the rectangle.
     */
    public static final long StringFormatNoWrap = 0x00001000;
    /**
     * Specifies that only complete lines are laid out in the layout rectangle.
     */
    public static final long StringFormatLineLimit = 0x00002000;
    /**
     * Specifies that text extending outside the layout rectangle is not clipped.
     */
    public static final long StringFormatNoClip = 0x00004000;
    /**
     * Advising the string format methods to always call the GDI method directly to get the desired result instead of
     * relying on the GDI+ implementation.
     */
    public static final long StringFormatBypassGdi = 0x80000000L;
    

    static
    {
        // Registration runs once, on first load of the class, so lookups by name or value work.
        com.aspose.imaging.system.Enum.register(new StringFormatFlagsValues());
    }
 
    private EmfPlusStringFormatFlags()
    {
    }

    /**
     * FlaggedEnum rather than SimpleEnum, because these values are single bits meant to be ORed
     * together; a combined value such as 0x00001001 is NoWrap plus DirectionRightToLeft.
     */
    private static final class StringFormatFlagsValues extends com.aspose.imaging.system.Enum.FlaggedEnum
    {
        StringFormatFlagsValues()
        {
            // Values are registered as Long because BypassGdi is bit 31: as an int literal,
            // 0x80000000 would be negative, so the field and the constant below both use the L
            // suffix.
            super(EmfPlusStringFormatFlags.class, Long.class);
            // Each name and bit must match a public field above; a new flag needs a distinct bit
            // that overlaps none of these.
            addConstant("StringFormatDirectionRightToLeft", 0x00000001);
            addConstant("StringFormatDirectionVertical", 0x00000002);
            addConstant("StringFormatNoFitBlackBox", 0x00000004);
            addConstant("StringFormatDisplayFormatControl", 0x00000020);
            addConstant("StringFormatNoFontFallback", 0x00000400);
            addConstant("StringFormatMeasureTrailingSpaces", 0x00000800);
            addConstant("StringFormatNoWrap", 0x00001000);
            addConstant("StringFormatLineLimit", 0x00002000);
            addConstant("StringFormatNoClip", 0x00004000);
            // The L suffix keeps this value at 2147483648; without it the int literal would be
            // negative.
            addConstant("StringFormatBypassGdi", 0x80000000L);
        }
    }
 
}
