/*
 * Matches only-child when the element has an element parent and no element siblings on either
 * side.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;

public class OnlyChildSelector extends PseudoClassBase {
    public OnlyChildSelector()

    {
        super("only-child");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (el.getParentNode() == null || el.getParentNode().getNodeType() != 1)
            return false;

        // Non-element nodes (type other than 1), such as text between tags, are ignored and do not
        // break the match.
        for (NodeWrapper sibling = el.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1)
                return false;
        }

        for (NodeWrapper sibling = el.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
            if (sibling.getNodeType() == 1)
                return false;
        }

        return true;
    }
}
