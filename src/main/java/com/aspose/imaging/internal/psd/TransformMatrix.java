/*
 * Holds a 6-element affine matrix laid out as m00, m01, m10, m11, dx, dy. Each time the matrix is
 * set, it is decomposed into rotation, scale, skew and translation, along with a normalized copy,
 * a non-identity flag and an overall scale. The constructor starts from the identity, and
 * setMatrix is the only way to replace the matrix. The array is stored by reference, so changing
 * its elements afterwards does not refresh the derived values until setMatrix is called again.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.imageresources.TextLayoutEngine;

public class TransformMatrix
{
    /**
     * This tolerance both snaps normalized elements close to 1 to exactly 1 and decides whether
     * the matrix counts as identity.
     */
    public static final double EPSILON = 1e-4;

    /**
     * The affine transform matrix of 6 elements.
     */
    private double[] matrix;
    /**
     * True when any element of the normalized 2x2 part differs from [1,0,0,1] by at least EPSILON.
     * dx and dy never affect it.
     */
    private boolean nonIdentity;
    private double rotationAngle;
    private PointF scale = new PointF();
    private PointF skew = new PointF();
    private PointF translation = new PointF();
    private double[] normalizedMatrix;
    private double matrixScale;

    /**
     * Initializes a new instance of the <class cref="TransformMatrix"/>.
     */
    public TransformMatrix()
    {
        // Identity [1,0,0,1,0,0] decomposes to rotation 0, scale (1,1) and skew (0,0).
        this.matrix = new double[6];
        this.matrix[0] = 1;
        this.matrix[3] = 1;
        this.decompose();
    }

    /**
     * Gets the transform matrix of the layer.
     * The length of the matrix is 6 elements.
     */
    public final double[] getMatrix()
    {
        return matrix;
    }

    /**
     * Sets the transform matrix of the layer.
     *
     * @param transformMatrix the transform matrix.
     */
    public final void setMatrix(double[] transformMatrix)
    {
        if (transformMatrix.length != 6)
            throw new PsdDecodeException("The length of transform matrix must be 6");
        // The caller's array is kept without copying. A null argument throws NullPointerException
        // at the length check.
        this.matrix = transformMatrix;
        this.decompose();
    }

    /**
     * Gets a value indicating whether this instance is the non identity.
     */
    public final boolean isNonIdentity()
    {
        return nonIdentity;
    }

    private void setNonIdentity(boolean value)
    {
        this.nonIdentity = value;
    }

    /**
     * Gets the rotation angle.
     */
    public final double getRotationAngle()
    {
        return rotationAngle;
    }

    private void setRotationAngle(double value)
    {
        this.rotationAngle = value;
    }

    /**
     * Gets a value indicating the x, y scale part of the transform matrix
     */
    public final PointF getScale()
    {
        // A clone is returned, so callers cannot change the stored scale. The same holds for skew
        // and translation.
        return this.scale.Clone();
    }

    private void setScale(PointF value)
    {
        this.scale = value.Clone();
    }

    public final PointF getSkew()
    {
        return skew.Clone();
    }

    private void setSkew(PointF value)
    {
        this.skew = value.Clone();
    }

    /**
     * Gets the translation part of transform matrix
     */
    public final PointF getTranslation()
    {
        return translation.Clone();
    }

    private void setTranslation(PointF value)
    {
        translation = value.Clone();
    }

    public final double[] getNormalizedMatrix()
    {
        return normalizedMatrix;
    }

    private void setNormalizedMatrix(double[] value)
    {
        this.normalizedMatrix = value;
    }

    public final double getMatrixScale()
    {
        return this.matrixScale;
    }

    private void setMatrixScale(double value)
    {
        this.matrixScale = value;
    }

    private void decompose()
    {
        double m00 = matrix[0];
        double m01 = matrix[1];
        double m10 = matrix[2];
        double m11 = matrix[3];
        double dx = matrix[4];
        double dy = matrix[5];

        double rotate = 0.0;
        double det = m00 * m11 - m01 * m10;
        PointF shift = new PointF((float)dx, (float)dy);
        PointF scale = new PointF();
        PointF skew = new PointF();

        double frobeniusNorm;

        // The rotation comes from the first row's direction, and frobeniusNorm is that row's
        // length. For [0,1,-1,0]: the norm is 1, rotate = acos(0) = π/2, scale = (1, det/1 = 1)
        // and skew = atan(0) = 0. When m01 is 0 the negative branch is taken, so [-1,0,0,-1] gives
        // -π.
        if (m00 != 0.0 || m01 != 0.0)
        {
            frobeniusNorm = MathUtils.sqrt(m00 * m00 + m01 * m01);

            rotate = m01 > 0
                    ? MathUtils.acos(m00 / frobeniusNorm)
                    : -MathUtils.acos(m00 / frobeniusNorm);

            scale.setX((float)frobeniusNorm);
            scale.setY((float)(det / frobeniusNorm));
            skew.setX((float)MathUtils.atan((m00 * m10 + m01 * m11) / (frobeniusNorm * frobeniusNorm)));
            skew.setY(0.0f);
        }
        else if (m10 != 0.0 || m11 != 0.0)
        {
            frobeniusNorm = MathUtils.sqrt(m10 * m10 + m11 * m11);

            rotate = Math.PI / 2 -
                    (m11 > 0
                            ? MathUtils.acos(-m10 / frobeniusNorm)
                            : -MathUtils.acos(m10 / frobeniusNorm));

            scale.setX((float)(det / frobeniusNorm));
            scale.setY((float)frobeniusNorm);
            skew.setX(0.0f);
            skew.setY((float)MathUtils.atan((m00 * m10 + m01 * m11) / (frobeniusNorm * frobeniusNorm)));
        }

        this.rotationAngle = rotate;
        this.setScale(scale.Clone());
        this.setSkew(skew.Clone());
        // The normalized matrix must be computed before the identity check. updateNonIdentity
        // reads normalizedMatrix, which is still null on the first call from the constructor.
        this.setTranslation(shift.Clone());

        // calculates the normalized matrix.
        this.computeNormalizedMatrix();

        // checks whether the transform matrix is identity.
        this.updateNonIdentity();

        // calculates based on matrix elements the
        // size of source image needed to draw corresponding text.
        this.computeMatrixScale();
    }

    private void computeMatrixScale()
    {
        this.matrixScale = TextLayoutEngine.computeScale(this.matrix);
    }

    private void updateNonIdentity()
    {
        double[] normalizedMatrix = this.getNormalizedMatrix();
        // detects non-identity transform matrix
        this.nonIdentity = !(MathUtils.abs(normalizedMatrix[0] - 1) < EPSILON)
                || !(MathUtils.abs(normalizedMatrix[1] - 0) < EPSILON)
                || !(MathUtils.abs(normalizedMatrix[2] - 0) < EPSILON)
                || !(MathUtils.abs(normalizedMatrix[3] - 1) < EPSILON);
    }

    private void computeNormalizedMatrix()
    {
        double[] normalized = new double[6];
        // The value is a float but is divided in double arithmetic. A zero scale gives infinite or
        // NaN elements rather than an exception.
        float length = TextLayoutEngine.computeScale(this.matrix);

        for (int i = 0; i < 4; i++)
        {
            normalized[i] = this.matrix[i] / length;
            // Only values near 1 are snapped. For example, 0.99995 becomes 1, while values near 0
            // or -1 are left as computed.
            if (MathUtils.abs(normalized[i] - 1) < EPSILON)
            {
                normalized[i] = 1;
            }
        }

        // Dx, Dy
        normalized[4] = this.matrix[4];
        // Translation is copied unscaled, so only the 2x2 part is normalized.
        normalized[5] = this.matrix[5];
        this.normalizedMatrix = normalized;
    }
}
