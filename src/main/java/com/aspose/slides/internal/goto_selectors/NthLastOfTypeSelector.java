/*
 * Configures the nth selector base for nth-last-of-type, with both flags false.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.expressions.NthExpression;

class NthLastOfTypeSelector extends NthPseudoSelector {
    public NthLastOfTypeSelector(NthExpression expr) {
        super(expr, "nth-last-of-type(", false, false);
    }
}
