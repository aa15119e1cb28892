/*
 * Implements :enabled for form tags as the mirror of DisabledSelector: an element matches when it
 * has no disabled attribute, or when that attribute's value is not equal to the word disabled.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class EnabledSelector extends FormSelector
{
    public EnabledSelector()
    {
        super("enabled");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // Tags outside the form set are neither enabled nor disabled.
        if (!FormElements.FormTagNames.isFormTag(element.getTagName()))
        {
            return false;
        }
        if (!element.hasAttribute(AttributeNames.DISABLED))
        {
            return true;
        }
        return !StringUtils2.equalsWithComparison(AttributeNames.DISABLED, element.getAttribute(AttributeNames.DISABLED), (short) 5);
    }
}
