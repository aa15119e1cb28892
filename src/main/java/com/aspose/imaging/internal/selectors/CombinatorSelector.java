/*
 * Base for selectors that join a left and a right selector: it keeps both parts, sums their
 * specificities and passes the owning rule down to each.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.css2.BaseRule;

abstract class CombinatorSelector extends SelectorExpression {
    private SelectorSpec first;
    private SelectorSpec second;

    protected CombinatorSelector(SelectorSpec first, SelectorSpec second) {
        this.first = first;
        this.second = second;
    }

    protected SelectorSpec getLeft() {
        return first;
    }

    protected SelectorSpec getRight() {
        return second;
    }

    @Override
    public int getSpecificity() {
        // E.g. an id part (100) joined with an element name part (1) gives 101.
        return first.getSpecificity() + second.getSpecificity();
    }

    @Override
    public void setContext(BaseRule rule) {
        // Both parts are cast to SelectorExpression, so each must be one for this call to succeed.
        super.setContext(rule);

        ((SelectorExpression) first).setContext(rule);
        ((SelectorExpression) second).setContext(rule);
    }
}
