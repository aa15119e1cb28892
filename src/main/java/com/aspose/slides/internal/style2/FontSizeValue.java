/*
 * Reads a font-size node. A keyword from a fixed list is parsed into a relative or absolute
 * font-size enum value, and any other node is read as a length. The kind field records which
 * branch ran: 1 for relative, 0 for absolute and 2 for length. isAbsolute reports kind 0.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.internal.enums.AbsoluteFontSize;
import com.aspose.slides.internal.enums.RelativeFontSize;

public class FontSizeValue
    extends CssValue
{
    public FontSizeValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            // The keyword's position in sizeKeywords picks the enum. Positions 0–1 ("larger",
            // "smaller") parse as RelativeFontSize, and positions 2–9 parse as AbsoluteFontSize.
            // For example, "medium" is at position 5, so it takes the absolute branch. A keyword
            // outside the list matches no case, so kind keeps its default 0 and value stays 0.
            switch (sizeKeywords.indexOf(((com.aspose.slides.internal.css.CssPrimitive)value).getCssText()))
            {
                case 0:
                case 1:
                {
                    this.keywordIndex = ((int)(com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(RelativeFontSize.class), getText())));
                    kind = 1;
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                {
                    this.value = com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(AbsoluteFontSize.class), getText());
                    kind = 0;
                    break;
                }
            }
        }
        else
        {
            // A node that is not a keyword must be a CssDimension, otherwise this cast throws.
            this.value2 = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)value);
            kind = 2;
        }

    }

    public final int getValue()
    {
        return value;
    }

    public final boolean isAbsolute()
    {
        return kind == 0;
    }

    private int value;

    private int keywordIndex;

    private com.aspose.slides.internal.units.Length value2;

    private int kind = 0;

    private static final com.aspose.slides.internal.runtime.NameIndex sizeKeywords = new com.aspose.slides.internal.runtime.NameIndex(new String[] {"larger", "smaller", "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large", "xxx-large"});
}
