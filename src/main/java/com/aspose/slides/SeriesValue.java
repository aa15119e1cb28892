/*
 * Holds one bounded value of a series at an index, with an optional minimum and maximum where NaN
 * means unset. Bounds can only narrow: each setter accepts a new bound strictly inside the current
 * ones, then pulls the current value into range.
 */
package com.aspose.slides;

class SeriesValue {
    private final BoundsNode series;

    public final BoundsNode getSeries() {
        return this.series;
    }

    private final int index;

    public final int getIndex() {
        return this.index;
    }

    private double minimum = Double.NaN;
    private double current = Double.NaN;

    public final double getCurrent() {
        return this.current;
    }

    private double maximum = Double.NaN;

    public SeriesValue(BoundsNode series, int index, double maximum, double current) {
        this.series = series;
        this.index = index;
        this.maximum = maximum;
        this.current = current;
    }

    public final void setMinimum(double value) {
        // Example: with no minimum, maximum 10 and current 2, setMinimum(5) stores 5 and moves
        // current to 5. Calling setMinimum(5) again is ignored, because 5 is not above the
        // effective minimum.
        if (getEffectiveMinimum() < value && value < getEffectiveMaximum()) {
            minimum = value;
            if (com.aspose.slides.ms.System.DoubleHelper.isNaN(current) || current < value) {
                setCurrent(value);
            }
        }
    }

    public final void setMaximum(double value) {
        if (getEffectiveMinimum() < value && value < getEffectiveMaximum()) {
            maximum = value;
            // Current is replaced when its magnitude exceeds the bound's, so a current of -12 is
            // set to a new maximum of 8 even though it lies below it.
            if (com.aspose.slides.ms.System.DoubleHelper.isNaN(current) || com.aspose.slides.ms.System.MathHelper.abs(current) > com.aspose.slides.ms.System.MathHelper.abs(value)) {
                setCurrent(value);
            }
        }
    }

    public final void setCurrent(double value) {
        if (getEffectiveMinimum() <= value) {
            // For these indices magnitudes are compared, so with maximum 10 a value of -12 is
            // refused although it is below 10.
            if (MathUtil.isSpecialCode(index) || index == 63 || index == 17) {
                if (com.aspose.slides.ms.System.MathHelper.abs(value) <= com.aspose.slides.ms.System.MathHelper.abs(getEffectiveMaximum())) {
                    current = value;
                }
            } else if (value <= getEffectiveMaximum()) {
                current = value;
            }
        }
    }

    private double getEffectiveMaximum() {
        return !com.aspose.slides.ms.System.DoubleHelper.isNaN(maximum) ? maximum : Double.MAX_VALUE;
    }

    private double getEffectiveMinimum() {
        return !com.aspose.slides.ms.System.DoubleHelper.isNaN(minimum) ? minimum : -Double.MAX_VALUE;
    }
}
