/*
 * Matches the optional pseudo-class for form-control tags without a required attribute. The
 * attribute's value is not examined, so required="" still makes the element non-optional.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;

public class OptionalSelector extends PseudoClassSelector {
    public OptionalSelector() {
        super("optional");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!isFormControlElement(el))
            return false;

        return !el.hasAttribute("required");
    }
}
