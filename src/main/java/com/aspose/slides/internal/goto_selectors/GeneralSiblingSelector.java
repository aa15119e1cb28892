/*
 * Implements the "~" combinator: the right selector must match the element, and the left selector
 * must match any earlier element sibling. It reports precedence 13.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class GeneralSiblingSelector extends SiblingSelector {
    public GeneralSiblingSelector(ElementBase sel1, ElementBase sel2)

    {
        super(sel1, sel2);
    }

    @Override
    public int getPrecedence() {
        return 13;
    }

    @Override
    public String getText() {
        return StringUtil.concat(getLeft().getText(), " ~ ", getRight().getText());
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!getRight().matches(el, pseudoElement))
            return false;

        // Unlike the "+" form, every preceding element sibling is tried, not only the nearest, and
        // the first left match ends the search with true.
        for (NodeWrapper sibling = el.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1 && getLeft().matches((Element) sibling, null))
                return true;
        }

        return false;
    }
}
