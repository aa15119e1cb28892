/*
 * Base for combinator selectors that pair a left and a right selector. Its specificity is the sum
 * of both sides, and setOwner hands the rule to both sides before storing it on itself.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.byte_css.CssRule;

public abstract class BinarySelector extends CompoundSelector {
    private ElementBase left;
    private ElementBase right;

    protected BinarySelector(ElementBase sel1, ElementBase sel2)

    {
        this.left = sel1;
        this.right = sel2;
    }

    protected final ElementBase getLeft() {
        return left;
    }

    protected final ElementBase getRight() {
        return right;
    }

    @Override
    public int getPrecedence() {
        return 10;
    }

    @Override
    public int getSpecificity() {
        return getLeft().getSpecificity() + getRight().getSpecificity();
    }

    /**
     * Both sides are cast to CompoundSelector, so each must be one; the right side is skipped when
     * null.
     */
    @Override
    public void setOwner(CssRule owner) {
        ((CompoundSelector) getLeft()).setOwner(owner);

        if (getRight() != null) {
            ((CompoundSelector) getRight()).setOwner(owner);
        }

        super.setOwner(owner);
    }

    @Override
    public boolean containsPseudoElement() {
        // The non-short-circuit | evaluates both sides, and a pseudo-element on either side makes
        // the pair report one.
        return ((CompoundSelector) getLeft()).containsPseudoElement()
                | ((CompoundSelector) getRight()).containsPseudoElement();
    }
}
