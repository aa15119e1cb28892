package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * The "*" selector: a NamespaceSelector with a null prefix that prints as StringUtil.WILDCARD and
 * inherits precedence 1 and specificity 0.
 */
public class UniversalSelector extends NamespaceSelector {
    public UniversalSelector() {
        super(null);
    }

    @Override
    public String getText() {
        return StringUtil.WILDCARD;
    }


    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        // Neither argument is examined, so even a null element matches.
        return true;
    }
}
