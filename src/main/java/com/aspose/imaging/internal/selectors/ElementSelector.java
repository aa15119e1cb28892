/*
 * Type selector that passes the element name as the attribute name with a null value, and matches
 * whenever hasAttribute accepts the element.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class ElementSelector extends AttributeSelector {
    public ElementSelector(String prefix, String name) {
        super(prefix, name, null);
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        return hasAttribute(element);
    }
}
