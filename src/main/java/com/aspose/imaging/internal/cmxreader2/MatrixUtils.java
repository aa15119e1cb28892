/*
 * Small helpers that read a Matrix. getScale measures per-axis scale by transforming two points,
 * and toAffine copies the six entries into a Matrix2.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.geometry.Matrix2;

public final class MatrixUtils
{
    private MatrixUtils() {
    }

    public static void getScale(Matrix matrix, float[] scaleX, float[] scaleY) {
        PointF[] pts = new PointF[2];
        pts[0] = PointF.getEmpty();
        pts[1] = new PointF(1f, 1f);
        matrix.transformPoints(pts);
        // Translation cancels in the difference. Example: scale 2, 3 with offset 5, 5 maps (0,0)
        // and (1,1) to (5,5) and (7,8), giving 2 and 3.
        scaleX[0] = MathUtils.abs(pts[1].getX() - pts[0].getX());
        scaleY[0] = MathUtils.abs(pts[1].getY() - pts[0].getY());
    }

    public static Matrix2 toAffine(Matrix matrix) {
        return new Matrix2(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix.getM32());
    }
}
