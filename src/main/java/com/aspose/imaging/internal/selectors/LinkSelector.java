/*
 * Implements :link: the upper-cased tag name must be A, and the href attribute must be present and
 * non-empty, so an a element with href="" does not match.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class LinkSelector extends PseudoClassSelector
{
    public LinkSelector()
    {
        super("link");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        return StringUtils2.areEqual(StringUtils2.toUpperInvariant(element.getTagName()), "A")
            && element.hasAttribute("href") && !StringUtils2.isNullOrEmpty(element.getAttribute("href"));
    }
}
