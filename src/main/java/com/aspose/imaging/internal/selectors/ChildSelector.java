/*
 * Matches an element when its right part matches it and any earlier element sibling matches the
 * left part. It prints as "left ~ right" and carries element weight 13.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class ChildSelector extends CombinatorSelector {
    public ChildSelector(SelectorSpec first, SelectorSpec second) {
        super(first, second);
    }

    @Override
    public int getElementWeight() {
        return 13;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(getLeft().toCss(), " ~ ", getRight().toCss());
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // The cheaper test on the element itself runs before any sibling is visited.
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }

        // The walk goes past siblings that fail the left part and stops at the first one that
        // matches. Siblings that are not elements are skipped.
        for (DomNode sibling = element.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1) {
                if (getLeft().matches((DomElement2) sibling, null)) {
                    return true;
                }
            }
        }

        // Reaching the first child without a matching sibling means no match.
        return false;
    }
}
