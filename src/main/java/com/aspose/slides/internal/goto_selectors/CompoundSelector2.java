package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.byte_css.CssRule;
import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Chains a leading selector and a following simple selector that must both match the same element.
 * Its text is the two texts joined, and its specificity is their sum.
 */
public class CompoundSelector2 extends CompoundSelector {
    private final ElementBase first;
    private final Selector2 second;

    public CompoundSelector2(ElementBase type, Selector2 select) {
        this.first = type;
        this.second = select;
    }

    public final ElementBase getFirst() {
        return first;
    }

    public final Selector2 getSecond() {
        return second;
    }

    @Override
    public int getPrecedence() {
        return 0;
    }

    @Override
    public String getText() {
        return StringUtil.concat(getFirst().getText(), getSecond().describe());
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        // Both parts receive the same pseudo-element, and the second part is skipped once the
        // first fails.
        return first.matches(element, pseudoElement) &&
                second.matches(element, pseudoElement);
    }

    @Override
    public int getSpecificity() {
        // For example, an AttributeSelector2 first part adds 1 to the second part's specificity.
        return getFirst().getSpecificity() + getSecond().getSpecificity();
    }

    /**
     * The owning rule is passed to both parts before this object, so namespace lookups in either
     * part resolve against the same rule. The casts throw ClassCastException unless second is an
     * OwnableSelector and first is a CompoundSelector.
     */
    @Override
    public void setOwner(CssRule sheet) {
        ((OwnableSelector) second).setOwner(sheet);
        ((CompoundSelector) first).setOwner(sheet);
        super.setOwner(sheet);
    }

}
