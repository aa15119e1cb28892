package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/// <summary>
/// Specifies the layout information and display manipulations for a string.
/// </summary>
@TypeAttribute
public final class StringFormatFlags extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// Text is displayed from right to left.
    /// </summary>
    public final static int DirectionRightToLeft = 0x1;
    /**
     * Each value is a single bit, so flags can be combined with bitwise OR. Values 0x8 to 0x10 and
     * 0x40 to 0x200 are not defined.
     */
    public final static int DirectionVertical = 0x2;
    /// <summary>
    /// Fits the black box of the text.
    /// </summary>
    public final static int FitBlackBox = 0x4;
    /// <summary>
    /// Allows control characters, such as the left-to-right mark, to show in the output with a representative glyph.
    /// </summary>
    public final static int DisplayFormatControl = 0x20;
    /// <summary>
    /// Disables fallback to alternate fonts for characters not supported in the
    /// requested font.
    /// </summary>
    public final static int NoFontFallback = 0x400;
    /// <summary>
    /// Includes the trailing space at the end of each line.
    /// </summary>
    public final static int MeasureTrailingSpaces = 0x800;
    /// <summary>
    /// Disables wrapping of text between lines when formatting within a rectangle.
    /// </summary>
    public final static int NoWrap = 0x1000;
    /// <summary>
    /// Limits the layout to whole lines.
    /// </summary>
    public final static int LineLimit = 0x2000;
    /// <summary>
    /// Specifies that characters overhanging the layout rectangle and text extending outside layout rectangle are allowed to show.
    /// </summary>
    public final static int NoClip = 0x4000;

    private StringFormatFlags() {
    }

    /**
     * FlaggedEnum lets a combined value be turned into text as a set of names, as
     * StringFormat.toString does.
     */
    private static final class StringFormatFlagsValues extends FlaggedEnum {
        StringFormatFlagsValues() {
            super(StringFormatFlags.class, Integer.class);
            addConstant("DirectionRightToLeft", 0x1L);
            addConstant("DirectionVertical", 0x2L);
            addConstant("FitBlackBox", 0x4L);
            addConstant("DisplayFormatControl", 0x20L);
            addConstant("NoFontFallback", 0x400L);
            addConstant("MeasureTrailingSpaces", 0x800L);
            addConstant("NoWrap", 0x1000L);
            addConstant("LineLimit", 0x2000L);
            addConstant("NoClip", 0x4000L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new StringFormatFlagsValues());
    }
}
