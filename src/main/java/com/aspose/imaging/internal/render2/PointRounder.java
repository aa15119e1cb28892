/*
 * Converts each dimension of a size with UnitConverter.convert and rounds it to a whole number,
 * returning a new size.
 */
package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;

/**
 * Converts and rounds APS size values.
 */
public final class PointRounder
{
    public static SizeF2 roundPoint(SizeF2 value)
    {
        return new SizeF2(
                roundValue(value.getWidth()),
                roundValue(value.getHeight()));
    }

    private static float roundValue(float value)
    {
        // The value is converted first and then rounded, and the rounded result is narrowed back
        // to float.
        return (float) MathUtils.round(UnitConverter.convert(value));
    }

    private PointRounder()
    {
    }
}
