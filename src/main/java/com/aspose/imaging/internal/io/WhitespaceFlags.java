/*
 * Defines bit flags that select which text node kinds XmlReader.findElement stops at. The flags
 * are registered with the Enum framework through a FlaggedEnum description.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class WhitespaceFlags extends Enum {
    private static final class WhitespaceFlagsValues extends FlaggedEnum {
        public WhitespaceFlagsValues() { super(WhitespaceFlags.class, Integer.class);
            addConstant("None", 0L);
            addConstant("Text", 1L);
            addConstant("SignificantWhitespace", 2L);
            addConstant("Whitespace", 4L);
            // Combined values are the OR of single bits. TextAndSignificant is Text |
            // SignificantWhitespace = 1 | 2 = 3, and TextAndSignificantAndIgnorable adds
            // Whitespace to give 7.
            addConstant("TextAndSignificant", 3L);
            addConstant("TextAndSignificantAndIgnorable", 7L);
        }
    }

    public static final int None = (int)0L;
    public static final int Text = (int)1L;
    public static final int SignificantWhitespace = (int)2L;
    public static final int Whitespace = (int)4L;
    public static final int TextAndSignificant = (int)3L;
    public static final int TextAndSignificantAndIgnorable = (int)7L;

    /** Private constructor for the enum */
    private WhitespaceFlags() { }

    static
    {
        Enum.register(new WhitespaceFlagsValues());
    }

}
