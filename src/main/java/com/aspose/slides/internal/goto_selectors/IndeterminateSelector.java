package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Matches input elements that carry an indeterminate attribute whose normalized value is "true" or
 * "1".
 */
public class IndeterminateSelector extends PseudoClassSelector {
    public IndeterminateSelector() {
        super("indeterminate");
    }


    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (!isInputElement(element)) {
            return false;
        }

        if (!element.hasAttribute("indeterminate")) {
            return false;
        }

        String value = element.getAttribute("indeterminate");
        // The value is passed through StringUtil.normalize before the comparison. Any other
        // result, such as "false", fails to match even though the attribute is present.
        value = StringUtil.normalize(value);
        return StringUtil.equals(value, "true") || StringUtil.equals(value, "1");
    }
}
