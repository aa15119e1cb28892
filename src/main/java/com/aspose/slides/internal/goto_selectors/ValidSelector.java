/*
 * Matches the valid pseudo-class for input elements with a non-empty pattern attribute whose
 * value, if present and non-empty, fully matches that pattern.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.StringUtil;

public class ValidSelector extends PseudoClassSelector {
    public ValidSelector()

    {
        super("valid");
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

        // A missing or empty value counts as valid, while InvalidSelector treats the same element
        // as not invalid.
        if (!el.hasAttribute("value"))
            return true;

        String userInput = el.getAttribute("value");

        if (StringUtil.isNullOrEmpty(userInput))
            return true;

        try {
            return new Regex("^(?:" + pattern + ")$").match(userInput).isSuccess();
        } catch (RuntimeException ex) {
            // A pattern that throws while compiling or matching makes the element neither valid
            // nor invalid.
            return false;
        }
    }
}
