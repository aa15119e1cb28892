/*
 * Implements :read-write as the inverse of ReadOnlySelector: a form element matches when no
 * readonly attribute is present, and other tags never match.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class ReadWriteSelector extends FormSelector
{
    public ReadWriteSelector()
    {
        super("read-write");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }

        return !element.hasAttribute(AttributeNames.READONLY);
    }
}
