/*
 * Implements :root: an element matches when its parent node is its own owner document, compared by
 * reference.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

class RootSelector extends PseudoClassSelector
{
    public RootSelector()
    {
        super("root");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        return element.getParentNode() == element.getOwnerDocument();
    }
}
