/*
 * Implements the "~=" attribute test: the attribute value, split on spaces, must contain a word
 * equal to the given value.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeWordSelector extends AttributeSelector {
    public AttributeWordSelector(String namespacePrefix, String name, String value)

    {
        super(namespacePrefix, name, value);
    }

    @Override
    public String getText() {
        return StringUtil.concatObjects('[', getAttributeName(), "~=\"", getAttributeValue(), "\"]");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        // A null, empty or space-containing value can never equal a single word, so it is rejected
        // before the element is read.
        if (StringUtil.isNullOrEmpty(getAttributeValue()) || StringUtil.indexOfChar(getAttributeValue(), ' ') != -1)
            return false;

        if (!hasMatchingAttribute(el))
            return false;

        String elemValue = getElementValue(el);
        // Words are compared whole: "a b" with value "b" matches, but "ab" does not.
        String[] words = StringUtil.split(elemValue, new char[]{' '}, (short) 1);

        for (String word : words) {
            if (StringUtil.equals(word, getAttributeValue()))
                return true;
        }

        return false;
    }
}
