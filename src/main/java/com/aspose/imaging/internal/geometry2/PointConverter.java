/*
 * Point helpers: wraps a Point as a PathPoint, and builds a PointF array that starts with a given
 * point followed by the integer points.
 */
package com.aspose.imaging.internal.geometry2;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.graphics.PathPoint;

public final class PointConverter {

    private PointConverter() {
    }

    public static PathPoint toPointX(Point point) {
        return new PathPoint(point.getX(), point.getY());
    }

    public static PointF[] prependPoint(Point[] points, PointF point) {
        final PointF[] iniPoints = new PointF[points.length + 1];
        // Points {(1,2),(3,4)} with leading point (0,0) give [(0,0),(1,2),(3,4)]. An empty input
        // gives a one-element array.
        iniPoints[0] = point.Clone();
        for (int i = 0; i < points.length; i++)
            iniPoints[i + 1] = new PointF(points[i].getX(), points[i].getY());
        return iniPoints;
    }
}
