/*
 * Evaluates a smoothing cubic kernel of support 2 that peaks near 0.667 at zero rather than 1, and
 * is 1/6 at distance 1 where its pieces meet.
 */
package com.aspose.imaging.internal.filter;

import com.aspose.imaging.internal.conversion.MathUtils;

public class MitchellFilter extends ResizeFilter {

    /**
     * Initializes a new instance of the {@link MitchellFilter} class.
     */
    public MitchellFilter() {
        this.setSupport(2.0);
    }

    @Override
    public double evaluate(double val) {
        if (val < 0) {
            val = -val;
        }

        if (val < 1) {
            double val2 = val * val;
            return 0.5 * val2 * val - val2 + 0.6666666865348816;
        }
        
        if (val < 2) {
            // The outer piece (2 - d)^3 / 6 falls to 0 at distance 2.
            return MathUtils.pow(2.0 - val, 3.0) / 6.0;
        }

        return 0.0;
    }
}
