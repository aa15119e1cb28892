/*
 * Four-sided rect() value (primitive type 24) with public, reassignable sides, whose text and
 * CssRect are rebuilt from the current fields on every call.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssdom.CssPrimitiveValue;
import com.aspose.slides.internal.cssdom.CssRect;
import com.aspose.slides.internal.dom.DomException;
import com.aspose.slides.ms.System.StringUtil;

public class CssRectValue extends PrimitiveValueBase
{

    public CssPrimitiveValue top, right;
    public CssPrimitiveValue bottom, left;

    public CssRectValue(CssPrimitiveValue top, CssPrimitiveValue right, CssPrimitiveValue bottom, CssPrimitiveValue left)
    {
        super((short) 24);
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    /**
     * Sides print in top, right, bottom, left order, e.g. "rect(a, b, c, d)".
     */
    public String getCssText()
    {
        return StringUtil.concat("rect(", top.getCssText(), ", ", right.getCssText(), ", ", bottom.getCssText(), ", ",
                left.getCssText(), ')');
    }

    /**
     * Always throws DomException code 15; sides can only be changed through the public fields.
     */
    public void setCssText(String value)
    {
        throw new DomException((byte) 15);
    }

    @Override
    public CssRect toRectangle()
    {
        return new CssRect(top, right, bottom, left);
    }
}
