/*
 * Converts pixel positions into angle and distance around a centre pixel and supplies the turn
 * test for the hull scan. getPolarPoints visits foreground pixels in the same bottom-up,
 * left-to-right order as ConvexHull.findLowestPoint.
 */
package com.aspose.imaging.internal.convexhull;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.system.collections.Generic.List;

public final class PolarUtils {

    private PolarUtils() {
    }

    public static PolarCoordinate toPolar(Point first, Point second) {
        // dy is negated because image y grows downward, so angles rise counter-clockwise as seen
        // on screen. A pixel 3 columns right of and 4 rows above the centre gives radius 5 and an
        // angle of about 53.13 degrees.
        final int dx = first.getX() - second.getX();
        int dy = first.getY() - second.getY();
        dy *= -1;

        final double radius = Math.sqrt((double) (dx * dx) + dy * dy);
        // atan2 returns radians, which are scaled to degrees, so angles fall between -180 and 180.
        final double angle = Math.atan2(dy, dx) * 57.2957795130823208767981548141052;

        return new PolarCoordinate(angle, radius);
    }

    /**
     * Shoelace sum, equal to twice the signed area of triangle p1 p2 p3; it is zero when the
     * points are collinear. For (0,0), (1,0), (1,1) it gives 1 - 0 = 1.
     */
    public static double crossProduct(Point p1, Point p2, Point p3) {
        double negative = (double) (p2.getX() * p1.getY()) + p3.getX() * p2.getY()
                + p1.getX() * p3.getY();
        return (double) (p1.getX() * p2.getY()) + p2.getX() * p3.getY() + p3.getX() * p1.getY()
                - negative;
    }

    /**
     * The centre pixel itself is included when it is foreground, with radius 0 and angle 0.
     */
    public static List<PolarPoint> getPolarPoints(RasterImage image, int[] values, int bgColor, PolarPoint center) {
        final List<PolarPoint> points = new List<>();
        final int maxY = image.getHeight() - 1;
        final int width = image.getWidth();
        for (int y = maxY; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                if (values[y * width + x] != bgColor) {
                    final Point point = new Point(x, y);
                    final PolarCoordinate polarCoord = PolarUtils.toPolar(point, center.getCartesian());
                    points.addItem(new PolarPoint(polarCoord, point));
                }
            }
        }

        return points;
    }
}
