/*
 * Computes a windowed sinc kernel: the sinc of the distance times the sinc of a third of it for
 * distances under 3, and zero from 3 on.
 */
package com.aspose.imaging.internal.filter;

import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Lanczos
 */
public class LanczosFilter extends ResizeFilter {

    /**
     * Initializes a new instance of the {@link LanczosFilter} class.
     */
    public LanczosFilter() {
        this.setSupport(3f);
    }

    @Override
    public double evaluate(double val) {
        if (val < 0) {
            val = -val;
        }

        if (val < 3) {
            return sinc(val) * sinc(val / 3.0);
        }

        return 0;
    }

    private static double sinc(double val) {
        // Near zero the limit 1 is returned, which avoids dividing by zero.
        if (MathUtils.abs(val) > EPSILON) {
            val *= Math.PI;
            return MathUtils.sin(val) / val;
        }

        return 1.0;
    }
}
