/*
 * Represents an @page rule with an optional selector list and its own declaration list, both
 * created with the rule. The selector text and the declarations make up the CSS text, and setting
 * either the text or the selector is not supported.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssDeclarationBlock;
import com.aspose.imaging.internal.core.ICssPageRule;
import com.aspose.imaging.internal.core.ICssRule;

public class PageRule extends BaseRule implements ICssPageRule {
    public PageRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 6);
        selectors = new SelectorList(this);
        declarations = new DeclarationList(this);
    }

    @Override
    public String getCssText() {
        // Example: no selectors and empty declarations give @page {} followed by whatever the
        // declaration list prints.
        return StringUtils2.format("{0} {{{1}}}", new Object[]{getSelectorText(), getStyle()});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    private SelectorList selectors;
    private DeclarationList declarations;

    @Override
    public String getSelectorText() {
        // With no selectors only the keyword is returned, so no stray space follows it.
        if (selectors.size() == 0) {
            return "@page";
        }
        // Selectors are joined with ", " by SelectorList.toString, so :first gives @page :first.
        return StringUtils2.format("{0} {1}", new Object[]{"@page", selectors});
    }

    @Override
    public void setSelectorText(String value) {
        throw new NotImplementedException();
    }

    @Override
    public ICssDeclarationBlock getStyle() {
        return declarations;
    }

    public SelectorList getSelectors() {
        return selectors;
    }
}
