/*
 * Implements :invalid for input elements with a non-empty pattern attribute, matching when a
 * non-empty value does not fully match that pattern. A missing or empty pattern, a missing or
 * empty value, or a pattern whose use throws all yield false.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.internal.xmldom.DomElement2;

class InvalidSelector extends FormSelector
{
    public InvalidSelector()
    {
        super("invalid");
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
            return false;
        }

        String value = element.getAttribute(AttributeNames.VALUE);
        if (StringUtils2.isNullOrEmpty(value))
        {
            return false;
        }

        try
        {
            // The pattern is wrapped in an anchored non-capturing group so it must cover the whole
            // value, even with alternation. Example: pattern [0-9]+ makes value 12a invalid and
            // value 12 valid.
            Regex regex = new Regex("^(?:" + pattern + ")$");
            return !regex.match(value).isSuccess();
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }
}
