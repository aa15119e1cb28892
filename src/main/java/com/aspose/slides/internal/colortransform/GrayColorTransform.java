/*
 * Converts between a one-channel gray device value and a three-component PCS value, using the
 * profile's gray tone curve and a per-channel illuminant scale. prepare must run first: it loads
 * the curve, drops it when it is an identity, and adjusts the illuminant. transformColor then
 * applies the curve and the scale in the direction set by isInverse, wrapped by the base class's
 * adaptBefore and adaptAfter.
 */
package com.aspose.slides.internal.colortransform;

import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.internal.curves2.CurveSegment;

/**
 * Transform method implementing a conversion for Gray color space.
 */
class GrayColorTransform extends ColorTransform {
    private CurveSegment curve = null;
    private final float[] illuminant = new float[]{0.9642f, 1.0f, 0.8249f};

    /**
     * Prepare the object for conversion.
     */
    @Override
    public void prepare() {
        super.prepare();
        // 'kTRC'
        if (isInverse()) {
            this.curve = getCurve(1800688195);
        } else {
            // The forward direction evaluates a 2048-entry sampled table instead of the tag's own
            // curve.
            this.curve = buildCurveTable(1800688195);
        }
        this.curve.reset();

        if (this.curve.isIdentity()) {
            this.curve = null;
        }

        PcsConverter.computeBlackPoint(this.illuminant);

        // PCS 'Lab '
        if (getProfile().getHeader().pcs == 1281450528L) {
            PcsConverter.encodeLabFromPcsWithWhite(this.illuminant, false, getWhitePoint());
        }
    }

    /**
     * Gray color transformation function.
     *
     * @param values Color value to be transformed in place
     */
    @Override
    public void transformColor(float[] values) {
        adaptBefore(values);
        if (isInverse()) {
            float v = values[0];
            if (curve != null) {
                v = curve.evaluate(v);
            }
            // Spreads one gray value over three channels; with illuminant (0.9642, 1, 0.8249), v =
            // 0.5 gives (0.4821, 0.5, 0.41245).
            values[0] = v * illuminant[0];
            values[1] = v * illuminant[1];
            values[2] = v * illuminant[2];
        } else {
            if (getProfile().getHeader().pcs == 1281450528L) {
                values[0] /= illuminant[0];
            } else {
                values[0] = values[1] / illuminant[1];
            }

            if (curve != null) {
                values[0] = curve.evaluate(values[0]);
            }
        }

        adaptAfter(values);
    }
}
