/*
 * Combines two compound selectors that must both match the same element. Its text is the two texts
 * joined with nothing between them, its specificity is their sum, and setOwner passes the rule
 * down to both parts.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.byte_css.CssRule;
import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class AndSelector extends CompoundSelector {
    private CompoundSelector sel1;
    private CompoundSelector sel2;

    public AndSelector(CompoundSelector sel1, CompoundSelector sel2)

    {
        this.sel1 = sel1;
        this.sel2 = sel2;
    }

    @Override
    public int getPrecedence() {
        return 0;
    }

    @Override
    public String getText() {
        return StringUtil.concat(sel1.getText(), sel2.getText());
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        return (sel1.matches(el, pseudoElement) && sel2.matches(el,
                pseudoElement));
    }

    @Override
    public int getSpecificity() {
        return sel1.getSpecificity() + sel2.getSpecificity();
    }

    /**
     * Only the second part is asked, so a pseudo-element is reported only when it sits in sel2.
     */
    @Override
    public boolean containsPseudoElement() {
        return sel2.containsPseudoElement();
    }

    @Override
    public void setOwner(CssRule owner) {
        sel1.setOwner(owner);
        sel2.setOwner(owner);
    }
}
