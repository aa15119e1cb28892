package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Matches an element whose name is in the shared form-control tag set and whose disabled attribute
 * value compares equal to "disabled".
 */
public class DisabledSelector extends PseudoClassSelector {
    public DisabledSelector() {
        super("disabled");
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (!PseudoClassSelector.FormControlHelper.FormControlTags.contains(element.getName())) {
            return false;
        }

        // A form control that carries the attribute with some other value, such as "true", does
        // not match.
        if (!element.hasAttribute("disabled")) {
            return false;
        }

        return StringUtil.equals("disabled", element.getAttribute("disabled"), (short) 5);
    }
}
