/*
 * For nth-last-of-type(, with both flags false, the opposite of NthChildSelector.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.nth.NthExpression;

class NthLastOfTypeSelector extends NthSelector
{
    public NthLastOfTypeSelector(NthExpression expression)
    {
        super(expression, "nth-last-of-type(", false, false);
    }
}
