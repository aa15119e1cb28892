/*
 * Implements the "*=" attribute test: the attribute must be present and its value must contain the
 * given text.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeSubstringSelector extends AttributeSelector {
    public AttributeSubstringSelector(String namespacePrefix, String name, String value)

    {
        super(namespacePrefix, name, value);
    }

    @Override
    public String getText() {
        return StringUtil.concatObjects('[', getAttributeName(), "*=\"", getAttributeValue(), "\"]");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!hasMatchingAttribute(el))
            return false;

        // An empty or null search value never matches, and neither does an empty attribute value,
        // so [title*=""] selects nothing.
        if (StringUtil.isNullOrEmpty(getAttributeValue()))
            return false;

        String elementValue = getElementValue(el);

        if (elementValue.length() == 0)
            return false;

        return StringUtil.contains(elementValue, getAttributeValue());
    }
}
