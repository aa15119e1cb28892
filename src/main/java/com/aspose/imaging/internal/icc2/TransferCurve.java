/*
 * Abstract curve tag whose subclasses supply evaluate. invert searches [0,1] by bisection for the
 * input whose evaluated output matches the given value, which assumes the curve rises.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.MathUtils;

abstract class TransferCurve extends IccTag {
    public void reset() {
    }

    public abstract float evaluate(float v);

    public float invert(float v) {
        return bisect(v, 0f, this.evaluate(0f), 1f, this.evaluate(1f));
    }

    private float bisect(float v, float v1, float f1, float v2, float f2) {
        // Values at or below f(0) return 0, and values at or above f(1) return 1.
        if (v <= f1) {
            return v1;
        }
        if (v >= f2) {
            return v2;
        }
        // Once the interval is 1e-5 wide or less, the end whose output is closer to v is returned.
        if (v2 - v1 <= 1e-5) {
            if (MathUtils.abs(v - f1) < MathUtils.abs(f2 - v)) {
                return v1;
            } else {
                return v2;
            }
        } else {
            float vm = (v1 + v2) / 2.0f;
            float fm = this.evaluate(vm);

            if (v <= fm) {
                return bisect(v, v1, f1, vm, fm);
            } else {
                return bisect(v, vm, fm, v2, f2);
            }
        }
    }

    public abstract boolean isMonotonic();

    protected float[] samples = null;

    public float[] getSamples() {
        return samples;
    }

    public void setSamples(float[] samples) {
        this.samples = samples;
    }
}
