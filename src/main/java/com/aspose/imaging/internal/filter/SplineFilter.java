/*
 * Evaluates a two-piece cubic resize kernel of support 2 that is about 0.889 at zero, about 0.056
 * at distance 1 where the pieces meet, and 0 from 2 on.
 */
package com.aspose.imaging.internal.filter;

public class SplineFilter extends ResizeFilter {

    private static final double ONE_THIRD = 1 / 3d;

    /**
     * Initializes a new instance of the {@link SplineFilter} class.
     */
    public SplineFilter() {
        this.setSupport(2d);
    }

    @Override
    public double evaluate(double val) {
        // Negative distances are mirrored so that the kernel is even.
        if (val < 0) {
            val = -val;
        }

        double val2 = val * val;
        if (val < 1) {
            return (7.0 * (val * val2) + -12.0 * val2 + 5.333333333333333) / 6.0;
        }

        if (val < 2) {
            return (-2.3333333333333335 * (val * val2) + 12.0 * val2 + -20.0 * val + 10.666666666666666) / 6.0;
        }

        return 0.0;
    }
}
