/*
 * Joins a selector with a pseudo-selector written directly after it, such as a type with a
 * pseudo-class. The element must satisfy both parts, the printed form is the two parts back to
 * back, and the specificity is their sum.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.BaseRule;
import com.aspose.imaging.internal.xmldom.DomElement2;

public class ConditionalSelector extends SelectorExpression {
    private final SelectorSpec first;
    private final PseudoSelector second;

    public ConditionalSelector(SelectorSpec first, PseudoSelector second) {
        this.first = first;
        this.second = second;
    }

    public SelectorSpec getFirst() {
        return first;
    }

    public PseudoSelector getSecond() {
        return second;
    }

    @Override
    public int getElementWeight() {
        // Element weight 0, unlike the nonzero weights of the combinators.
        return 0;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(
                first.toCss(),
                second.toCss()
        );
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // Both parts receive the same pseudo-element name, and the second is skipped when the
        // first fails.
        return first.matches(element, pseudoElement) && second.matches(element, pseudoElement);
    }

    @Override
    public int getSpecificity() {
        // E.g. an element name (1) with a pseudo-class (10) gives 11.
        return first.getSpecificity() + second.getSpecificity();
    }

    /**
     * The pseudo part is cast to SelectorNode and the first part to SelectorExpression, so both
     * must be those types; each gets the same rule before this node stores it.
     */
    @Override
    public void setContext(BaseRule rule) {
        ((SelectorNode) second).setContext(rule);
        ((SelectorExpression) first).setContext(rule);
        super.setContext(rule);
    }
}
