/*
 * Evaluates a symmetric piecewise cubic resize kernel with support 2 that is 1 at distance zero, 0
 * at distances 1 and 2, and 0 beyond 2.
 */
package com.aspose.imaging.internal.filter;

public class BSplineFilter extends ResizeFilter {

    /**
     * Initializes a new instance of the {@link BSplineFilter} class.
     */
    public BSplineFilter() {
        this.setSupport(2d);
    }

    @Override
    public double evaluate(double val) {
        // Mirroring negative distances keeps the kernel even.
        if (val < 0) {
            val = -val;
        }
        
        double val2 = val * val;
        if (val <= 1) {
            return 1.5 * val2 * val - 2.5 * val2 + 1.0;
        }

        if (val <= 2) {
            return -0.5 * val2 * val + 2.5 * val2 - 4.0 * val + 2.0;
        }

        return 0.0;
    }
}
