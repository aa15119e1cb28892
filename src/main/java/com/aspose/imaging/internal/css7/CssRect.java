/*
 * Holds four side values in top, right, bottom, left order under primitive type 26. toCssString
 * writes "rect(top, right, bottom, left)", getRect passes the same four values to Quad.of, and
 * parsing throws DomException code 15.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.core.Quad;
import com.aspose.imaging.internal.dom.DomException;

public class CssRect extends AbstractPrimitiveValue {
    /**
     * Package-private so CssInsetRect can format the same sides with its own prefix.
     */
    PrimitiveValue top;
    PrimitiveValue right;
    PrimitiveValue bottom;
    PrimitiveValue left;

    public CssRect(PrimitiveValue top, PrimitiveValue right, PrimitiveValue bottom, PrimitiveValue left) {
        super((short) 26);
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public String toCssString() {
        return StringUtils2.concat(new Object[]{"rect(", this.top.toCssString(), ", ", this.right.toCssString(), ", ", this.bottom.toCssString(), ", ", this.left.toCssString(), Character.valueOf(')')});
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    @Override
    public Quad getRect() {
        return Quad.of(this.top, this.right, this.bottom, this.left);
    }

}
