/*
 * Implements the :checked pseudo-class by reading the element's checked attribute.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class CheckedSelector extends PseudoClassSelector {
    public CheckedSelector() {
        super(PseudoClassSelector.CHECKED);
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!element.hasAttribute(CHECKED)) {
            return false;
        }

        // The attribute must exist and its value must equal the word checked under comparison mode
        // 5. An attribute that is present with another value, such as "true", does not match.
        return StringUtils2.equalsWithComparison(CHECKED, element.getAttribute(CHECKED), (short) 5);
    }
}
