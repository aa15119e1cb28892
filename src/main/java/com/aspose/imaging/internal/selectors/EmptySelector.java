/*
 * Implements :empty: an element matches only when it has no child node of any kind, so even a
 * single text node prevents a match.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class EmptySelector extends PseudoClassSelector
{
    public EmptySelector()
    {
        super("empty");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        return element.getFirstChild() == null;
    }
}
