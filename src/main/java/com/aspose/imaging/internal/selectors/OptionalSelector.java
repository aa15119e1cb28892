/*
 * Implements :optional for form tags as the inverse of RequiredSelector: a form element matches
 * when it has no required attribute, whatever other attributes it carries.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class OptionalSelector extends FormSelector
{
    public OptionalSelector()
    {
        super("optional");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }

        return !element.hasAttribute(AttributeNames.REQUIRED);
    }
}
