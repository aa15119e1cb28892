package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.geometry.TransformMatrix;
import com.aspose.imaging.internal.conversion.MathUtils;

public final class PointAngles {
  /**
   * Builds a rotation about the center point by the angle of the vector from the center to the point.
   *
   * @param center The vector center point.
   * @param point The point.
   * @param rotatedPoint The point with rotation.
   * @return The rotation matrix.
   */
    public static TransformMatrix computeAngle(PointF center, PointF point, PointF rotatedPoint) {
        // The identity matrix is returned whenever no rotation applies.
        final TransformMatrix m = new TransformMatrix();
        // The point lies straight to the right of the center: no rotation.
        if (center.getX() < point.getX() && center.getY() == point.getY()) {
            return m;
        }

        final double initialVector = GeometryUtils.distance(center, point);
        final double rotatedVector = GeometryUtils.distance(center, rotatedPoint);
        // rotatedPoint is used only here. The negated test also returns the identity for zero or
        // NaN distances.
        if (!(initialVector > 0.0 && rotatedVector > 0.0)) {
            return m;
        }
        // asin covers only -90 to 90 degrees, so points left of the center are mirrored. E.g.
        // center (0,0) and point (-1,1) give 45 degrees, which becomes 135.
        double angle = MathUtils.asin((point.getY() - center.getY()) / initialVector);
        if (point.getX() < center.getX()) {
            angle = Math.PI - angle;
        }
        m.rotateAround((float)GeometryUtils.toDegrees(angle), PointConverter.toPointData(center));
        return m;
    }

    private PointAngles() {}
}
