/*
 * Same token dispatch as ConstValueParser, plus token type 41, which goes to the abstract
 * parseFunction. Subclasses therefore only implement parsing of function-call tokens, while
 * keywords, inherit and text tokens are handled here.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.CssText;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.ms.System.StringUtil;

public abstract class GradientAwareParser extends ValueParser
{
    /**
     * Called only for type-41 nodes; an implementation must return a value or throw, because
     * parseValue returns its result directly.
     */
    protected abstract CssValue parseFunction(CssNode node, CssDocument document);

    @Override
    public CssValue parseValue(CssNode node, CssDocument document)
    {
        switch (node.getTokenType())
        {
            case 12:
                return com.aspose.slides.internal.cssvalues.CssKeywords.Globals.inherit;
            case 35:
                {
                    // Lowercased before lookup, so keyword case does not matter.
                    CssValue func = (CssValue)getFunctions().lookup(StringUtil.toLower(node.getText()));
                    if (func != null)
                        return func;
                    throw invalidKeyword(node.getText());
                }
            case 24:
            case 36:
                // Types 24 and 36 keep the node text verbatim, with no keyword resolution.
                return new CssText(node.getText());
            case 41:
                return parseFunction(node, document);
            default:
                // Any type not listed above, including numeric ones, is rejected here.
                throw CssErrors.unsupportedUnit(node.getTokenType());
        }
    }
}
