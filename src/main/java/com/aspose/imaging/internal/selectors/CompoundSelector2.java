/*
 * Abstract base for two-part selectors, extended by DescendantSelector and CombinedSelector. It
 * stores the left and right parts, sums their specificities and forwards the rule context to both.
 * It reports a pseudo-element when either part is one.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.css2.BaseRule;

abstract class CompoundSelector2 extends SelectorExpression {
    private final SelectorSpec getFirst;
    private final SelectorSpec getSecond;

    protected CompoundSelector2(SelectorSpec first, SelectorSpec second) {
        this.getFirst = first;
        this.getSecond = second;
    }

    protected SelectorSpec getLeft() {
        return getFirst;
    }

    protected SelectorSpec getRight() {
        return getSecond;
    }

    @Override
    public int getElementWeight() {
        // Default element weight 10, which subclasses may override.
        return 10;
    }

    @Override
    public int getSpecificity() {
        return getFirst.getSpecificity() + getSecond.getSpecificity();
    }

    @Override
    public void setContext(BaseRule rule) {
        ((SelectorExpression) getFirst).setContext(rule);
        // A null right part is skipped here, while the left part is always cast and given the
        // rule.
        if (getSecond != null) {
            ((SelectorExpression) getSecond).setContext(rule);
        }
        // This node stores its own context after both parts have theirs.
        super.setContext(rule);
    }

    @Override
    public boolean isPseudoElement() {
        // E.g. a QualifiedAttributeSelector as either part, which always reports true, makes the
        // whole compound a pseudo-element.
        return ((SelectorExpression) getFirst).isPseudoElement() || ((SelectorExpression) getSecond).isPseudoElement();
    }
}
