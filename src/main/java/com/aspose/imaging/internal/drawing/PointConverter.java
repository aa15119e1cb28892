package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Convert <see cref="Point">Point</see> and
 * <see cref="PointF">PointF</see> instances into one another.
 */
public final class PointConverter {

    /**
     * Converts a {@link PointF} instance to a {@link Point} instance.
     *
     * @param point The {@link PointF} instance.
     * @return A {@link Point} instance.
     */
    public static Point toRoundedPoint(PointF point) {
        // Each coordinate is rounded before being narrowed to int, so 2.6 becomes 3 rather than
        // being truncated to 2.
        return new Point(
                ValueConverter.toInt(MathUtils.round(point.getX())),
                ValueConverter.toInt(MathUtils.round(point.getY())));
    }

    /**
     * Converts a {@link PointF} array to a {@link Point} array.
     *
     * @param points The {@link PointF} array.
     * @return A {@link Point} array.
     */
    public static Point[] toRoundedPoints(PointF[] points) {
        // The index runs in step with the for-each loop, so the output keeps the input order and
        // length.
        Point[] result = new Point[points.length];
        int i = 0;
        for (PointF point : points) {
            result[i++] = new Point(
                    ValueConverter.toInt(MathUtils.round(point.getX())),
                    ValueConverter.toInt(MathUtils.round(point.getY())));
        }
        return result;
    }

    /**
     * Converts a {@link Point} instance to a {@link PointF} instance.
     *
     * @param point The {@link Point} instance.
     * @return A {@link PointF} instance.
     */
    public static PointF toFloatPoint(Point point) {
        return new PointF(point.getX(), point.getY());
    }

    /**
     * Converts a {@link Point} array to a {@link PointF} array.
     *
     * @param points The {@link Point} array.
     * @return A {@link PointF} array.
     */
    public static PointF[] toFloatPoints(Point[] points) {
        PointF[] result = new PointF[points.length];
        int i = 0;
        for (Point point : points) {
            result[i++] = new PointF(point.getX(), point.getY());
        }
        return result;
    }

    /**
     * Converts a {@link Point} array to a {@link PointF} array (2D).
     *
     * @param points The {@link Point} array.
     * @return A {@link PointF} array.
     */
    public static PointF[][] toFloatPointGroups(Point[][] points) {
        // Each inner group is converted separately, so ragged groups keep their own lengths; a
        // null group throws.
        PointF[][] result = new PointF[points.length][];
        int i = 0;
        for (Point[] group : points) {
            result[i++] = toFloatPoints(group);
        }
        return result;
    }

    private PointConverter() {
    }
}
