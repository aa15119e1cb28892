/*
 * Implements :required for form tags: the presence of a required attribute is enough, so
 * required="false" also matches, and other tags never match.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class RequiredSelector extends FormSelector
{
    public RequiredSelector()
    {
        super("required");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }

        return element.hasAttribute(AttributeNames.REQUIRED);
    }
}
