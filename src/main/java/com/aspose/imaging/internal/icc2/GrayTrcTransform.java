package com.aspose.imaging.internal.icc2;

/**
 * Represents a color transformation between grayscale and linear encoded spaces.
 */
class GrayTrcTransform extends ColorTransform {
    private TransferCurve curve = null;
    // reference white (D50)
    private float[] whitePoint = new float[]{
            0.9642F,
            1.0F,
            0.8249F
    };

    @Override
    public void initialize() {
        super.initialize();

        // load the transfer curve
        if (isInverse()) {
            curve = getCurve(TagSignature.grayTrcTag);
        } else {
            curve = buildLookup(TagSignature.grayTrcTag);
        }

        curve.reset();

        // check if the curve is just monotonic, so nothing to do
        if (curve.isMonotonic()) {
            curve = null;
        }

        // encode the reference white for the connection space ('Lab ' or XYZ)
        FloatUtil.encodeXyz(whitePoint);
        if (getProfile().getHeader().connectionSpace == 1281450528) {
            FloatUtil.encodeLab(whitePoint, false);
        }
    }

    @Override
    public void transform(float[] values) {
        applyForward(values);

        // apply transformation
        if (isInverse()) {
            float value = values[0];

            if (curve != null) {
                value = curve.evaluate(value);
            }

            // Gray is scaled by the encoded white, so 1.0 gives the white point and 0 gives black.
            values[0] = value * whitePoint[0];
            values[1] = value * whitePoint[1];
            values[2] = value * whitePoint[2];
        } else {
            // use luminance as grayscale value to be applied to curve
            if (getProfile().getHeader().connectionSpace == 1281450528) {
                values[0] /= whitePoint[0];
            } else {
                values[0] = values[1] / whitePoint[1];
            }

            if (curve != null) {
                values[0] = curve.evaluate(values[0]);
            }
        }

        applyBackward(values);
    }
}
