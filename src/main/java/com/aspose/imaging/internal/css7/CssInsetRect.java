/*
 * A CssRect variant that prints its four sides as "inset-rect(top, right, bottom, left)" instead
 * of "rect(...)". It reads the parent's package-private side fields, inherits getRect unchanged,
 * and throws DomException code 15 on parsing.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.DomException;

public class CssInsetRect extends CssRect {
    public CssInsetRect(PrimitiveValue top, PrimitiveValue right, PrimitiveValue bottom, PrimitiveValue left) {
        super(top, right, bottom, left);
    }

    @Override
    public String toCssString() {
        return StringUtils2.concat(new Object[]{"inset-rect(", this.top.toCssString(), ", ", this.right.toCssString(), ", ", this.bottom.toCssString(), ", ", this.left.toCssString(), Character.valueOf(')')});
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

}
