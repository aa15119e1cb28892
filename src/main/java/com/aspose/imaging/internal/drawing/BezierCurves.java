/*
 * Turns a polyline into a chain of cubic Bezier segments. buildBezierCurves picks the segment
 * count, pads closed input so every segment has neighbours on both sides, and calls computeSegment
 * once per segment. It then stitches the four points each call returns into one array, where
 * adjacent segments share an endpoint, so n segments take 3n+1 points.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;

/**
 * Cubic Bezier curve fitting for a sequence of closed or open polyline points.
 */
public final class BezierCurves {

    /**
     * Build a sequence of Bezier control points from a polyline.
     *
     * @param points   ordered polyline vertices.
     * @param closed   whether the polyline is closed.
     * @param tension  tension value scaling the tangents.
     * @return array of {@code 3*n + 1} Bezier control points.
     */
    public static PathPoint[] buildBezierCurves(PathPoint[] points, boolean closed, float tension) {
        // An open polyline of n points gives n-1 segments; closing it adds the segment from the
        // last point back to the first.
        int segmentCount = points.length - 1;
        if (closed) {
            segmentCount++;
        }

        PathPoint[] curvePoints = (PathPoint[]) ArrayFactory.asArray(
                ArrayFactory.create(ValueConverter.getTypeInfo(PathPoint.class), segmentCount * 3 + 1));

        PathPoint[] workingPoints;
        if (closed) {
            // Closed input is shifted up by one slot and wrapped: points p0,p1,p2 become
            // p2,p0,p1,p2,p0,p1, so segments start at offsets 1 to 3 and each has both a previous
            // and a next-next neighbour.
            workingPoints = (PathPoint[]) ArrayFactory.asArray(
                    ArrayFactory.create(ValueConverter.getTypeInfo(PathPoint.class), points.length + 3));
            ArrayFactory.copy(points, 0, workingPoints, 1, points.length);
            points[points.length - 1].copyTo(workingPoints[0]);
            workingPoints[1].copyTo(workingPoints[points.length + 1]);
            workingPoints[2].copyTo(workingPoints[points.length + 2]);
        } else {
            workingPoints = points;
        }

        for (int i = 0; i < segmentCount; i++) {
            int offset = closed ? i + 1 : i;
            PathPoint[] segment = computeSegment(workingPoints, offset, tension);
            // Slot i*3+3 is also the next segment's start, and the next pass rewrites it with the
            // same point.
            segment[0].copyTo(curvePoints[i * 3]);
            segment[1].copyTo(curvePoints[i * 3 + 1]);
            segment[2].copyTo(curvePoints[i * 3 + 2]);
            segment[3].copyTo(curvePoints[i * 3 + 3]);
        }

        return curvePoints;
    }

    /**
     * Compute a single Bezier control point quartet between {@code points[index]}
     * and {@code points[index+1]}.
     */
    private static PathPoint[] computeSegment(PathPoint[] points, int index, float tension) {
        PathPoint[] segment = new PathPoint[4];

        int prevIndex = index - 1;
        // At the ends of an open polyline the missing neighbour is replaced by an endpoint of the
        // segment, so that tangent comes from the single adjacent chord.
        if (prevIndex < 0) prevIndex = 0;

        int curIndex = index;
        int nextIndex = index + 1;

        int nextNextIndex = index + 2;
        if (nextNextIndex > points.length - 1) {
            nextNextIndex = nextIndex;
        }

        PathPoint start = points[curIndex].copy();
        PathPoint end = points[nextIndex].copy();
        PathPoint startTangent = new PathPoint(
                tension * (points[nextIndex].getX() - points[prevIndex].getX()),
                tension * (points[nextIndex].getY() - points[prevIndex].getY()));
        PathPoint endTangent = new PathPoint(
                tension * (points[nextNextIndex].getX() - points[curIndex].getX()),
                tension * (points[nextNextIndex].getY() - points[curIndex].getY()));

        // Each control point lies a third of its scaled tangent away from its endpoint: for
        // (0,0),(3,0),(6,0) with tension 1, the first segment's tangents are (3,0) and (6,0),
        // giving controls (1,0) and (1,0).
        PathPoint ctrl1 = new PathPoint(
                (startTangent.getX() + 3.0f * start.getX()) / 3.0f,
                (startTangent.getY() + 3.0f * start.getY()) / 3.0f);
        PathPoint ctrl2 = new PathPoint(
                (3.0f * end.getX() - endTangent.getX()) / 3.0f,
                (3.0f * end.getY() - endTangent.getY()) / 3.0f);

        segment[0] = start;
        segment[1] = ctrl1;
        segment[2] = ctrl2;
        segment[3] = end;
        return segment;
    }

    private BezierCurves() {
    }
}
