/*
 * Implements :last-child by walking forward through the next siblings and failing on the first
 * element it finds; text and other non-element nodes are skipped.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class LastChildSelector extends PseudoClassSelector
{
    public LastChildSelector()
    {
        super("last-child");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // An element whose parent is not an element (node type 1), such as the document's root
        // element, never matches.
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
        {
            return false;
        }
        DomNode sibling = element.getNextSibling();
        while (sibling != null)
        {
            if (sibling.getNodeType() == 1)
            {
                return false;
            }
            sibling = sibling.getNextSibling();
        }
        return true;
    }
}
