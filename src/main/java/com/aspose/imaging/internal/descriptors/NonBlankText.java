/*
 * Keeps the value's text only when isNamedKeyword passes, and otherwise leaves it null. isBlank
 * reports true for both null and empty text.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.conversion.StringUtilities;
import com.aspose.imaging.internal.core.CssValue;

public class NonBlankText extends SvgValue
{
    private String text;

    private NonBlankText(CssValue source)
    {
        super(source);
        if (isNamedKeyword())
        {
            text = getText();
        }
    }

    public static NonBlankText create(CssValue source)
    {
        return new NonBlankText(source);
    }

    public String getString()
    {
        return text;
    }

    public boolean isBlank()
    {
        return StringUtilities.isNullOrEmpty(text);
    }
}
