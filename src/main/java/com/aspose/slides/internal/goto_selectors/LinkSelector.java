/*
 * Matches the link pseudo-class by tag name alone: any element whose tag name upper-cases to "A"
 * matches.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public class LinkSelector extends ByteBuffer2 {
    public LinkSelector()

    {
        super(null, "link");
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        return StringUtil.equals(StringUtil.toUpper(el.getTagName()), "A");
    }
}
