/*
 * Configures the nth selector base for nth-of-type, with the first flag true and the second false.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.expressions.NthExpression;

class NthOfTypeSelector extends NthPseudoSelector {
    public NthOfTypeSelector(NthExpression expr) {
        super(expr, "nth-of-type(", true, false);
    }
}
