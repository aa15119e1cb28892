/*
 * Converts between three device channels and an XYZ PCS using a 3x3 matrix built from the three
 * colorant tags, plus one tone curve per channel. prepare checks the PCS, fills the matrix, and
 * loads the curves either as they are, for the inverse direction, or as inverted lookup tables
 * with an inverted matrix, for the forward one. transform then applies the curves and the matrix
 * in the matching order.
 */
package com.aspose.imaging.internal.transform;

import com.aspose.imaging.internal.colormath.GammaCurves;
import com.aspose.imaging.internal.colormath.MathUtils;
import com.aspose.imaging.internal.profileerrors.InvalidPcsException;
import com.aspose.imaging.internal.profileerrors.MissingTagException;
import com.aspose.imaging.internal.profileerrors.ProfileLoadException;
import com.aspose.imaging.internal.icctags.ToneCurve;
import com.aspose.imaging.internal.icctags.XyzTag;
import com.aspose.imaging.internal.icc.CieXyz;
import com.aspose.imaging.internal.icc2.IccUtils;

class MatrixColorTransform extends ColorTransform {
    private final float[] matrix = new float[9];
    private final ToneCurve[] curves = new ToneCurve[3];

    @Override
    public void prepare() {
        // Checked before super.prepare, so an unsupported PCS fails before any scale, offset or
        // deferred adapter is applied.
        if (getSource().getHeader().getPcs() != 1482250784) {
            throw new InvalidPcsException();
        }

        super.prepare();
        // 'rXYZ', 'gXYZ', 'bXYZ' colorant tags
        loadColumn(1918392666, (byte) 0, (byte) 3, (byte) 6);
        loadColumn(1733843290, (byte) 1, (byte) 4, (byte) 7);
        loadColumn(1649957210, (byte) 2, (byte) 5, (byte) 8);
        // The forward direction undoes the inverse path: each curve is replaced by a sampled
        // inverse, and the matrix is inverted in place after a check that raises
        // ProfileLoadException for a singular matrix.
        if (isInverse()) {
            curves[0] = getCurve(1918128707);
            curves[1] = getCurve(1733579331);
            curves[2] = getCurve(1649693251);
        } else {
            curves[0] = buildLookupTable(1918128707);
            curves[1] = buildLookupTable(1733579331);
            curves[2] = buildLookupTable(1649693251);
            if (!MathUtils.isInvertible(matrix)) {
                throw new ProfileLoadException();
            }
            IccUtils.invert3x3(matrix);
        }

        curves[0].prepare();
        curves[1].prepare();
        curves[2].prepare();
    }

    @Override
    public void transform(float[] data) {
        preProcess(data);
        if (isInverse()) {
            float r = curves[0].evaluate(data[0]);
            float g = curves[1].evaluate(data[1]);
            float b = curves[2].evaluate(data[2]);
            // Matrix rows combine the curve outputs, and toEncoded converts each sum. The forward
            // branch mirrors this with toLinear, the inverted matrix, clampToRange and the
            // inverted curves.
            data[0] = GammaCurves.toEncoded(matrix[0] * r + matrix[1] * g + matrix[2] * b);
            data[1] = GammaCurves.toEncoded(matrix[3] * r + matrix[4] * g + matrix[5] * b);
            data[2] = GammaCurves.toEncoded(matrix[6] * r + matrix[7] * g + matrix[8] * b);
        } else {
            float r = GammaCurves.toLinear(data[0]);
            float g = GammaCurves.toLinear(data[1]);
            float b = GammaCurves.toLinear(data[2]);
            data[0] = curves[0].evaluate(MathUtils.clampToRange(matrix[0] * r + matrix[1] * g + matrix[2] * b));
            data[1] = curves[1].evaluate(MathUtils.clampToRange(matrix[3] * r + matrix[4] * g + matrix[5] * b));
            data[2] = curves[2].evaluate(MathUtils.clampToRange(matrix[6] * r + matrix[7] * g + matrix[8] * b));
        }

        postProcess(data);
    }

    /**
     * Writes one colorant's X, Y and Z into indices i, j and k; with 0, 3 and 6 for the first tag,
     * the colorants become the columns of a row-major 3x3 matrix. A missing tag raises
     * MissingTagException, and a tag of another type fails the cast.
     */
    private void loadColumn(int signature, byte i, byte j, byte k)
    {
        CieXyz cie;
        XyzTag colorant = (XyzTag)getSource().getTag(signature);
        if (colorant != null)
        {
            cie = colorant.getXyz();
        }
        else
        {
            throw new MissingTagException();
        }
        matrix[i & 0xFF] = cie.getXValue();
        matrix[j & 0xFF] = cie.getYValue();
        matrix[k & 0xFF] = cie.getZValue();
    }
}
