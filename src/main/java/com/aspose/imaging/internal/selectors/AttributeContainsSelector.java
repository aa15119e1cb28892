/*
 * Matches elements whose named attribute contains the selector value as a substring, and prints as
 * [name*="value"]; the namespace prefix does not appear in the printed form.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class AttributeContainsSelector extends AttributeSelector {
    public AttributeContainsSelector(String prefix, String attributeName, String attributeValue) {
        super(prefix, attributeName, attributeValue);
    }

    @Override
    public String toCss() {
        return StringUtils2.concatValues(
                Character.valueOf('['),
                getAttributeName(),
                "*=\"",
                getAttributeValue(),
                "\"]"
        );
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }

        // A null or empty selector value never matches, even though every string contains the
        // empty string.
        if (StringUtils2.isNullOrEmpty(getAttributeValue())) {
            return false;
        }

        String text = readAttribute(element);

        // An empty attribute value is also rejected before the substring search.
        if(text.length()==0)
            return false;

        // E.g. "main-nav-bar" contains "nav" and matches.
        return StringUtils2.contains(text, getAttributeValue());
    }
}
