/*
 * Base class for a data label bound to one DataPoint. It hands the point's owner to DataLabelBase
 * and exposes the point and its series' text margins. It also offers a static rounding helper that
 * shortens long numbers for display.
 */
package com.aspose.slides;

abstract class DataLabelBase2 extends DataLabelBase {
    private DataPoint point;

    protected DataLabelBase2(DataPoint point) {
        super(point.getOwner());
        this.point = point;
    }

    protected final String getTextMargins() {
        return point.getSeries().getTextMargins();
    }

    protected final DataPoint getPoint() {
        return point;
    }

    // Trims fraction digits so that the printed value stays within about 11 characters.
    protected static double roundToPrecision(double value) {
        // Only values whose absolute value prints longer than 11 characters are touched. Shorter
        // values, and values with no fraction, come back unchanged.
        if (com.aspose.slides.ms.System.DoubleHelper.toString(com.aspose.slides.ms.System.MathHelper.abs(value)).length() > 11) {
            double lenInt = (double)com.aspose.slides.ms.System.DoubleHelper.toString(com.aspose.slides.ms.System.MathHelper.abs(value)).length();
            // lenInt holds the full printed length, including the decimal point. lenFrac becomes
            // the digit count after "0." in the printed fraction.
            double lenFrac = value % 1;
            if (com.aspose.slides.ms.System.MathHelper.abs(lenFrac) > 0)
                lenFrac = com.aspose.slides.ms.System.DoubleHelper.toString(com.aspose.slides.ms.System.MathHelper.abs(lenFrac)).length() - 2;
            else
                lenFrac = 0;

            if (lenFrac > 0.0) {
                // If the string has 16 characters and the fraction has 12 digits, the excess is 5.
                // The value is then rounded to 12 - 5 = 7 fraction digits.
                if (lenInt - 11 <= lenFrac) {
                    value = com.aspose.slides.ms.System.MathHelper.round(value, com.aspose.slides.internal.events2.TypeChecks.castToInt32(lenFrac - (lenInt - 11), 14));
                } else {
                    // When the excess is larger than the fraction digits, dropping the fraction
                    // alone cannot meet the limit, so the value is rounded to an integer.
                    value = com.aspose.slides.ms.System.MathHelper.round(value, 0);
                }
            }
        }
        return value;
    }
}
