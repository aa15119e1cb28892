/*
 * Represents the CSS keyword inherit with type code 0; it always prints "inherit" and throws
 * DomException code 15 on parsing.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.dom.DomException;

public class CssInherit extends com.aspose.imaging.internal.core.CssValue {
    public CssInherit() {
        super((short) 0);
    }

    @Override
    public String toCssString() {
        return "inherit";
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

}
