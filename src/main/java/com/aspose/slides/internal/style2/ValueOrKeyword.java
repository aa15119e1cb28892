/*
 * Stores a node as a ValueKeyword enum value or a LengthValue built from a dimension. isObject is
 * true only after the length branch.
 */
package com.aspose.slides.internal.style2;

public class ValueOrKeyword
    extends CssValue
{
    public ValueOrKeyword(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            setIntValue(com.aspose.slides.internal.parsing.EnumParser.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(com.aspose.slides.internal.enums.ValueKeyword.class), getText()));
        }
        else
        {
            setObjectValue(LengthValue.fromValue((com.aspose.slides.internal.values.CssDimension)value));
        }

    }

    /**
     * Each setter writes the flag together with its field, so the flag always matches the field
     * that was written. The other field keeps its default.
     */
    private void setObjectValue(LengthValue value)
    {
        isObject = true;
        objectValue = value;
    }

    private void setIntValue(int value)
    {
        isObject = false;
        intValue = value;
    }

    private int intValue;

    private LengthValue objectValue;

    private boolean isObject;
}
