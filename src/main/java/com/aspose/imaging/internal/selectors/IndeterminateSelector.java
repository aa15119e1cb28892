/*
 * Implements :indeterminate for form tags through an indeterminate attribute whose lower-cased
 * value is true or 1; the attribute alone, with any other value, does not match.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class IndeterminateSelector extends FormSelector
{
    public IndeterminateSelector()
    {
        super("indeterminate");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }

        if (!element.hasAttribute(AttributeNames.INDETERMINATE))
        {
            return false;
        }

        // Lower-casing lets TRUE and True match as well.
        String value = StringUtils2.toLowerInvariant(element.getAttribute(AttributeNames.INDETERMINATE));
        return StringUtils2.areEqual(value, "true") || StringUtils2.areEqual(value, "1");
    }
}
