/*
 * Implements :only-of-type: with an element parent required, it scans the previous and then the
 * next siblings and fails on any element whose tag name is exactly the same. Elements with other
 * tags and non-element nodes are ignored, so a single p among div siblings matches.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class OnlyOfTypeSelector extends PseudoClassSelector
{
    public OnlyOfTypeSelector()
    {
        super("only-of-type");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
        {
            return false;
        }

        DomNode sibling = element.getPreviousSibling();
        while (sibling != null)
        {
            // Node type 1 is checked before the cast to DomElement2.
            if (sibling.getNodeType() == 1 && StringUtils2.areEqual(((DomElement2) sibling).getTagName(), element.getTagName()))
            {
                return false;
            }
            sibling = sibling.getPreviousSibling();
        }

        sibling = element.getNextSibling();
        while (sibling != null)
        {
            if (sibling.getNodeType() == 1 && StringUtils2.areEqual(((DomElement2) sibling).getTagName(), element.getTagName()))
            {
                return false;
            }
            sibling = sibling.getNextSibling();
        }
        return true;
    }
}
