/*
 * Computes the start and end direction vectors of line, quadratic and cubic segments, returned as
 * {startX, startY, endX, endY}. A zero tangent falls back to other control points, and a fully
 * collapsed segment falls back to the unit vector (1, 0). As a result, no returned vector is zero.
 */
package com.aspose.imaging.internal.np;

public class MarginVectorCalculator {
    public float[] computeLineVector(final float sx, final float sy, final float ex, final float ey) {
        float x = ex - sx;
        float y = ey - sy;
        // A zero-length line becomes (1, 0).
        if (x == 0 && y == 0)
            x = 1;

        return new float[]{x, y, x, y};
    }

    public float[] computeQuadVector(final float sx, final float sy, final float fx, final float fy, final float ex, final float ey) {
        final float[] p = new float[16];
        p[0] = sx;
        p[1] = sy;
        p[2] = fx;
        p[3] = fy;
        p[4] = ex;
        p[5] = ey;
        float startX = p[2] - p[0];
        float startY = p[3] - p[1];
        float endX = p[4] - p[2];
        float endY = p[5] - p[3];
        // If either tangent is zero, both become the chord from start to end.
        if ((startX == 0 && startY == 0) || (endX == 0 && endY == 0)) {
            endX = startX = p[4] - p[0];
            endY = startY = p[5] - p[1];
        }

        // This happens only when all three points coincide. The call passes the start point twice,
        // giving (1, 0, 1, 0).
        if (startX == 0 && startY == 0)
            return computeLineVector(sx, sy, p[0], p[1]);
        return new float[]{startX, startY, endX, endY};
    }

    public float[] computeCurveVector(
            final float sx, final float sy,
            final float fx, final float fy,
            final float tx, final float ty,
            final float ex, final float ey) {
        final float[] points = new float[16];
        points[0] = sx;
        points[1] = sy;
        points[2] = fx;
        points[3] = fy;
        points[4] = tx;
        points[5] = ty;
        points[6] = ex;
        points[7] = ey;

        float startX = points[2] - points[0];
        float startY = points[3] - points[1];
        float endX = points[6] - points[4];
        float endY = points[7] - points[5];

        boolean flat0 = startX == 0 && startY == 0;
        boolean flat1 = endX == 0 && endY == 0;
        // The start tangent tries the first control point, then the second, then the end point,
        // and the end tangent does the same working backwards. Example: start (0,0), controls
        // (0,0) and (3,0), and end (3,4) give {3, 0, 0, 4}.
        if (flat0) {
            startX = points[4] - points[0];
            startY = points[5] - points[1];
            if (startX == 0 && startY == 0) {
                startX = points[6] - points[0];
                startY = points[7] - points[1];
            }
        }

        if (flat1) {
            endX = points[6] - points[2];
            endY = points[7] - points[3];
            if (endX == 0 && endY == 0) {
                endX = points[6] - points[0];
                endY = points[7] - points[1];
            }
        }

        if (startX == 0 && startY == 0)
            return computeLineVector(sx, sy, points[0], points[1]);
        return new float[]{startX, startY, endX, endY};
    }
}
