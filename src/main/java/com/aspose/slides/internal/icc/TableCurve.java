/*
 * Implements a tone curve read from a 'curv' tag. An empty table acts as the identity, a single
 * entry acts as a gamma exponent, and a longer table is a set of samples evaluated by linear
 * interpolation.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.conversions.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class TableCurve extends ToneCurve {

    public TableCurve() {
        super();
    }

    @Override
    public void readTag(TagReader reader) {
        // The signature is checked before anything else is read, so a non-'curv' tag throws
        // ColorTransformException.
        typeSignature = TypeChecks.castToInt32(reader.readUInt32(), 10);
        checkCurveType();
        gamma = reader.readUInt32();
        // The third uint32 gives how many 16-bit entries follow.
        int count = TypeChecks.castToInt32(reader.readUInt32(), 10);
        params = reader.readUInt16Floats(count);
    }

    @Override
    protected void checkCurveType() {
        // 'curv'
        if (typeSignature != 1668641398)
            throw new ColorTransformException();
    }

    @Override
    public boolean isIdentity() {
        if (getParams().length == 0)
            return true;
        else if (getParams().length == 1) {
            // A single entry holds an exponent: multiplying by 65535 and dividing by 256 recovers
            // it, and the curve is an identity when that exponent is 1.
            return IccHelper.isNearOne(params[0] * 65535 / 256f);
        } else {
            int last = params.length - 1;
            for (int i = 0; i < params.length; i++) {
                // Each entry must lie within 1e-7 of the straight line i/last; with 3 entries the
                // expected values are 0, 0.5 and 1.
                if (MathHelper.abs(params[i] - ((float) i / last)) > (float) 0.0000001) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public float evaluate(float input) {
        if (input < 0.0) input = 0;
        if (input > 1.0) input = 1;

        if (params.length == 0)
            return input;
        else if (params.length == 1) {
            return (float) MathHelper.pow(input, (float) (params[0] * 65535d / 256d));
        } else {
            int last = params.length - 1;
            // Example: 5 entries and input 0.3 give last = 4, position 1.2, index 1 and d = 0.2,
            // so the result is params[1] + 0.2 * (params[2] - params[1]). Input 1 lands on index
            // last and returns that entry directly, so params[last + 1] is never read.
            int index = TypeChecks.castToInt32(input * last, 13);
            if (index != last) {
                float d = (input * last) - index;
                float v0 = params[index];
                float v1 = params[index + 1];
                float v = v0 + (v1 - v0) * d;
                // Only values above 1 are capped here.
                if (v > 1)
                    v = 1;
                return v;
            } else
                return params[index];
        }
    }
}
