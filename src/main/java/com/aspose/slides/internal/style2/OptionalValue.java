/*
 * Reads a keyword node as an OptionalKeyword enum value, and any other node through
 * LengthValue.parse.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.internal.enums.OptionalKeyword;

public class OptionalValue
    extends CssValue
{
    public OptionalValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            intValue = (com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(OptionalKeyword.class), getText()));
        }
        else
        {
            nullableValue = LengthValue.parse(value);
        }

    }

    /**
     * True after the keyword branch, because nullableValue keeps its null default there. The
     * length branch stores whatever LengthValue.parse returns.
     */
    public final boolean isUnset()
    {
        return nullableValue == null;
    }

    private com.aspose.slides.internal.units.Length nullableValue;

    public final int getIntValue()
    {
        return intValue;
    }

    private int intValue;

}
