/*
 * Stores a node as either an IntOrLengthValue keyword enum value or a LengthValue built from a
 * dimension. isIntValue tells which of the two fields is current.
 */
package com.aspose.slides.internal.style2;

public class IntOrLengthValue
    extends CssValue
{
    public IntOrLengthValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            setIntValue(com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(com.aspose.slides.internal.enums.IntOrLengthKeyword.class), getText()));
        }
        else
        {
            setObjectValue(LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)value));
        }

    }

    /**
     * Each setter writes the flag together with its field, so the flag always names the field that
     * was written last. The other field keeps its default.
     */
    private void setObjectValue(LengthValue value)
    {
        isIntValue = false;
        objectValue = value;
    }

    private void setIntValue(int value)
    {
        isIntValue = true;
        intValue = value;
    }

    private int intValue;

    private LengthValue objectValue;

    private boolean isIntValue;
}
