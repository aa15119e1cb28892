/*
 * Turns a rule type code into a new rule object bound to a style sheet and an optional parent
 * rule. Each CssRule type constant maps to one class.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssStyleRule;

public class CssRuleFactory {
    public static CssRuleFactory create() {
        return new CssRuleFactory();
    }

    public ICssRule createRule(short ruleType, StyleSheet styleSheet, ICssRule parentRule) {
        // Codes with no case here, such as 7 to 10, fall through to the null return.
        switch (ruleType) {
            case CssRule.TYPE_TEXT:
                return new TextRule(styleSheet, parentRule);
            case CssRule.TYPE_STYLE:
                return new StyleRule(styleSheet, parentRule);
            case CssRule.TYPE_CHARSET:
                return new CharsetRule(styleSheet, parentRule);
            case CssRule.TYPE_IMPORT:
                return new ImportRule(styleSheet, parentRule);
            case CssRule.TYPE_MEDIA:
                return new MediaRule(styleSheet, parentRule);
            case CssRule.TYPE_OTHER:
                return new OtherRule(styleSheet, parentRule);
            case CssRule.TYPE_PAGE:
                return new PageRule(styleSheet, parentRule);
            case CssRule.TYPE_COUNTER_STYLE:
                return new CounterStyleRule(styleSheet, parentRule);
        }

        // Callers must handle null for an unknown code.
        return null;
    }

    /**
     * Shortcut for code 1 that returns the narrower ICssStyleRule type.
     */
    public ICssStyleRule createStyleRule(StyleSheet styleSheet, ICssRule parentRule) {
        return new StyleRule(styleSheet, parentRule);
    }
}
