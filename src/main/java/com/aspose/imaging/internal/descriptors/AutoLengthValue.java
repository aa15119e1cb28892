/*
 * Pairs a CSS value with the AutoLength that AutoLength.parse derives from it once, at
 * construction. isAuto simply forwards to that stored length.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class AutoLengthValue extends SvgValue
{
    private final AutoLength length;

    private AutoLengthValue(CssValue source)
    {
        super(source);
        this.length = AutoLength.parse(source);
    }

    public static AutoLengthValue create(CssValue source)
    {
        return new AutoLengthValue(source);
    }

    public AutoLength getLength()
    {
        return length;
    }

    public boolean isAuto()
    {
        return length.isAuto();
    }
}
