/*
 * Implements :disabled for form tags, matching only when the disabled attribute is present and its
 * value compares equal to the word disabled.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class DisabledSelector extends FormSelector {
    public DisabledSelector() {
        super("disabled");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!FormElements.FormTagNames.isFormTag(element.getTagName())) {
            return false;
        }
        if (!element.hasAttribute(AttributeNames.DISABLED)) {
            return false;
        }
        // An attribute that is present with another value, such as disabled="", does not match.
        return StringUtils2.equalsWithComparison(AttributeNames.DISABLED, element.getAttribute(AttributeNames.DISABLED), (short) 5);
    }
}
