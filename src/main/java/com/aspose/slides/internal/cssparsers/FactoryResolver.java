package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.cssvalues.PredefinedValues;
import com.aspose.slides.internal.tables.ValueTable;

/**
 * Base for resolvers that look identifier nodes up in {@link FactoryResolver#factory()}.
 */
public abstract class FactoryResolver extends FactoryResolverBase {

    /**
     * Table of named values allowed for this property.
     *
     * @return Identifier-to-value table of the subclass.
     */
    public abstract ValueTable<CssValue> factory();

    /**
     * Resolves an identifier or delegates to the base handler for other node types.
     *
     * @param node     Parsed node to inspect.
     * @param document CSS document context.
     * @return Matched value.
     */
    @Override
    public  CssValue resolve(CssNode node, CssDocument document) {
        // Node type 12 maps straight to the reserved keyword; type 35 is looked up in the table;
        // every other type goes to the base class.
        switch (node.getNodeType()) {
            case 12:
                return PredefinedValues.Keywords.reserved;

            case 35:
                // The lookup uses the identifier exactly as written, so case matters here, unlike
                // in TypedResolver.
                CssValue singularValue = factory()
                        .lookup(node.getStringValue());
                // An unknown identifier throws instead of falling through to the base resolver.
                if (singularValue == null) {
                    throw identifierError(node.getStringValue());
                }

                return singularValue;

            default:
                return super.resolve(node, document);
        }
    }
}
