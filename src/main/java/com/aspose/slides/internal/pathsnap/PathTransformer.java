/*
 * Rebuilds a Java2D path segment by segment, passing coordinates through a PointSnapper and
 * keeping the source winding rule. transformPathPoints snaps every coordinate, control points
 * included. transformPathSmooth snaps only segment end points and moves control points by the
 * shifts of the end points next to them. It carries the last end point's shift on to the next
 * segment, so each curve moves along with its ends.
 */
package com.aspose.slides.internal.pathsnap;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

public class PathTransformer {

    /**
     * Passing null to getPathIterator reads the shape's coordinates untransformed.
     */
    public static Shape transformShape(Shape shape, PointSnapper pointSnapper) {
        return transformPathSmooth(shape.getPathIterator(null), pointSnapper);
    }

    public static Shape transformPathSmooth(PathIterator iterator, PointSnapper pointSnapper) {
        Path2D.Double res = new Path2D.Double();
        res.setWindingRule(iterator.getWindingRule());
        // Six slots hold the three points of a cubic segment, the largest segment type.
        double[] coords = new double[6];
        // Holds the shift of the last snapped end point, which is the start of the next segment;
        // it starts at zero.
        double prevDeltaX = 0, prevDeltaY = 0;
        while (!iterator.isDone()) {
            int segmentType = iterator.currentSegment(coords);
            switch (segmentType) {
                // Close adds no point and leaves the stored shift unchanged.
                case PathIterator.SEG_CLOSE:
                    res.closePath();
                    break;
                case PathIterator.SEG_MOVETO: {
                    double x0 = coords[0];
                    double y0 = coords[1];
                    double nx0 = pointSnapper.snapX(x0);
                    double ny0 = pointSnapper.snapY(y0);
                    double deltaX = nx0 - x0, deltaY = ny0 - y0;
                    x0 = nx0;
                    y0 = ny0;
                    prevDeltaX = deltaX;
                    prevDeltaY = deltaY;
                    res.moveTo(x0, y0);
                    break;
                }
                case PathIterator.SEG_LINETO: {
                    double x0 = coords[0];
                    double y0 = coords[1];
                    double nx0 = pointSnapper.snapX(x0);
                    double ny0 = pointSnapper.snapY(y0);
                    double deltaX = nx0 - x0, deltaY = ny0 - y0;
                    x0 = nx0;
                    y0 = ny0;
                    prevDeltaX = deltaX;
                    prevDeltaY = deltaY;
                    res.lineTo(x0, y0);
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    double x0 = coords[0];
                    double y0 = coords[1];
                    double x1 = coords[2];
                    double y1 = coords[3];
                    double nx1 = pointSnapper.snapX(x1);
                    double ny1 = pointSnapper.snapY(y1);
                    double deltaX = nx1 - x1, deltaY = ny1 - y1;
                    x1 = nx1;
                    y1 = ny1;
                    // The control point moves by the average of the start and end shifts. If the
                    // start moved by 0.1 and the end by 0.3, it moves by 0.2.
                    x0 += (prevDeltaX + deltaX) / 2.0;
                    y0 += (prevDeltaY + deltaY) / 2.0;
                    prevDeltaX = deltaX;
                    prevDeltaY = deltaY;
                    res.quadTo(x0, y0, x1, y1);
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    double x0 = coords[0];
                    double y0 = coords[1];
                    double x1 = coords[2];
                    double y1 = coords[3];
                    double x2 = coords[4];
                    double y2 = coords[5];
                    double nx2 = pointSnapper.snapX(x2);
                    double ny2 = pointSnapper.snapY(y2);
                    double deltaX = nx2 - x2, deltaY = ny2 - y2;
                    x2 = nx2;
                    y2 = ny2;
                    // The first control point moves with the segment's start and the second with
                    // its new end. The tangent vector at each end therefore keeps both its
                    // direction and its length.
                    x0 += prevDeltaX;
                    y0 += prevDeltaY;
                    x1 += deltaX;
                    y1 += deltaY;
                    prevDeltaX = deltaX;
                    prevDeltaY = deltaY;
                    res.curveTo(x0, y0, x1, y1, x2, y2);
                    break;
                }
            }
            iterator.next();
        }
        return res;
    }

    /**
     * Unlike the smooth variant, control points are snapped on their own, so a curve's shape can
     * change. No shift is carried between segments.
     */
    public static Shape transformPathPoints(PathIterator iterator, PointSnapper pointSnapper) {
        Path2D.Double res = new Path2D.Double();
        res.setWindingRule(iterator.getWindingRule());
        double[] coords = new double[6];
        while (!iterator.isDone()) {
            int segmentType = iterator.currentSegment(coords);
            switch (segmentType) {
                case PathIterator.SEG_CLOSE:
                    res.closePath();
                    break;
                case PathIterator.SEG_MOVETO:
                    // snapX and snapY each map one coordinate, independently of the other axis.
                    res.moveTo(pointSnapper.snapX(coords[0]), pointSnapper.snapY(coords[1]));
                    break;
                case PathIterator.SEG_LINETO:
                    res.lineTo(pointSnapper.snapX(coords[0]), pointSnapper.snapY(coords[1]));
                    break;
                case PathIterator.SEG_QUADTO:
                    res.quadTo(pointSnapper.snapX(coords[0]), pointSnapper.snapY(coords[1]),
                            pointSnapper.snapX(coords[2]), pointSnapper.snapY(coords[3]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    res.curveTo(pointSnapper.snapX(coords[0]), pointSnapper.snapY(coords[1]),
                            pointSnapper.snapX(coords[2]), pointSnapper.snapY(coords[3]),
                            pointSnapper.snapX(coords[4]), pointSnapper.snapY(coords[5]));
                    break;
            }
            iterator.next();
        }
        return res;
    }

}
