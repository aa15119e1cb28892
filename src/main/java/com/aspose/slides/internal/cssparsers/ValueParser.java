/*
 * Base resolver for keyword-only values: 12 gives the inherit global, and 35 is lowercased, looked
 * up in getFunctions() and then matched against "initial". Every other token type raises an
 * unexpected-token error. ConstValueParser, FunctionValueParser and GradientAwareParser override
 * parseValue with their own switch and never call this one.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.ms.System.StringUtil;

public abstract class ValueParser extends TokenResolver
{
    public abstract com.aspose.slides.internal.lookup.NameMap<CssValue> getFunctions();

    @Override
    public CssValue parseValue(CssNode node, CssDocument document)
    {
        switch (node.getTokenType())
        {
            case 12:
                return com.aspose.slides.internal.cssvalues.CssKeywords.Globals.inherit;
            case 35:
                {
                    String s = StringUtil.toLower(node.getText());
                    // Lowercasing makes "Initial" and "INITIAL" reach the same fallback check
                    // below.
                    CssValue func = (CssValue)getFunctions().lookup(s);
                    if (func != null)
                        return func;
                    if ("initial".equals(s))
                        return com.aspose.slides.internal.cssvalues.CssKeywords.Globals.initial;
                    throw invalidKeyword(node.getText());
                }
            default:
                throw unexpectedToken(node.getTokenType());
        }
    }
}
