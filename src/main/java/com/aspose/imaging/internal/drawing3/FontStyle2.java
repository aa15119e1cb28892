/*
 * Bit-flag font style constants, registered as a flagged enum so that values can be combined:
 * Bold|Italic is 1|2, which gives 3. The private constructor leaves the class as a holder of int
 * constants only.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class FontStyle2 extends com.aspose.imaging.system.Enum {

    public static final int Bold = 1;
    public static final int Italic = 2;
    public static final int Underline = 4;
    public static final int Strikeout = 8;

    static {
        com.aspose.imaging.system.Enum.register(new FlaggedEnum(FontStyle2.class, Integer.class) {
            {
                addConstant("FontStyleBold", Bold);
                addConstant("FontStyleItalic", Italic);
                addConstant("FontStyleUnderline", Underline);
                addConstant("FontStyleStrikeout", Strikeout);
            }
        });
    }

    private FontStyle2() {
    }
}
