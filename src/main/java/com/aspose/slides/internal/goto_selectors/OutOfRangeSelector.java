/*
 * Matches out-of-range for form controls whose type is "number" and whose value attribute parses
 * as an integer outside the min and max attributes.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.IntUtil;

public class OutOfRangeSelector extends PseudoClassSelector {
    public OutOfRangeSelector()

    {
        super("out-of-range");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!isFormControlElement(el))
            return false;

        if (!matchesAttribute(el, "type", "number"))
            return false;

        if (!el.hasAttribute("value"))
            return false;

        // One-element arrays carry each parsed integer back out of IntUtil.tryParse.
        int min;
        int max;
        int value;

        {
            int[] outTemp_value = {0};
            boolean tempVar_parseError = !IntUtil.tryParse(el.getAttribute("value"),
                    outTemp_value);
            value = outTemp_value[0];
            // An unparsable value never matches. An unparsable or absent bound becomes the widest
            // int limit and so imposes no bound.
            if (tempVar_parseError) return false;
        }

        if (el.hasAttribute("min")) {
            {
                int[] outTemp_min = {0};
                boolean tempVar_parseError2 = !IntUtil.tryParse(el.getAttribute("min"), outTemp_min);
                min = outTemp_min[0];
                if (tempVar_parseError2) min = Integer.MIN_VALUE;
            }
        } else {
            min = Integer.MIN_VALUE;
        }

        if (el.hasAttribute("max")) {
            {
                int[] outTemp_max = {0};
                boolean tempVar_parseError3 = !IntUtil.tryParse(el.getAttribute("max"), outTemp_max);
                max = outTemp_max[0];
                if (tempVar_parseError3) max = Integer.MAX_VALUE;
            }
        } else {
            max = Integer.MAX_VALUE;
        }

        // Example: value "15" with min "1" and max "10" gives 10 < 15, so it is out of range. With
        // only min "20", it is out of range because 15 < 20.
        return value < min || max < value;
    }
}
