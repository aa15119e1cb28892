/*
 * Implements :first-child by walking back through the previous siblings and failing on the first
 * element it finds; text and other non-element nodes are skipped.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class FirstChildSelector extends PseudoClassSelector
{
    public FirstChildSelector()
    {
        super("first-child");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // Node type 1 is an element, so the document's root element, whose parent is the document,
        // never matches.
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
        {
            return false;
        }

        DomNode sibling = element.getPreviousSibling();
        while (sibling != null)
        {
            if (sibling.getNodeType() == 1)
            {
                return false;
            }

            sibling = sibling.getPreviousSibling();
        }
        return true;
    }
}
