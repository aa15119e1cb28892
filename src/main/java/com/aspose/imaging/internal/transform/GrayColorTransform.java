/*
 * Converts between a single gray channel and a three-channel PCS colour using the profile's gray
 * tone curve and a normalized white point. prepare loads the curve, inverting it for the forward
 * direction, and transform applies it between the inherited preProcess and postProcess.
 */
package com.aspose.imaging.internal.transform;

import com.aspose.imaging.internal.colormath.GammaCurves;
import com.aspose.imaging.internal.icctags.ToneCurve;

class GrayColorTransform extends ColorTransform {
    private ToneCurve curve = null;
    private final float[] wp2 = { 0.9642f, 1.0f, 0.8249f };

    @Override
    public void prepare() {
        super.prepare();
        // 'kTRC' gray tone curve
        if (isInverse()) {
            curve = getCurve(1800688195);
        } else {
            curve = buildLookupTable(1800688195);
        }

        curve.prepare();
        // An identity curve is dropped so that transform skips evaluating it.
        if (curve.isIdentity()) {
            curve = null;
        }

        GammaCurves.normalizeWhite(wp2);
        long pcsSignature = getSource().getHeader().getPcs();
        if (pcsSignature == 1281450528) {
            GammaCurves.applyDecoding(wp2, false, getWhitePoint());
        }
    }

    @Override
    public void transform(float[] data) {
        preProcess(data);
        if (isInverse()) {
            float y = data[0];
            if (curve != null) {
                y = curve.evaluate(y);
            }

            data[0] = y * wp2[0];
            data[1] = y * wp2[1];
            data[2] = y * wp2[2];
        } else {
            long pcs = getSource().getHeader().getPcs();
            // For PCS 1281450528 the gray value comes from channel 0 divided by wp2[0]; otherwise
            // it comes from channel 1 divided by wp2[1]. The result is left in data[0].
            if (pcs == 1281450528) {
                data[0] /= wp2[0];
            } else {
                data[0] = data[1] / wp2[1];
            }

            if (curve != null) {
                data[0] = curve.evaluate(data[0]);
            }
        }

        postProcess(data);
    }
}
