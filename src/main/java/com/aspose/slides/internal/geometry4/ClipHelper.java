/*
 * Static helpers for 2-D affine matrices and the shapes and points they map. getScaleFactors
 * recovers signed per-axis scales from the linear part of a Matrix2 by trying sign pairs through
 * computeScale and matchesScale. toMatrix3x3 builds the 3x3 form that MatrixDecomposer reads, and
 * isIdentity uses the shared 0.0001 tolerance tests.
 */
package com.aspose.slides.internal.geometry4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.drawing6.Matrix2;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class ClipHelper {
    /**
     * Inverts the matrix that copy() returns, not the argument.
     */
    public static Matrix2 normalizedCopy(Matrix2 matrix) {
        Matrix2 copy = matrix.copy();
        copy.invert();
        return copy;
    }

    public static Shape transformShape(Matrix2 matrix, Shape shape) {
        if (shape == null) {
            return null;
        }

        // A null matrix becomes a default Matrix2, so a new transformed Shape is still returned.
        if (matrix == null) {
            matrix = new Matrix2();
        }
        AffineTransform at = matrix.getTransform();
        return at.createTransformedShape(shape);
    }

    /**
     * computeScale signals failure with a three-element array. The entries are then retried with
     * m[1] and m[2] swapped, and that second result is returned whatever its length.
     */
    public static float[] getScaleFactors(Matrix2 q) {
        float[] m = q.toFloatArray();
        float[] res = computeScale(new float[]{m[0], m[1], m[2], m[3]});
        if (res.length == 2) {
            return res;
        }

        res = computeScale(new float[]{m[0], m[2], m[1], m[3]});
        return res;
    }

    private static float[] computeScale(float[] m) {
        float[] result = null;
        // Zero off-diagonals mean the diagonal already holds the scales. Otherwise len2 and len1
        // are the lengths of (m[0], m[1]) and (m[2], m[3]), tried first with the diagonal's signs
        // and then with each sign pair. Example: {0, 2, -2, 0} gives both lengths 2, sx = 0 skips
        // the first test, and {2, 2} matches.
        if (m[1] == 0 && m[2] == 0) {
            result = new float[]{m[0], m[3]};
        } else {
            float len1 = (float) Math.sqrt(m[2] * m[2] + m[3] * m[3]);
            float len2 = (float) Math.sqrt(m[0] * m[0] + m[1] * m[1]);
            float sx = Math.signum(m[0]);
            float sy = Math.signum(m[3]);

            if (sx != 0 && sy != 0 && matchesScale(sx * len2, sy * len1, m)) {
                result = new float[]{sx * len2, sy * len1};

            } else if (matchesScale(len2, len1, m)) {
                result = new float[]{len2, len1};
            } else if (matchesScale(-len2, len1, m)) {
                result = new float[]{-len2, len1};
            } else if (matchesScale(len2, -len1, m)) {
                result = new float[]{len2, -len1};
            } else if (matchesScale(-len2, -len1, m)) {
                result = new float[]{-len2, -len1};
            } else {
                // The third element marks that no sign pair fitted.
                result = new float[]{m[0], m[3], 0};
            }
        }

        return result;
    }

    private static boolean matchesScale(float l1, float l2, float[] m) {
        float lm3 = m[3] == 0 ? 0 : m[3];
        float lm2 = m[2] == 0 ? 0 : m[2];
        float lm0 = m[0] == 0 ? 0 : m[0];
        float lm1 = m[1] == 0 ? 0 : m[1];
        float del = 0.0001f;
        // Requires the scaled diagonal entries to be equal and the scaled off-diagonal entries to
        // be opposite, within 0.0001, as in a scaled rotation. It also rejects off-diagonal
        // quotients that share a sign.
        if (isWithinTolerance(lm3 / l2, lm0 / l1, del) && isWithinTolerance(lm2 / l2, -lm1 / l1, del)) {
            if (Math.signum(lm2 / l2) - Math.signum(lm1 / l1) != 0) {
                return true;
            }
        }

        return false;
    }

    private static boolean isWithinTolerance(float toCheck, float value, float tolerance) {
        return toCheck >= value - tolerance && toCheck <= value + tolerance;
    }

    public static float getTranslationX(Matrix2 q) {
        float[] m = q.toFloatArray();
        // Offsets are zeroed, so only the 2x2 part reaches MatrixDecomposer.
        MatrixDecomposer decomposer = new MatrixDecomposer(toMatrix3x3(new Matrix2(m[0], m[1], m[2], m[3], 0, 0)));
        double[] components = decomposer.getComponents();
        return (float) components[2];
    }

    public static Matrix3x3 toMatrix3x3(Matrix2 q) {
        float[] m = q.toFloatArray();
        // Offsets go in the bottom row, and the last column is fixed at 0, 0, 1.
        return new Matrix3x3(new double[][]{
                {m[0], m[1], 0},
                {m[2], m[3], 0},
                {m[4], m[5], 1},
        });
    }

    public static boolean isNearZero(double value) {
        return value >= -0.0001f && value <= 0.0001f;
    }

    public static boolean isNearOne(double value) {
        return value >= 1 - 0.0001f && value <= 1 + 0.0001f;
    }

    public static boolean isIdentity(Matrix2 q) {
        // Null counts as identity.
        if (q == null) return true;
        float[] m = q.toFloatArray();
        return isNearOne(m[0]) && isNearZero(m[1]) &&
                isNearZero(m[2]) && isNearOne(m[3]) &&
                isNearZero(m[4]) && isNearZero(m[5]);

    }

    public static void transformPoints(AffineTransform q, Point2D[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }

        // One double-precision scratch point is reused for each element and written back, so the
        // array keeps its own Point2D instances.
        Point2D.Double p2dD = new Point2D.Double();
        int i = 0;
        int len = pts.length;
        while (i < len) {
            p2dD.setLocation(pts[i].getX(), pts[i].getY());
            q.transform(p2dD, p2dD);
            pts[i].setLocation(p2dD.getX(), p2dD.getY());
            i++;
        }
    }
}
