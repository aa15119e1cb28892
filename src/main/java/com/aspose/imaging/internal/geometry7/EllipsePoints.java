package com.aspose.imaging.internal.geometry7;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.rounding.RoundingUtils;

/**
 * Represents a Metafile graphics Ellipse Points.
 */
public final class EllipsePoints {
    private EllipsePoints() {
    }

    /**
     * Calculates the start and end points of the ellipse.
     *
     * @param rectangle  The ellipse's bounds.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     * @param startPoint The point on the specified ellipse.
     * @param endPoint   The point on the specified ellipse.
     */
    public static void getEllipseEndpoints(Rectangle rectangle, float startAngle, float sweepAngle, Point[] startPoint,
                                           Point[] endPoint) {
        // A full sweep uses the location of the bounds for both points
        if (sweepAngle % 360 == 0) {
            // The bounds location stands in for both points, so a full turn yields two equal
            // points and no arc endpoint math.
            Point location = rectangle.getLocation();
            location.CloneTo(startPoint[0]);
            location.CloneTo(endPoint[0]);
            return;
        }

        double rx = rectangle.getWidth() / 2.0;
        double ry = rectangle.getHeight() / 2.0;
        // Angles arrive in degrees and are converted to radians here; the end angle is start plus
        // sweep, so a negative sweep runs backwards.
        double a1 = startAngle * Math.PI / 180;
        double a2 = (startAngle + sweepAngle) * Math.PI / 180;

        double cx = rectangle.getX() + rx;
        double cy = rectangle.getY() + ry;

        // Points are rounded to whole pixels only after the full double-precision position is
        // computed, so the center offset is not rounded twice.
        startPoint[0] = new Point(RoundingUtils.round(cx + (rx * MathUtils.cos(a1))),
            RoundingUtils.round(cy + (ry * MathUtils.sin(a1))));
        endPoint[0] = new Point(RoundingUtils.round(cx + (rx * MathUtils.cos(a2))),
            RoundingUtils.round(cy + (ry * MathUtils.sin(a2))));
    }
}
