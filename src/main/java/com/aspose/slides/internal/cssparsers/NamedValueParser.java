/*
 * Handles the inherit token (12) and name lookups (35) itself and passes every other token type to
 * EexecBase.parseValue. The lookup uses the node text as written, and an unmatched name throws
 * instead of reaching the base class.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.for_.CssValue;

public abstract class NamedValueParser extends EexecBase
{
    /**
     * Subclasses supply the name table consulted for type-35 tokens.
     */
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
                    CssValue func = (CssValue)getFunctions().lookup(node.getText());
                    if (func != null)
                        return func;
                    throw invalidKeyword(node.getText());
                }
            default:
                // All other token types, including any numeric ones, are decided by the base
                // class.
                return super.parseValue(node, document);
        }
    }
}
