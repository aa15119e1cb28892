/*
 * Splits a node into a keyword parsed as an InheritKeyword enum value or a length read from a
 * dimension. isInherited is set when the node is not a keyword. So it is true exactly when
 * getValue holds a length, and in that case getIntValue stays 0.
 */
package com.aspose.slides.internal.style2;

public class InheritValue
    extends CssValue
{
    public InheritValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        isInherited = !(isKeyword21());
        if (!(isInherited))
        {
            intValue = com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(com.aspose.slides.internal.enums.InheritKeyword.class), getText());
        }
        else
        {
            this.value = LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)value);
        }

    }

    public final boolean isInherited()
    {
        return isInherited;
    }

    private final boolean isInherited;

    public final int getIntValue()
    {
        return intValue;
    }

    private int intValue;

    public final com.aspose.slides.internal.units.Length getValue()
    {
        return value;
    }

    private com.aspose.slides.internal.units.Length value;
}
