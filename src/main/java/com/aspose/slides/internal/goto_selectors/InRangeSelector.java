package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.IntegerHelper;

/**
 * Matches input elements of type number whose value, read as an integer, lies within the min and
 * max attributes inclusive. A bound that is missing or cannot be parsed is treated as unbounded.
 */
public class InRangeSelector extends PseudoClassSelector {
    public InRangeSelector() {
        super("in-range");
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (!isInputElement(element)) {
            return false;
        }

        if (!hasAttributeValue(element, "type", "number")) {
            return false;
        }

        // A numeric input without a value attribute counts as in range.
        if (!element.hasAttribute("value")) {
            return true;
        }

        int value, min, max;

        String attribute = element.getAttribute("value");

        {
            // IntegerHelper.tryParse writes the parsed number into this one-element array and
            // returns whether parsing succeeded.
            int[] tempOut_value = new int[1];
            boolean tempRefParam_returnValue = !IntegerHelper.tryParse(attribute, tempOut_value);
            value = tempOut_value[0];

            // A value that cannot be parsed, such as "abc", also counts as in range.
            if (tempRefParam_returnValue) {
                return true;
            }
        }

        if (element.hasAttribute("min")) {
            String attr = element.getAttribute("min");
            int[] tempOut_returnValue2 = new int[1];
            boolean tempRefParam_returnValue2 = !IntegerHelper.tryParse(attr, tempOut_returnValue2);
            min = tempOut_returnValue2[0];

            // An unparsable min falls back to Integer.MIN_VALUE, so only max then limits the
            // value.
            if (tempRefParam_returnValue2) {
                min = Integer.MIN_VALUE;
            }
        } else {
            min = Integer.MIN_VALUE;
        }

        if (element.hasAttribute("max")) {
            String attr = element.getAttribute("max");
            int[] tempOut_returnValue22 = new int[1];
            boolean tempRefParam_returnValue3 = !IntegerHelper.tryParse(attr, tempOut_returnValue22);
            max = tempOut_returnValue22[0];

            if (tempRefParam_returnValue3) {
                max = Integer.MAX_VALUE;
            }
        } else {
            max = Integer.MAX_VALUE;
        }

        // Both bounds are inclusive. With min=1 and max=5, a value of 5 matches and 6 does not. If
        // min is greater than max, a parsed value can never match.
        return min <= value && value <= max;
    }
}
