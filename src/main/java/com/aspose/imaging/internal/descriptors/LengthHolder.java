/*
 * Stores the length that AutoLength.parseUnit reads from a numeric CSS value at construction. The
 * source must be a NumericValue, or the cast throws ClassCastException.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.numeric.NumericValue;

public class LengthHolder extends SvgValue
{
    private final Locales length;

    private LengthHolder(CssValue source)
    {
        super(source);
        length = AutoLength.parseUnit((NumericValue) source);
    }

    static LengthHolder create(CssValue source)
    {
        return new LengthHolder(source);
    }

    public Locales getLength()
    {
        return length;
    }
}
