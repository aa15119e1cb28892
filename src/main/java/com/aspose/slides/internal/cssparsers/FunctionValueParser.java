/*
 * Resolves a single CSS token for a value that maps names through getFunctions(): 12 gives the
 * inherit global, 35 is looked up case-sensitively, 36 goes through CssKeyword.parse, and any
 * other type raises an unexpected-token error. The ValueParser dispatch is replaced rather than
 * extended.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.CssKeyword;
import com.aspose.slides.internal.for_.CssValue;

public abstract class FunctionValueParser extends ValueParser
{
    @Override
    public CssValue parseValue(CssNode node, CssDocument document)
    {
        switch (node.getTokenType())
        {
            case 12:
                return com.aspose.slides.internal.cssvalues.CssKeywords.Globals.inherit;
            case 35:
                {
                    // No lowercasing here, so the node text must match the map key's case exactly.
                    CssValue func = (CssValue)getFunctions().lookup(node.getText());
                    if (func != null)
                        return func;
                    throw invalidKeyword(node.getText());
                }
            case 36:
                // Type 36 becomes a CssKeyword rather than the CssText that ConstValueParser
                // produces.
                return CssKeyword.parse(node.getText());
            default:
                throw unexpectedToken(node.getTokenType());
        }
    }
}
