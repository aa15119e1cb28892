/*
 * Declares a selector's text, its element-matching test and its specificity.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;

public interface Selector2 {
    String getText();

    boolean matches(Element el, String pseudoElement);

    int getSpecificity();
}
