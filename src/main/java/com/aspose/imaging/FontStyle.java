package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Specifies style information applied to text.
 */
@TypeAttribute
public final class FontStyle extends com.aspose.imaging.system.Enum {
    /**
     * Normal text.
     */
    public static final int Regular = 0;
    /**
     * Bold text.
     */
    public static final int Bold = 1;
    /**
     * Italic text.
     */
    public static final int Italic = 2;
    /**
     * Underlined text.
     */
    public static final int Underline = 4;
    /**
     * Text with a line through the middle.
     */
    public static final int Strikeout = 8;

    /**
     * A FlaggedEnum, so values combine with bitwise OR. Bold | Underline is 5.
     */
    private static final class FontStyleFlagsInfo extends com.aspose.imaging.system.Enum.FlaggedEnum {
        FontStyleFlagsInfo() {
            super(FontStyle.class, Integer.class);
            // Regular is 0, which means no flag is set. Testing a style with & Regular is
            // therefore always 0.
            addConstant("Regular", 0L);
            addConstant("Bold", 1L);
            addConstant("Italic", 2L);
            addConstant("Underline", 4L);
            addConstant("Strikeout", 8L);
        }
    }

    static {
        register(new FontStyleFlagsInfo());
    }

    /**
     * Never instantiated; the type only carries int constants.
     */
    private FontStyle() {
    }
}
