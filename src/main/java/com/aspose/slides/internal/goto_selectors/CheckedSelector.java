/*
 * Matches the checked pseudo-class: the element must carry a checked attribute whose value equals
 * "checked" under comparison mode 5, and any other value fails.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class CheckedSelector extends PseudoClassBase {
    public CheckedSelector() {
        super("checked");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!el.hasAttribute("checked"))
            return false;

        return StringUtil.equalsWithComparison("checked", el.getAttribute("checked"), (short) 5);
    }
}
