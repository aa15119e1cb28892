/*
 * Implements the descendant combinator "A B": the right selector must match the element, and the
 * left must match some ancestor.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class DescendantSelector extends BinarySelector {
    public DescendantSelector(ElementBase sel1, ElementBase sel2)

    {
        super(sel1, sel2);
    }

    @Override
    public String getText() {
        return StringUtil.concat(getLeft().getText(), " ", getRight().getText());
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!getRight().matches(el, pseudoElement))
            return false;

        ElementBase sel = getLeft();

        // Climbs through ancestors while they are element nodes (type 1) and returns true on the
        // first that the left selector matches. Ancestors are tested without a pseudo-element.
        for (NodeWrapper parent = el.getParentNode(); parent != null
                && parent.getNodeType() == 1; parent = parent.getParentNode()) {
            if (sel.matches((Element) parent, null))
                return true;
        }

        return false;
    }
}
