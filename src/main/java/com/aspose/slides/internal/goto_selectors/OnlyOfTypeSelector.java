/*
 * Matches only-of-type when no element sibling, before or after, has the same tag name. It rejects
 * elements whose parent is missing or is not an element.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class OnlyOfTypeSelector extends PseudoClassBase {
    public OnlyOfTypeSelector() {
        super("only-of-type");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (el.getParentNode() == null || el.getParentNode().getNodeType() != 1)
            return false;

        for (NodeWrapper sibling = el.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            // Siblings with other tags and non-element nodes are skipped; one equal tag on either
            // side is enough to fail.
            if (sibling.getNodeType() == 1 && (StringUtil.equals(((Element) sibling).getTagName(), el.getTagName())))
                return false;
        }

        for (NodeWrapper sibling = el.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
            if (sibling.getNodeType() == 1 && (StringUtil.equals(((Element) sibling).getTagName(), el.getTagName())))
                return false;
        }

        return true;
    }
}
