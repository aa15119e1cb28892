/*
 * Matches elements that carry the named attribute with a value exactly equal to the selector
 * value, and prints as [name="value"].
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class AttributeEqualsSelector extends AttributeSelector {
    public AttributeEqualsSelector(String prefix, String attributeName, String attributeValue) {
        super(prefix, attributeName, attributeValue);
    }

    @Override
    public String toCss() {
        return StringUtils2.concatValues(
                Character.valueOf('['),
                getAttributeName(),
                "=\"",
                getAttributeValue(),
                "\"]"
        );
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }

        String text = readAttribute(element);

        // Presence is checked first, so an element without the attribute fails even when the
        // selector value is empty. Equality itself is decided by areEqual.
        return StringUtils2.areEqual(getAttributeValue(), text);
    }
}
