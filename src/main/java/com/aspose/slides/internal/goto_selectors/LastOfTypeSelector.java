/*
 * Matches last-of-type by scanning later siblings for an element with the same tag name; any such
 * sibling means another of the type follows.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class LastOfTypeSelector extends PseudoClassBase {
    public LastOfTypeSelector() {
        super("last-of-type");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        // Elements without an element parent never match.
        if (el.getParentNode() == null || el.getParentNode().getNodeType() != 1)
            return false;

        for (NodeWrapper sibling = el.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
            // Only element nodes (type 1) are compared, and one later sibling with an equal tag
            // name is enough to fail.
            if (sibling.getNodeType() == 1)
                if (StringUtil.equals(((Element) sibling).getTagName(), el.getTagName()))
                    return false;
        }

        return true;
    }
}
