/*
 * Implements :in-range for form tags whose type attribute equals number. It parses value, min and
 * max as integers and tests min <= value <= max. Missing or unparsable numbers are treated
 * leniently: a missing or non-integer value still matches, and a missing or bad bound leaves that
 * side unbounded.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.xmldom.DomElement2;

class InRangeSelector extends FormSelector
{
    public InRangeSelector()
    {
        super("in-range");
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

        // A number field without a value counts as in range, unlike OutOfRangeSelector, which
        // returns false here.
        if (!element.hasAttribute(AttributeNames.VALUE))
        {
            return true;
        }

        // tryParse stores the parsed number in the first slot of the array
        String text = element.getAttribute(AttributeNames.VALUE);
        int[] value = {0};
        if (!IntFormatter.tryParse(text, value))
        {
            return true;
        }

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

        // Example: value 5 with min 1 and max 10 matches; value 12 does not; value 12 with no max
        // matches.
        return min <= value[0] && value[0] <= max;
    }
}
