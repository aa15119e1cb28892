/*
 * Matches an element when the named attribute's value begins with the selector's value, in the CSS
 * [name^="value"] form. The attribute must be present, the selector value must be non-empty, and
 * the element's value must be non-empty before the prefix test runs.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

public class AttributePrefixSelector extends AttributeSelector {
    public AttributePrefixSelector(String prefix, String name, String value) {
        super(prefix, name, value);
    }

    @Override
    public String describe() {
        return StringUtil.concat('[', getAttributeName(), "^=\"", getAttributeValue(), "\"]");
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (!hasMatchingAttribute(element)) {
            return false;
        }

        // An empty selector value never matches, so [title^=""] selects nothing even when the
        // element has that attribute.
        if (StringUtil.isNullOrEmpty(getAttributeValue())) {
            return false;
        }

        String value = getElementValue(element);
        if (value.length() == 0) {
            return false;
        }

        return StringUtil.startsWith(value, getAttributeValue());
    }
}
