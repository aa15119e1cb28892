package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * The geometry utilities class.
 * Provides set of geometric calculation routines
 */
public class GeometryUtils {
    /**
     * Aligns the size up to the next multiple of four.
     *
     * @param size the size
     * @return the aligned size
     */
    public static long alignToMultipleOfFour(long size) {
        long result = size;
        // Padding is 4 minus the remainder, so an exact multiple gives padding 4 and is returned
        // unchanged. For example, 10 gives 10 % 4 = 2, padding 2, result 12; 12 gives padding 4,
        // result 12. A negative size gives a negative Java remainder, making padding larger than
        // 4.
        long padding = 4 - ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(size), 10) % 4), 10);
        if (ValueConverter.toLong(Long.valueOf(padding), 10) != 4)
            result = ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(result), 10)
                    + ValueConverter.toLong(Long.valueOf(padding), 10)), 10);
        return result;
    }


    /**
     * Calculates distance between two points.
     *
     * @param z1 The first point.
     * @param z2 The second point.
     * @return the distance.
     */
    public static double distance(PointF2 z1, PointF2 z2) {
        return MathUtils.sqrt(MathUtils.pow(z1.getX() - z2.getX(), 2.0)
                + MathUtils.pow(z1.getY() - z2.getY(), 2.0));
    }


    /**
     * Converts to radians.
     *
     * @param angle The angle.
     * @return The converted value.
     */
    public static double toRadians(double angle) {
        return (Math.PI / 180) * angle;
    }

    /**
     * Converts to degrees.
     *
     * @param angle The angle.
     * @return The converted value.
     */
    public static double toDegrees(double angle) {
        return (180 / Math.PI) * angle;
    }

    /**
     * Gets the rectangle that exactly encloses two points.
     *
     * @param p1 Top left point.
     * @param p2 Bottom right point.
     * @return the rectangle.
     */
    public static RectangleF2 rectangleBetweenPoints(PointF2 p1, PointF2 p2) {
        // Taking the min and max lets the points come in any order, despite the parameter names.
        return RectangleF2.fromLeftTopRightBottom(MathUtils.min(p1.getX(), p2.getX()),
                MathUtils.min(p1.getY(), p2.getY()),
                MathUtils.max(p1.getX(), p2.getX()),
                MathUtils.max(p1.getY(), p2.getY()));
    }

    /**
     * Gets the rectangle that exactly encloses two points.
     *
     * @param p1 Top left point.
     * @param p2 Bottom right point.
     * @return the rectangle.
     */
    public static Rectangle2 rectangleBetweenIntPoints(Point2 p1, Point2 p2) {
        return Rectangle2.fromLeftTopRightBottom(MathUtils.min(p1.getX(), p2.getX()),
                MathUtils.min(p1.getY(), p2.getY()),
                MathUtils.max(p1.getX(), p2.getX()),
                MathUtils.max(p1.getY(), p2.getY()));
    }

    /**
     * Gets a point located in the middle of the point1 and point2.
     *
     * @param p1 Point 1.
     * @param p2 Point 2.
     * @return the point.
     */
    public static Point2 midpoint(Point2 p1, Point2 p2) {
        // Integer division truncates toward zero, so (1 + 2) / 2 gives 1 and (-1 + -2) / 2 gives
        // -1. A coordinate sum can overflow int before the halving.
        return new Point2((p1.getX() + p2.getX()) / 2,
                (p1.getY() + p2.getY()) / 2);
    }

    /**
     * Gets a point located in the middle of the point1 and point2.
     *
     * @param point1 Point 1.
     * @param point2 Point 2.
     * @return the point.
     */
    public static PointF2 midpointF(PointF2 point1, PointF2 point2){
        return new PointF2((point1.getX() + point2.getX()) / 2.0f,
        (point1.getY() + point2.getY()) /2.0f);
    }


    /**
     * Gets the rectangle center.
     *
     * @param rectangle The rectangle.
     * @return The point.
     */
    public static Point2 rectangleCenter(Rectangle2 rectangle) {
        // The same truncation and overflow rules as midpoint apply to the left+right and
        // top+bottom sums.
        return new Point2((rectangle.getLeft() + rectangle.getRight()) / 2,
                (rectangle.getTop() + rectangle.getBottom()) / 2);
    }

    /**
     * Gets the rectangle center.
     *
     * @param rect The rectangle.
     * @return The point.
     */
    public static PointF2 rectangleCenterF(RectangleF2 rect) {
        return new PointF2((rect.getLeft() + rect.getRight()) / 2.0f,
                (rect.getTop() + rect.getBottom()) / 2.0f);
    }

    /**
     * Gets the centroid of specified set of points.
     *
     * @param points The points.
     * @return The point.
     */
    public static PointF2 centroid(PointF2[] points) {
        if (points == null) throw new ArgumentNullException("points");
        if (points.length > 0) {
            // The sums are single-precision floats, so many large coordinates can lose precision
            // or overflow to infinity.
            float sumX = 0;
            float sumY = 0;
            for (PointF2 point : points) {
                sumX += point.getX();
                sumY += point.getY();
            }
            return new PointF2(sumX / points.length, sumY / points.length);
        }
        // An empty array gives the empty point instead of dividing by a zero count.
        return PointF2.getEmpty();
    }

    /**
     * Get a rectangle bounding for all points, passed.
     *
     * @param points Array of points.
     * @return the rectangle.
     */
    public static Rectangle2 boundingRectangle(Point2[] points) {
        if (points == null) throw new ArgumentNullException("points");
        // This early return keeps the sentinel extremes below from reaching the result.
        if (points.length == 0) return Rectangle2.getEmpty();

        // Each minimum starts at the largest value and each maximum at the smallest, so the first
        // point replaces all four.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        for (Point2 p : points) {
            if (p.getX() < minX) minX = p.getX();
            if (p.getX() > maxX) maxX = p.getX();
            if (p.getY() > maxY) maxY = p.getY();
            if (p.getY() < minY) minY = p.getY();
        }
        return Rectangle2.fromLeftTopRightBottom(minX, minY, maxX, maxY);
    }

    /**
     * Get a rectangle bounding for all points, passed.
     *
     * @param points Array of points.
     * @return the rectangle.
     */
    public static RectangleF2 boundingRectangleF(PointF2[] points) {
        if (points == null) throw new ArgumentNullException("points");
        if (points.length == 0) return RectangleF2.getEmpty();

        float minX = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so -MAX_VALUE is
        // the correct starting point here.
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (PointF2 p : points) {
            if (p.getX() < minX) minX = p.getX();
            if (p.getX() > maxX) maxX = p.getX();
            if (p.getY() > maxY) maxY = p.getY();
            if (p.getY() < minY) minY = p.getY();
        }
        return RectangleF2.fromLeftTopRightBottom(minX, minY, maxX, maxY);
    }

    /**
     * Gets the rectangle that exactly contains passed rectangles.
     * Empty rectangles are ignored.
     *
     * @param rectangles Array of rectangles which will be united.
     * @return the rectangle.
     */
    public static RectangleF2 unionOfRectangles(RectangleF2[] rectangles) {
        if (rectangles == null) throw new ArgumentNullException("rectangles");

        // Cloned so that filling res never alters the shared empty instance.
        RectangleF2 res = RectangleF2.getEmpty().deepClone();
        for (RectangleF2 r : rectangles) {
            // Empty rectangles are skipped. The first non-empty one seeds the result, so an array
            // of only empty rectangles yields an empty rectangle. A null element throws.
            if (!r.isEmpty()) {
                if (res.isEmpty()) {
                    r.copyTo(res);
                } else {
                    // Clones are passed in, so union cannot change r or res before the copy back.
                    RectangleF2.union(r.deepClone(), res.deepClone()).copyTo(res);
                }
            }
        }
        return res;
    }


    /**
     * Get a point lying on the perimeter of an ellipse with the specified rectangle and angle.
     *
     * @param rectangle The rectangle, describing size and position of the ellipse.
     * @param angle     The angle of point location, from the center of the ellipse.
     * @return the point.
     */
    public static PointF2 pointOnEllipse(RectangleF2 rectangle, double angle) {
        // Semi-axes are half the rectangle's width and height, and the ellipse is centred on the
        // rectangle's centre.
        double a = ((double) rectangle.getWidth()) / 2;
        double b = ((double) rectangle.getHeight()) / 2;
        // The angle is taken in degrees and measured from the positive X axis.
        double k = toRadians(angle);
        double x = a * MathUtils.cos(k);
        double y = b * MathUtils.sin(k);
        return new PointF2((float) x + rectangle.getLeft() + rectangle.getWidth() / 2.0f,
                (float) y + rectangle.getTop() + rectangle.getHeight() / 2.0f);
    }

    /**
     * Gets the angle, relative to the X axis, of the line from the first point to the second point.
     * Returns zero when the second point or the vertex coincides with the first point.
     *
     * @param point1 The source point.
     * @param p2     The target point.
     * @param vertex The vertex.
     * @return The angle in Radians.
     */
    public static double angleAtVertex(PointF2 point1, PointF2 p2, PointF2 vertex) {
        double alpha = 0;
        // A target lying strictly to the right on the same horizontal line is 0 radians, so the
        // asin step is skipped for that case.
        if (!((point1.getX() < p2.getX()) && (point1.getY() == p2.getY()))) {
            double h = GeometryUtils.distance(point1.deepClone(), p2.deepClone());
            double h2 = GeometryUtils.distance(point1.deepClone(), vertex.deepClone());

            // Both distances must be positive: h is the divisor below, and a vertex at the first
            // point also yields zero.
            if ((h > 0) && (h2 > 0)) {
                // asin returns only -pi/2..pi/2, so it alone cannot tell left from right. For
                // example, (0,0) to (-1,0) gives asin(0) = 0, and the mirror step below turns it
                // into pi.
                alpha = MathUtils.asin((p2.getY() - point1.getY()) / h);
                // Mirrors the angle into the left half-plane, giving a result in (pi/2, 3pi/2].
                if (p2.getX() < point1.getX()) alpha = Math.PI - alpha;
            }
        }

        return alpha;
    }


    /**
     * Get a point lying on the perimeter of an arc with the specified location and edges lengths.
     *
     * @param startPoint  The start point of the arc curve.
     * @param triAngPoint The triangular point.
     * @param endPoint    The end point of the arc curve.
     * @param angle       The angle of point location, from the center of the ellipse.
     * @return the point.
     */
    public static PointF2 pointOnArc(PointF2 startPoint, PointF2 triAngPoint, PointF2 endPoint, double angle) {
        double h1 = distance(startPoint, triAngPoint);
        double h2 = distance(startPoint, endPoint);
        // The semi-axes come from the start-to-triangular and start-to-end distances, not from a
        // rectangle.
        double a = h1 / 2;
        double b = h2 / 2;

        // get alpha angle, which is a start angle of pie (or arc)
        double alpha = angleFromLengths(startPoint, triAngPoint, h1, h2);

        // apply additional angle delta
        alpha += toRadians(angle);

        // calculate the offset from the center of the arc
        double x = a * MathUtils.cos(alpha);
        double y = b * MathUtils.sin(alpha);
        // The arc is centred on the midpoint of the end and triangular points, not on the start
        // point.
        PointF2 ms = GeometryUtils.midpointF(endPoint, triAngPoint);
        return new PointF2((float) (x + ms.getX()), (float) (y + ms.getY()));
    }


    /**
     * Gets the angle, relative to the X axis, of the line from the first point to the second point,
     * using precomputed distances.
     *
     * @param p1 The source point.
     * @param p2 The target point.
     * @param h  The distance between the source and target points.
     * @param h2 The second distance that must be positive.
     * @return the angle in radians.
     */
    private static double angleFromLengths(PointF2 p1, PointF2 p2, double h, double h2) {
        double alpha = 0;
        // Same rule as angleAtVertex, except the caller supplies the distances. h must be the
        // distance p1-p2 so that the sine stays within [-1, 1].
        if (!((p1.getX() < p2.getX()) && (p1.getY() == p2.getY()))) {
            if ((h > 0) && (h2 > 0)) {
                alpha = MathUtils.asin((p2.getY() - p1.getY()) / h);
                if (p2.getX() < p1.getX()) alpha = Math.PI - alpha;
            }
        }
        return alpha;
    }

}
