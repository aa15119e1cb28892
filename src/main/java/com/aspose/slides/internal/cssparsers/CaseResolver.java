package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.cssvalues.PredefinedValues;
import com.aspose.slides.internal.tables.ValueTable;

/**
 * Base resolver that looks identifier nodes up in {@link CaseResolver#factory()}.
 */
public abstract class CaseResolver extends CaseResolverBase {

    /**
     * Table of named values allowed for this property.
     *
     * @return Identifier-to-value table of the subclass.
     */
    public abstract ValueTable<CssValue> factory();

    /**
     * Resolves identifiers or delegates to the base handler for other node types.
     *
     * @param node     Parsed node to inspect.
     * @param document CSS document context.
     * @return Matched value.
     */
    @Override
    public  CssValue resolve(CssNode node, CssDocument document) {
        // Node type 12 maps to the reserved keyword, type 35 is looked up in the table, and all
        // other types go to the base class.
        switch (node.getNodeType()) {
            case 12:
                return PredefinedValues.Keywords.reserved;

            case 35:
                CssValue singularValue = factory()
                        .lookup(node.getStringValue());
                // An unmatched identifier throws rather than delegating to the base resolver.
                if (singularValue == null) {
                    throw identifierError(node.getStringValue());
                }

                return singularValue;

            default:
                return super.resolve(node, document);
        }
    }
}
