package com.aspose.slides.internal.curves2;

import com.aspose.slides.ms.System.MathHelper;

/**
 * Base for one-dimensional tone curves: subclasses supply evaluate, and apply inverts it over
 * [0,1] by bisection, which assumes evaluate does not decrease on that interval.
 */
public abstract class CurveSegment extends CurveFactory {
    protected float[] parameters = null;

    public void reset() {
    }


    public abstract float evaluate(float value);

    public final float apply(float value) {
        return bisect(value, 0, evaluate(0), 1, evaluate(1));
    }

    public abstract boolean isIdentity();


    /**
     * A value at or beyond an end's curve value returns that end. Otherwise the interval is
     * halved, about 17 times starting from [0,1], until it is no wider than 1e-05, and the
     * endpoint whose curve value is closer is returned.
     */
    private float bisect(float value, float t0, float v0, float t1, float v1) {
        if ((value <= v0)) {
            return t0;
        }
        if ((value >= v1)) {
            return t1;
        }

        if ((t1 - t0) <= 1e-05) {
            if (MathHelper.abs(value - v0) < MathHelper.abs(v1 - value)) {
                return t0;
            } else {
                return t1;
            }
        }

        float nt = (t0 + t1) / 2;
        float nv = evaluate(nt);

        if ((value <= nv)) {
            return bisect(value, t0, v0, nt, nv);
        } else {
            return bisect(value, nt, nv, t1, v1);
        }
    }

    public final float[] getParameters() {
        return parameters;
    }

    public final void setParameters(float[] value) {
        parameters = value;
    }
}
