/*
 * Abstract base for CSS rules that passes the parent style sheet, container context and numeric
 * rule type to CssRule and holds at-rule keyword constants.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.CssContainer;

public abstract class BaseRule extends CssRule
{
    protected final static String PAGE_RULE = "@page";
    protected final static String COUNTER_STYLE_RULE = "@counter-style";

    protected BaseRule(StyleSheet parent, CssContainer context, short ruleType)
    {
        super(parent, context, ruleType);
    }
}
