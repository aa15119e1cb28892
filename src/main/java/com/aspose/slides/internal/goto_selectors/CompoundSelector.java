/*
 * Abstract base for the selectors here, adding a precedence value and an owning CSS rule to the
 * ElementBase contract. setOwner stores the owner and subclasses read it, while pseudo-element
 * detection defaults to false.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.byte_css.CssRule;
import com.aspose.slides.internal.dom.Element;

public abstract class CompoundSelector implements ElementBase {
    private CssRule owner;

    public abstract int getPrecedence();

    @Override
    public abstract String getText();

    @Override
    public abstract boolean matches(Element el, String pseudoElement);

    @Override
    public abstract int getSpecificity();

    protected final CssRule getOwner() {
        return owner;
    }

    public void setOwner(CssRule owner) {
        this.owner = owner;
    }

    public boolean containsPseudoElement() {
        return false;
    }
}
