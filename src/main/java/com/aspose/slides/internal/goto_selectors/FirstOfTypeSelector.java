/*
 * Matches first-of-type by scanning earlier siblings for an element with the same tag name.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class FirstOfTypeSelector extends PseudoClassBase {
    public FirstOfTypeSelector() {
        super("first-of-type");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        // An element whose parent is missing or not an element never matches.
        if (el.getParentNode() == null || el.getParentNode().getNodeType() != 1)
            return false;

        for (NodeWrapper sibling = el.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            // Only element nodes (type 1) are compared, and any earlier one with an equal tag name
            // fails the match.
            if (sibling.getNodeType() == 1)
                if (StringUtil.equals(((Element) sibling).getTagName(), el.getTagName()))
                    return false;
        }

        return true;
    }
}
