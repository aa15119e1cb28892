/*
 * Implements :first-of-type: after requiring an element parent, it walks the previous siblings and
 * fails only when an earlier element has the same tag name.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

class FirstOfTypeSelector extends PseudoClassSelector
{
    public FirstOfTypeSelector()
    {
        super("first-of-type");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1)
        {
            return false;
        }
        else
        {
            DomNode sibling = element.getPreviousSibling();
            while (sibling != null)
            {
                // The cast is reached only for node type 1, the element type. Tag names are
                // compared exactly, so p before p fails while div before p does not.
                if (sibling.getNodeType() == 1 && StringUtils2.areEqual(((DomElement2) sibling).getTagName(), element.getTagName()))
                {
                    return false;
                }
                sibling = sibling.getPreviousSibling();
            }
            return true;
        }
    }
}
