/*
 * Reads a node either as a keyword parsed into a FunctionKeyword enum value, which getValue
 * returns, or, for any other node, as a KeywordList with isSwitch set.
 */
package com.aspose.slides.internal.style2;

public class FunctionValue
    extends CssValue
{
    public FunctionValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            this.value = com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(com.aspose.slides.internal.enums.FunctionKeyword.class), getText());
        }
        else
        {
            isSwitch = true;
            switchValue = new KeywordList(value);
        }

    }

    public final int getValue()
    {
        return value;
    }

    private int value;

    private KeywordList switchValue;

    private boolean isSwitch;
}
