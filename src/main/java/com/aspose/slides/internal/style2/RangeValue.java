/*
 * Reads a start and end length from either a single dimension or a list of dimensions. A lone
 * dimension or a one-entry list gives start and end the same LengthValue instance. A longer list
 * uses its first two entries and ignores the rest. Every entry read must be a CssDimension, or the
 * cast throws.
 */
package com.aspose.slides.internal.style2;

public class RangeValue extends CssValue {
    public RangeValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (value.getNodeType() == 2)
        {
            com.aspose.slides.internal.css.CssList _byte = (com.aspose.slides.internal.css.CssList)value;
            if (_byte.getLength() == 1)
            {
                start = end = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)_byte.item(0));
            }
            else
            {
                start = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)_byte.item(0));
                end = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)_byte.item(1));
            }
        }
        else
        {
            start = end = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)value);
        }
    }

    public final com.aspose.slides.internal.units.Length getStart() {
        return start;
    }

    private com.aspose.slides.internal.units.Length start;

    public final com.aspose.slides.internal.units.Length getEnd() {
        return end;
    }

    private com.aspose.slides.internal.units.Length end;
}
