/*
 * Creates a StyleResolver from a style context and a source item, returned as its ResourceContext
 * type.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.ICssStyleContext;

public class RuleFactory {
    public ResourceContext createRule(ICssStyleContext ruleList, CssItem source)
    {
        return new StyleResolver(ruleList, source);
    }
}
