/*
 * Matches elements whose attribute equals the selector value, or starts with it followed by a
 * hyphen, and prints as [name|="value"].
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class AttributeDashMatchSelector extends AttributeSelector {
    public AttributeDashMatchSelector(String prefix, String attributeName, String attributeValue) {
        super(prefix, attributeName, attributeValue);
    }

    @Override
    public String toCss() {
        return StringUtils2.concatValues(
                Character.valueOf('['),
                getAttributeName(),
                "|=\"",
                getAttributeValue(),
                "\"]");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }

        String text = readAttribute(element);

        // A value shorter than the selector value cannot match, and this check keeps the charAt
        // below in range.
        if (text.length() < getAttributeValue().length()) {
            return false;
        }

        // Equal lengths reduce to an exact comparison, e.g. "en" against "en".
        if (text.length() == getAttributeValue().length()) {
            return StringUtils2.areEqual(text, getAttributeValue());
        }

        // The selector value must sit at position 0 of the attribute.
        if (StringUtils2.indexOf(text, getAttributeValue()) != 0) {
            return false;
        }

        // The character right after the prefix must be a hyphen: "en-US" matches "en" because
        // index 2 holds '-', while "english" does not.
        return text.charAt(getAttributeValue().length()) == '-';
    }
}
