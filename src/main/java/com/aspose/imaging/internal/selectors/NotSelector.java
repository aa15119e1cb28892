/*
 * Implements :not(...) by inverting the wrapped expression's result for the same element and
 * pseudo-element.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.BaseRule;
import com.aspose.imaging.internal.xmldom.DomElement2;

public class NotSelector extends PseudoClassSelector {
    private SelectorExpression inner;

    public NotSelector(SelectorExpression selector) {
        super(NOT_PREFIX);
        this.inner = selector;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        return !inner.matches(element, pseudoElement);
    }

    @Override
    public void setContext(BaseRule rule) {
        // The wrapped selector gets the rule too, so that its checks that depend on the context,
        // such as the class comparison mode, can run.
        inner.setContext(rule);
        super.setContext(rule);
    }

    @Override
    public String toCss() {
        // NOT_PREFIX already holds the opening parenthesis, so the format adds only the closing
        // one: wrapping .a gives :not(.a).
        return StringUtils2.format(":{0}{1})", NOT_PREFIX, inner.toCss());
    }
}
