/*
 * Supplies NthSelector with the nth-child( name and two true flags.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.nth.NthExpression;

class NthChildSelector extends NthSelector
{
    public NthChildSelector(NthExpression expression)
    {
        super(expression, "nth-child(", true, true);
    }
}
