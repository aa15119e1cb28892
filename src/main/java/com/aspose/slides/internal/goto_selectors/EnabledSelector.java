/*
 * Matches the enabled pseudo-class for form-control tags that lack a disabled attribute or whose
 * disabled value differs from "disabled" under comparison mode 5.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class EnabledSelector extends PseudoClassSelector {
    public EnabledSelector()

    {
        super("enabled");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        // Non-form elements never match.
        if (!FormControlHelper.FormControlTags.isFormControl(el.getTagName()))
            return false;

        if (!el.hasAttribute("disabled"))
            return true;

        return !StringUtil.equalsWithComparison("disabled", el.getAttribute("disabled"), (short) 5);
    }
}
