/*
 * Implements the "|=" attribute test: the attribute value must equal the given value or begin with
 * it followed by a hyphen.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeDashSelector extends AttributeSelector {
    public AttributeDashSelector(String namespacePrefix, String name, String value)

    {
        super(namespacePrefix, name, value);
    }

    @Override
    public String getText() {
        return StringUtil.concatObjects('[', getAttributeName(), "|=\"", getAttributeValue(), "\"]");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!hasMatchingAttribute(el))
            return false;

        String elemValue = getElementValue(el);

        // Example with value "en": "en" matches through the equality test and "en-US" passes the
        // prefix test and then the hyphen check at index 2. "e" fails here, and "english" fails on
        // the character 'g'.
        if (elemValue.length() < getAttributeValue().length())
            return false;

        if (elemValue.length() == getAttributeValue().length())
            return StringUtil.equals(elemValue, getAttributeValue());

        if (StringUtil.indexOf(elemValue, getAttributeValue()) != 0)
            return false;

        return elemValue.charAt(getAttributeValue().length()) == '-';
    }
}
