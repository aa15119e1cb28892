/*
 * Matches elements whose attribute, read as a space-separated list, holds the selector value as
 * one whole item, and prints as [name~="value"].
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class AttributeIncludesSelector extends AttributeSelector {
    public AttributeIncludesSelector(String prefix, String attributeName, String attributeValue) {
        super(prefix, attributeName, attributeValue);
    }

    @Override
    public String toCss() {
        return StringUtils2.concatValues(
                Character.valueOf('['),
                getAttributeName(),
                "~=\"",
                getAttributeValue(),
                "\"]");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // A null, empty or space-containing selector value can never equal a single list item, so
        // it fails before the attribute is read.
        if (StringUtils2.isNullOrEmpty(getAttributeValue()) || StringUtils2.indexOfChar(getAttributeValue(), ' ') != -1) {
            return false;
        }

        if (!hasAttribute(element)) {
            return false;
        }

        // The value is split on spaces, with option value 1, and each part is compared whole: "big
        // red" includes "red" but not "re".
        String[] parts = StringUtils2.split(readAttribute(element), new char[]{' '}, (short) 1);
        for (String part : parts) {
            if (StringUtils2.areEqual(part, getAttributeValue())) {
                return true;
            }
        }
        return false;
    }
}
