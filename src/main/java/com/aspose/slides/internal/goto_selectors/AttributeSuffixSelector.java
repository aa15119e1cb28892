/*
 * Matches an element when the named attribute's value ends with the selector's value, in the CSS
 * [name$="value"] form. The attribute must be present, and both the selector value and the
 * element's value must be non-empty before the suffix test.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeSuffixSelector extends AttributeSelector {
    public AttributeSuffixSelector(String prefix, String name, String value) {
        super(prefix, name, value);
    }

    @Override
    public String describe() {
        return StringUtil.concat('[', getAttributeName(), "$=\"", getAttributeValue(), "\"]");
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (!hasMatchingAttribute(element)) {
            return false;
        }

        // An empty selector value never matches, so [src$=""] selects nothing even when src is
        // present.
        if (StringUtil.isNullOrEmpty(getAttributeValue())) {
            return false;
        }

        String value = getElementValue(element);
        if (value.length() == 0) {
            return false;
        }

        return StringUtil.endsWith(value, getAttributeValue());
    }
}
