/*
 * Matches the invalid pseudo-class for input elements whose non-empty value fails to fully match
 * their non-empty pattern attribute.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.StringUtil;

public class InvalidSelector extends PseudoClassSelector {
    public InvalidSelector() {
        super("invalid");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!StringUtil.equalsWithComparison("input", el.getTagName(), (short) 5))
            return false;

        // We know it's an input element

        if (!el.hasAttribute("pattern"))
            return false;

        String pattern = el.getAttribute("pattern");

        if (StringUtil.isNullOrEmpty(pattern))
            return false;

        if (!el.hasAttribute("value"))
            return false;

        String userInput = el.getAttribute("value");

        if (StringUtil.isNullOrEmpty(userInput))
            return false;

        try {
            // The pattern is wrapped as "^(?:...)$" so it must cover the whole value. Pattern
            // "[0-9]+" with value "12a" does not match, which makes the element invalid.
            return !new Regex("^(?:" + pattern + ")$").match(userInput).isSuccess();
        } catch (RuntimeException ex) {
            // A pattern that throws while compiling or matching leaves the element not invalid.
            return false;
        }
    }
}
