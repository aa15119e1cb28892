/*
 * For nth-of-type(: first flag true as in nth-child, second flag false.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.nth.NthExpression;

class NthOfTypeSelector extends NthSelector
{
    public NthOfTypeSelector(NthExpression expression)
    {
        super(expression, "nth-of-type(", true, false);
    }
}
