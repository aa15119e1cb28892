/*
 * Turns device channel values into encoded XYZ and back, using a 3x3 matrix built from three
 * colorant column tags and three per-channel transfer curves. initialize must run before
 * transform: it requires the 'XYZ ' connection space, fills the matrix, picks the curves and, for
 * the forward direction, inverts the matrix. transform wraps its math in applyForward and
 * applyBackward, and the inverse flag picks the direction for both methods.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents a color transformation between XYZ and linear encoded spaces.
 */
class MatrixTrcTransform extends ColorTransform {
    /**
     * Row-major layout: rows are X, Y and Z, and columns are the red, green and blue colorants, so
     * row 0 holds {rX, gX, bX}.
     */
    private float[] matrix = new float[9];
    private TransferCurve[] curves = new TransferCurve[3];

    @Override
    public void initialize() {
        // only the 'XYZ ' connection space is supported
        if (getProfile().getHeader().connectionSpace != 1482250784) {
            // The check runs before super.initialize(), so an unsupported profile fails before any
            // base setup happens.
            throw new ProfileFormatException();
        }

        super.initialize();

        // initialize the transformation coefficients
        loadMatrixColumn(TagSignature.redMatrixColumnTag, (byte) 0, (byte) 3, (byte) 6);
        loadMatrixColumn(TagSignature.greenMatrixColumnTag, (byte) 1, (byte) 4, (byte) 7);
        loadMatrixColumn(TagSignature.blueMatrixColumnTag, (byte) 2, (byte) 5, (byte) 8);

        // initialize the transfer characteristics
        if (isInverse()) {
            curves[0] = getCurve(TagSignature.redTrcTag);
            curves[1] = getCurve(TagSignature.greenTrcTag);
            curves[2] = getCurve(TagSignature.blueTrcTag);
        } else {
            curves[0] = buildLookup(TagSignature.redTrcTag);
            curves[1] = buildLookup(TagSignature.greenTrcTag);
            curves[2] = buildLookup(TagSignature.blueTrcTag);

            // The matrix is inverted in place, so in this direction transform maps XYZ back to
            // linear channel values; a singular matrix makes initialize throw.
            if (!IccUtils.invert3x3(matrix)) {
                throw new InvalidMatrixException();
            }
        }

        curves[0].reset();
        curves[1].reset();
        curves[2].reset();
    }

    /**
     * Loads the specified matrix column.
     *
     * @param column Column signature.
     * @param index0 Element index.
     * @param index1 Element index.
     * @param index2 Element index.
     */
    private void loadMatrixColumn(int column, byte index0, byte index1, byte index2) {
        // A tag of another class throws ClassCastException here, while a null tag reaches
        // MissingTagException.
        XyzTag tag = (XyzTag) getProfile().getTag(column);
        if (tag != null) {
            matrix[ValueConverter.toInt(index0, 6)] = tag.getXyz().xValue;
            matrix[ValueConverter.toInt(index1, 6)] = tag.getXyz().yValue;
            matrix[ValueConverter.toInt(index2, 6)] = tag.getXyz().zValue;
        } else {
            throw new MissingTagException();
        }
    }

    @Override
    public void transform(float[] values) {
        applyForward(values);

        // apply transformation
        if (isInverse()) {
            // Each channel goes through its own curve and is then mixed by one matrix row, e.g.
            // values[0] = matrix[0]*r + matrix[1]*g + matrix[2]*b before encoding.
            float r = curves[0].evaluate(values[0]);
            float g = curves[1].evaluate(values[1]);
            float b = curves[2].evaluate(values[2]);

            values[0] = FloatUtil.encodeValue(matrix[0] * r + matrix[1] * g + matrix[2] * b);
            values[1] = FloatUtil.encodeValue(matrix[3] * r + matrix[4] * g + matrix[5] * b);
            values[2] = FloatUtil.encodeValue(matrix[6] * r + matrix[7] * g + matrix[8] * b);
        } else {
            float x = FloatUtil.decodeValue(values[0]);
            float y = FloatUtil.decodeValue(values[1]);
            float z = FloatUtil.decodeValue(values[2]);

            // After the inverted matrix, results below 0 or above 1 reach the curve as 0 or 1.
            values[0] = curves[0].evaluate(IccUtils.clamp01(matrix[0] * x + matrix[1] * y + matrix[2] * z));
            values[1] = curves[1].evaluate(IccUtils.clamp01(matrix[3] * x + matrix[4] * y + matrix[5] * z));
            values[2] = curves[2].evaluate(IccUtils.clamp01(matrix[6] * x + matrix[7] * y + matrix[8] * z));
        }

        applyBackward(values);
    }
}
