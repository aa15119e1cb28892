/*
 * Width handler for column-rule, with thin, medium and thick as keywords, medium as the initial
 * value and no inheritance. Its resolveValue makes the width depend on the computed
 * column-rule-style of the same node.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class ColumnRuleWidthProperty extends NumericKeywordParser {
    /**
     * Static table shared by all instances and returned directly by getValueMap.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("thin", ColorConstants.CssKeywords.THIN);
        keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
        keywords.put("thick", ColorConstants.CssKeywords.THICK);
    }

    @Override
    public String getName() {
        return "column-rule-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMN_RULE_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.MEDIUM;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue resolveValue(Node2 node, StyleResolver resolver, String blob, CssDeclarations declarations, CssValue value, int index) {
        // The style is fetched by its resolver index with the same node and blob as the width
        // being resolved, so the width always follows that node's own style.
        CssValue styles = resolver.getComputedValue(node, blob, resolver.getIndexOfProperty(CssPropertyId.COLUMN_RULE_STYLE));

        // a rule without a visible style has no width
        if (ColorConstants.CssKeywords.NONE == styles || ColorConstants.CssKeywords.HIDDEN == styles) {
            return ColorConstants.CssKeywords.ZERO;
        }

        // Any style other than none or hidden, such as solid, leaves the width to the normal
        // resolution of the superclass.
        return super.resolveValue(node, resolver, blob, declarations, value, index);
    }
}
