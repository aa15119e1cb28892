/*
 * Implements :only-child by combining the first-child and last-child checks. With an element
 * parent required, it scans the previous and then the next siblings and fails on any element,
 * ignoring text and other non-element nodes.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class OnlyChildSelector extends PseudoClassSelector
{
    public OnlyChildSelector()
    {
        super("only-child");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // Node type 1 is an element, so the document's root element never matches.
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

        sibling = element.getNextSibling();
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
