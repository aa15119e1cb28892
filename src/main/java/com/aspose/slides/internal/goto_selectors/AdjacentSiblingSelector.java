/*
 * Matches a pair of selectors joined by "+". The right selector must match the element itself, and
 * the left selector must match its nearest preceding element sibling.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class AdjacentSiblingSelector extends SiblingSelector {
    public AdjacentSiblingSelector(ElementBase sel1, ElementBase sel2)

    {
        super(sel1, sel2);
    }

    @Override
    public int getPrecedence() {
        return 12;
    }

    @Override
    public String getText() {
        return StringUtil.concat(getLeft().getText(), " + ", getRight().getText());
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!getRight().matches(el, pseudoElement))
            return false;

        // Walks backwards past non-element nodes (node type other than 1) and tests only the first
        // element found. That result decides the match, so earlier siblings are never tried, and
        // the left side is tested without a pseudo-element.
        for (NodeWrapper sibling = el.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1)
                return getLeft().matches((Element) sibling, null);
        }

        return false;
    }
}
