/*
 * Matches an element that satisfies the right part and has some ancestor element satisfying the
 * left part, and prints as "left right".
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class DescendantSelector extends CompoundSelector2 {
    public DescendantSelector(SelectorSpec first, SelectorSpec second) {
        super(first, second);
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(getLeft().toCss(), " ", getRight().toCss());
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // The element itself is tested first, so ancestors are walked only for candidates.
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }

        SelectorSpec left = getLeft();
        DomNode node = element.getParentNode();

        // Climbs one parent at a time and stops at null or at the first node that is not an
        // element. The nearest matching ancestor ends the walk with success.
        while (node != null && node.getNodeType() == 1) {
            // Ancestors are tested without a pseudo-element; only the target element is tested
            // with one.
            if (left.matches((DomElement2) node, null)) {
                return true;
            }

            node = node.getParentNode();
        }

        return false;
    }
}
