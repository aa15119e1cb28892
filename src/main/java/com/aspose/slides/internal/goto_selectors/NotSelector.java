/*
 * Implements not(...) by negating the wrapped compound selector, passing the pseudo-element
 * through unchanged.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.byte_css.CssRule;
import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class NotSelector extends PseudoClassBase {
    private CompoundSelector selector;

    public NotSelector(CompoundSelector selector)

    {
        super("not(");

        this.selector = selector;
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        return !selector.matches(el, pseudoElement);
    }

    @Override
    public String getText() {
        // The inner text is placed between "not(" and ")", with a leading colon, giving for
        // example ":not(.x)".
        return StringUtil.format(":{0}{1})", "not(", selector.getText());
    }

    @Override
    public void setOwner(CssRule owner) {
        // The inner selector needs the owner too, since some selectors, such as the class
        // selector, read it while matching.
        selector.setOwner(owner);

        super.setOwner(owner);
    }
}
