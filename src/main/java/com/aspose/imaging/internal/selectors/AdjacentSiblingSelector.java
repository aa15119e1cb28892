/*
 * Matches an element when its right-hand part matches the element itself and its left-hand part
 * matches the nearest preceding sibling that is an element; it prints as "left + right".
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class AdjacentSiblingSelector extends CombinatorSelector {

    public AdjacentSiblingSelector(SelectorSpec first, SelectorSpec second) {
        super(first, second);
    }

    /**
     * Element weight 12 sits between CombinedSelector's 11 and ChildSelector's 13.
     */
    @Override
    public int getElementWeight() {
        return 12;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(getLeft().toCss(), " + ", getRight().toCss());
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // The right part is tested first, so a failing right part skips the sibling walk entirely.
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }

        // Siblings that are not elements, such as text nodes, are skipped. Only the first element
        // found is tested, with no pseudo-element, and its result decides the match.
        for (DomNode sibling = element.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1) {
                return getLeft().matches((DomElement2) sibling, null);
            }
        }

        // An element with no earlier element sibling never matches.
        return false;
    }
}
