/*
 * Wraps the AutoLength that AutoLength.parse builds from the source once, so the keywords auto,
 * none and infinite are accepted as well as numbers.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class LengthValue extends SvgValue
{
    private final AutoLength length;

    private LengthValue(CssValue source)
    {
        super(source);
        length = AutoLength.parse(source);
    }

    static LengthValue create(CssValue source)
    {
        return new LengthValue(source);
    }

    public AutoLength getLength()
    {
        return length;
    }
}
