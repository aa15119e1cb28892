/*
 * Converts between three-channel device values and XYZ PCS values through per-channel tone curves
 * and a 3x3 matrix built from the profile's colorant XYZ tags. prepare loads the matrix and
 * curves, inverts the matrix and uses sampled curve tables for the forward direction, and must run
 * before transformColor. In the inverse direction each channel passes through its curve and then
 * the matrix; in the forward direction the matrix comes first, and its clamped result then passes
 * through the curves. The base class's adaptBefore and adaptAfter wrap both paths.
 */
package com.aspose.slides.internal.colortransform;

import com.aspose.slides.internal.colorerrors.BadTagException;
import com.aspose.slides.internal.colorerrors.DataFormatException;
import com.aspose.slides.internal.colorerrors.UnsupportedPcsException;
import com.aspose.slides.internal.colorprofile.transform.ColorUtils;
import com.aspose.slides.internal.colorprofile.transform.PcsConverter;
import com.aspose.slides.internal.curves2.CurveSegment;
import com.aspose.slides.internal.icctags.XyzTag;

/**
 * Transform method implementing a matrix operation on the device value.
 */
class MatrixColorTransform extends ColorTransform {
    /**
     * Row-major 3x3 in which each colorant tag fills one column, so matrix[0..2] holds the X
     * values of red, green and blue.
     */
    private float[] matrix = new float[9];
    private final CurveSegment[] curves = new CurveSegment[3];

    /**
     * Prepare the conversion method.
     */
    @Override
    public void prepare() {
        // the PCS must be 'XYZ '
        if (getProfile().getHeader().pcs != 1482250784L) {
            // This check runs before super.prepare, so an unsupported PCS fails before any
            // base-class state is set.
            throw new UnsupportedPcsException();
        }

        super.prepare();

        // 'rXYZ', 'gXYZ', 'bXYZ'
        loadMatrixRow(1918392666, (byte) 0, (byte) 3, (byte) 6);
        loadMatrixRow(1733843290, (byte) 1, (byte) 4, (byte) 7);
        loadMatrixRow(1649957210, (byte) 2, (byte) 5, (byte) 8);

        // 'rTRC', 'gTRC', 'bTRC'
        if (isInverse()) {
            curves[0] = getCurve(1918128707);
            curves[1] = getCurve(1733579331);
            curves[2] = getCurve(1649693251);
        } else {
            curves[0] = buildCurveTable(1918128707);
            curves[1] = buildCurveTable(1733579331);
            curves[2] = buildCurveTable(1649693251);

            // This runs after the three loadMatrixRow calls, so the inverted matrix maps XYZ back
            // to linear device values; a matrix that cannot be inverted fails with
            // DataFormatException.
            if (!ColorUtils.invertMatrix(matrix)) {
                throw new DataFormatException();
            }
        }

        this.curves[0].reset();
        this.curves[1].reset();
        this.curves[2].reset();
    }

    /**
     * Matrix color transformation function.
     *
     * @param col Color value to be transformed in place
     */
    @Override
    public void transformColor(float[] col) {
        adaptBefore(col);

        if (isInverse()) {
            float v0 = this.curves[0].evaluate(col[0]);
            float v1 = this.curves[1].evaluate(col[1]);
            float v2 = this.curves[2].evaluate(col[2]);

            // For example, with identity curves col = (1, 0, 0) yields the red colorant's XYZ
            // (matrix[0], matrix[3], matrix[6]) before encoding.
            col[0] = PcsConverter.encodePcsComponent(matrix[0] * v0 + matrix[1] * v1 + matrix[2] * v2);
            col[1] = PcsConverter.encodePcsComponent(matrix[3] * v0 + matrix[4] * v1 + matrix[5] * v2);
            col[2] = PcsConverter.encodePcsComponent(matrix[6] * v0 + matrix[7] * v1 + matrix[8] * v2);
        } else {
            float v0 = PcsConverter.decodePcsComponent(col[0]);
            float v1 = PcsConverter.decodePcsComponent(col[1]);
            float v2 = PcsConverter.decodePcsComponent(col[2]);

            float t0 = ColorUtils.clampUnit(matrix[0] * v0 + matrix[1] * v1 + matrix[2] * v2);
            float t1 = ColorUtils.clampUnit(matrix[3] * v0 + matrix[4] * v1 + matrix[5] * v2);
            float t2 = ColorUtils.clampUnit(matrix[6] * v0 + matrix[7] * v1 + matrix[8] * v2);

            col[0] = this.curves[0].evaluate(t0);
            col[1] = this.curves[1].evaluate(t1);
            col[2] = this.curves[2].evaluate(t2);
        }

        adaptAfter(col);
    }

    private void loadMatrixRow(int tag, byte k0, byte k1, byte k2) {
        XyzTag ri = (XyzTag) getProfile().getTagData(tag);
        if (ri == null) {
            throw new BadTagException();
        }

        // col_major shall be used
        matrix[k0 & 0xff] = ri.getXyz().x;
        matrix[k1 & 0xff] = ri.getXyz().y;
        matrix[k2 & 0xff] = ri.getXyz().z;
    }
}
