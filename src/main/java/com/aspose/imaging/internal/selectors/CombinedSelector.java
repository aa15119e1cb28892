/*
 * Matches an element whose parent element matches the left part while the element itself matches
 * the right part. It prints as "left > right" with element weight 11.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmldom.DomElement2;

class CombinedSelector extends CompoundSelector2 {
    public CombinedSelector(SelectorSpec first, SelectorSpec second) {
        super(first, second);
    }

    @Override
    public int getElementWeight() {
        return 11;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(getLeft().toCss(), " > ", getRight().toCss());
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // If the cast of the parent gives null, the match fails.
        DomElement2 parent = ValueConverter.tryCast(element.getParentNode(), DomElement2.class);

        if (parent == null) {
            return false;
        }

        // A parent that is not of node type 1 (an element) cannot satisfy the left part.
        if (parent.getNodeType() != 1) {
            return false;
        }

        // The left part is tried only against the direct parent, with no pseudo-element; the right
        // part is checked against the element only after that.
        return getLeft().matches(parent, null) && getRight().matches(element, pseudoElement);
    }
}
