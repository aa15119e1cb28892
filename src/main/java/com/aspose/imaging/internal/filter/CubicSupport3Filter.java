/*
 * Evaluates a symmetric three-piece cubic resize kernel over distances up to 3 that equals 1 at
 * zero and 0 from distance 3 on.
 */
package com.aspose.imaging.internal.filter;

/**
 * Cubic filter with a support of 3.
 */
public class CubicSupport3Filter extends ResizeFilter {

    /**
     * Initializes a new instance of the {@link CubicSupport3Filter} class.
     */
    public CubicSupport3Filter() {
        this.setSupport(3d);
    }

    @Override
    public double evaluate(double val) {
        if (val < 0) {
            val = -val;
        }

        double val2 = val * val;
        if (val <= 1) {
            return 1.3333333730697632 * val2 * val - 2.3333332538604736 * val2 + 1.0;
        }

        if (val <= 2) {
            return -0.5833333134651184 * val2 * val + 3.0 * val2 - 4.916666507720947 * val + 2.5;
        }

        // This outermost piece covers distances 2 to 3; at 3 it gives 2.25 - 6 + 5.25 - 1.5 = 0,
        // which meets the zero tail.
        if (val <= 3) {
            return 0.0833333358168602 * val2 * val - 0.6666666865348816 * val2 + 1.75 * val - 1.5;
        }

        return 0.0;
    }
}
