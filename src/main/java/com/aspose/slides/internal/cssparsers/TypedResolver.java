package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.tables.ValueTable;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Resolver base that first looks identifier nodes up in {@link TypedResolver#typedFactory()}.
 */
public abstract class TypedResolver extends TypedResolverBase {

    /**
     * Table of named values.
     *
     * @return Table handling named values.
     */
    protected abstract ValueTable<CssValue> typedFactory();

    /**
     * Resolves an identifier from the table, or delegates to the base handler when there is no match.
     *
     * @param node     Parsed node to inspect.
     * @param document CSS document context.
     * @return Resolved {@link CssValue}.
     */
    @Override
    public  CssValue resolve(CssNode node, CssDocument document) {
        // Only type 35 nodes are tried against the table; a miss is not an error and still falls
        // through to the base resolver below.
        if (node.getNodeType() == 35) {
            CssValue colour = typedFactory()
                    .lookup(StringUtil.toLower(node.getStringValue()));

            if (colour != null) {
                return colour;
            }
        }

        return super.resolve(node, document);
    }
}
