/*
 * Converts numeric CSS tokens to values by token type: 13 becomes a CssNumber from getNumberValue,
 * 14 to 23 become CssDimension from getFloatValue with a unit code fixed per case, and any other
 * type raises an unsupported-unit error. TypedValueParser and GradientParser's offset probe rely
 * on this conversion for numbers.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.CssDimension;
import com.aspose.slides.internal.csstypes.CssNumber;
import com.aspose.slides.internal.for_.CssValue;

public abstract class KeywordValueParser extends TokenResolver
{
    public CssValue parseValue(CssNode node, CssDocument document)
    {
        // Unit codes do not follow the token order (18 maps to 8, 19 to 6, 23 to 2), so a change
        // must edit each case rather than shift a range.
        switch (node.getTokenType())
        {
            case 13:
                // Only type 13 produces a CssNumber; every other case here produces a dimension.
                return new CssNumber(node.getNumberValue(), (short) 1);
            case 14:
                return new CssDimension(node.getFloatValue(), (short) 1);
            case 15:
                return new CssDimension(node.getFloatValue(), (short) 3);
            case 16:
                return new CssDimension(node.getFloatValue(), (short) 4);
            case 17:
                return new CssDimension(node.getFloatValue(), (short) 5);
            case 18:
                return new CssDimension(node.getFloatValue(), (short) 8);
            case 19:
                return new CssDimension(node.getFloatValue(), (short) 6);
            case 20:
                return new CssDimension(node.getFloatValue(), (short) 7);
            case 21:
                return new CssDimension(node.getFloatValue(), (short) 9);
            case 22:
                return new CssDimension(node.getFloatValue(), (short) 10);
            case 23:
                return new CssDimension(node.getFloatValue(), (short) 2);
            default:
                throw CssErrors.unsupportedUnit(node.getTokenType());
        }
    }
}
