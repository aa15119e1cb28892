/*
 * Implements :valid for input elements that carry a non-empty pattern attribute. A missing or
 * empty value counts as valid; otherwise the value must fully match the pattern. Without a usable
 * pattern, or when using the pattern throws, the element is neither valid nor invalid.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.internal.xmldom.DomElement2;

class ValidSelector extends FormSelector
{
    public ValidSelector()
    {
        super("valid");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!StringUtils2.equalsWithComparison(FormElements.FormTagNames.INPUT, element.getTagName(), (short) 5))
        {
            return false;
        }

        if (!element.hasAttribute(AttributeNames.PATTERN))
        {
            return false;
        }

        String pattern = element.getAttribute(AttributeNames.PATTERN);
        if (StringUtils2.isNullOrEmpty(pattern))
        {
            return false;
        }
        if (!element.hasAttribute(AttributeNames.VALUE))
        {
            return true;
        }

        String value = element.getAttribute(AttributeNames.VALUE);
        if (StringUtils2.isNullOrEmpty(value))
        {
            return true;
        }

        try
        {
            // Anchoring plus the non-capturing group force a whole-value match: pattern a|b
            // accepts a but not ab.
            Regex regex = new Regex("^(?:" + pattern + ")$");
            return regex.match(value).isSuccess();
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }
}
