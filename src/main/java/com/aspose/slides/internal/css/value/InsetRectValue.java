/*
 * Renders the four sides inherited from RectValue as inset-rect(...) text; setting the text always
 * throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssPrimitiveValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.ms.System.StringUtil;

public class InsetRectValue extends RectValue {
    public InsetRectValue(CssPrimitiveValue top, CssPrimitiveValue right, CssPrimitiveValue bottom, CssPrimitiveValue left) {
        super(top, right, bottom, left);
    }

    @Override
    public String getCssText() {
        // Sides are written in top, right, bottom, left order, so sides whose text is a, b, c and
        // d give inset-rect(a, b, c, d).
        return StringUtil.concatObjects("inset-rect(", top.getCssText(), ", ", right.getCssText(), ", ", bottom.getCssText(), ", ", left.getCssText(), ')');
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }
}
