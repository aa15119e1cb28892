/*
 * Same as NthChildSelector but for nth-last-child(, with the first flag set to false.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.nth.NthExpression;

class NthLastChildSelector extends NthSelector
{
    public NthLastChildSelector(NthExpression expression)
    {
        super(expression, "nth-last-child(", false, true);
    }
}
