/*
 * Implements :out-of-range for form tags whose type attribute equals number. It parses value, min
 * and max as integers and matches when the value lies below min or above max. Unlike
 * InRangeSelector, a missing or unparsable value gives false, so a field is never both in range
 * and out of range.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.xmldom.DomElement2;

class OutOfRangeSelector extends FormSelector
{
    public OutOfRangeSelector()
    {
        super("out-of-range");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (!isFormElement(element))
        {
            return false;
        }
        if (!matchesAttribute(element, AttributeNames.TYPE, "number"))
        {
            return false;
        }

        if (!element.hasAttribute(AttributeNames.VALUE))
        {
            return false;
        }

        // tryParse stores the parsed number in the first slot of the array
        String text = element.getAttribute(AttributeNames.VALUE);
        int[] value = {0};
        if (!IntFormatter.tryParse(text, value))
        {
            return false;
        }

        // A missing or non-integer bound falls back to the int extreme, which no int value can
        // pass, so only a bound that is actually given can exclude a value.
        int min, max;
        if (element.hasAttribute(AttributeNames.MIN))
        {
            text = element.getAttribute(AttributeNames.MIN);
            int[] parsedMin = {0};
            if (!IntFormatter.tryParse(text, parsedMin))
            {
                min = Integer.MIN_VALUE;
            }
            else
            {
                min = parsedMin[0];
            }
        }
        else
        {
            min = Integer.MIN_VALUE;
        }

        if (element.hasAttribute(AttributeNames.MAX))
        {
            text = element.getAttribute(AttributeNames.MAX);
            int[] parsedMax = {0};
            if (!IntFormatter.tryParse(text, parsedMax))
            {
                max = Integer.MAX_VALUE;
            }
            else
            {
                max = parsedMax[0];
            }
        }
        else
        {
            max = Integer.MAX_VALUE;
        }

        // Example: value 15 with max 10 matches; value 5 with min 1 and max 10 does not.
        return value[0] < min || max < value[0];
    }
}
