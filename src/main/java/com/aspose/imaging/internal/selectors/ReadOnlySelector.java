/*
 * Implements :read-only for form tags: a form element matches whenever a readonly attribute is
 * present, whatever its value, even readonly="false".
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class ReadOnlySelector extends FormSelector
{
    public ReadOnlySelector()
    {
        super("read-only");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }

        return element.hasAttribute(AttributeNames.READONLY);
    }
}
