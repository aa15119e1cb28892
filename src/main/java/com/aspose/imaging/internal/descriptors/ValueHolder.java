/*
 * Classifies one CSS value as either the shared AUTO keyword or a ValueKind parsed from its text
 * by the registered enum converter. On the auto path, value stays the default ValueKind instance,
 * so callers should check isAuto before reading getValue.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ValueKind;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

class ValueHolder extends SvgValue
{
    private ValueKind value = new ValueKind();
    private boolean auto;

    private ValueHolder(CssValue source)
    {
        super(source);
        if (CssKeywords.AUTO == source)
        {
            auto = true;
        }
        else
        {
            value = (ValueKind) ConverterRegistry.getEnumConverter(ValueKind.class).parse(getText());
        }
    }

    static ValueHolder create(CssValue source)
    {
        return new ValueHolder(source);
    }

    public ValueKind getValue()
    {
        return value;
    }

    public boolean isAuto()
    {
        return auto;
    }
}
