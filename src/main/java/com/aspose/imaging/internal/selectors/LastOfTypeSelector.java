/*
 * Implements :last-of-type: with an element parent required, it walks the following siblings and
 * fails only if a later element has the same tag name.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class LastOfTypeSelector extends PseudoClassSelector
{
    public LastOfTypeSelector()
    {
        super("last-of-type");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
        {
            return false;
        }

        DomNode sibling = element.getNextSibling();
        while (sibling != null)
        {

            // The node type 1 check guards the cast. Names are compared exactly, so p after p
            // fails while div after p does not.
            if (sibling.getNodeType() == 1 && StringUtils2.areEqual(((DomElement2) sibling).getTagName(), element.getTagName()))
            {
                return false;
            }

            sibling = sibling.getNextSibling();
        }
        return true;
    }
}
