/*
 * Computes the tangent directions at the start and end of line, quadratic and cubic segments as
 * {beginX, beginY, endX, endY}, unnormalized difference vectors. A zero-length tangent is replaced
 * by a chord to a farther control point or the far endpoint. A segment whose points all coincide
 * falls back to the line case, so for finite inputs no returned vector is (0,0).
 */
package com.aspose.slides.internal.paths;

public class DirectionCalculator {
    /**
     * Both directions of a straight segment are the chord from the current point to the next
     * point; for example, (1,1) to (4,5) gives {3,4,3,4}.
     */
    public float[] getLineDirections(float curX, float curY, float nextX, float nextY) {
        float directionX = nextX - curX;
        float directionY = nextY - curY;

        // Coinciding points fall back to a unit x direction
        if (directionX == 0 && directionY == 0) {
            directionX = 1;
        }

        float[] retVal = (new float[]{directionX, directionY, directionX, directionY});
        return retVal;
    }

    public float[] getQuadDirections(float curX, float curY, float controlX, float controlY, float nextX, float nextY) {
        float[] points = new float[8 * 2];

        points[0 * 2 + 0] = curX;
        points[0 * 2 + 1] = curY;
        points[1 * 2 + 0] = controlX;
        points[1 * 2 + 1] = controlY;
        points[2 * 2 + 0] = nextX;
        points[2 * 2 + 1] = nextY;

        // The begin tangent runs from the start point toward the control point, and the end
        // tangent runs from the control point to the end point.
        float beginDirectionX = points[1 * 2 + 0] - points[0 * 2 + 0];
        float beginDirectionY = points[1 * 2 + 1] - points[0 * 2 + 1];
        float endDirectionX = points[2 * 2 + 0] - points[1 * 2 + 0];
        float endDirectionY = points[2 * 2 + 1] - points[1 * 2 + 1];

        // If the control point coincides with either endpoint, that tangent is undefined, so both
        // directions become the chord from start to end.
        if ((beginDirectionX == 0 && beginDirectionY == 0)
                || (endDirectionX == 0 && endDirectionY == 0)) {
            beginDirectionX = points[2 * 2 + 0] - points[0 * 2 + 0];
            beginDirectionY = points[2 * 2 + 1] - points[0 * 2 + 1];
            endDirectionX = points[2 * 2 + 0] - points[0 * 2 + 0];
            endDirectionY = points[2 * 2 + 1] - points[0 * 2 + 1];
        }

        // This is reached only when the start, control and end points are all equal; for example,
        // all at (2,3) gives getLineDirections of a zero chord, i.e. {1,0,1,0}.
        if (beginDirectionX == 0 && beginDirectionY == 0) {
            return getLineDirections(curX, curY, points[0 * 2 + 0], points[0 * 2 + 1]);
        }

        float[] retVal = (new float[]{beginDirectionX, beginDirectionY, endDirectionX, endDirectionY});
        return retVal;
    }

    public float[] getCubicDirections(float curX, float curY, float controlX1, float controlY1, float controlX2, float controlY2, float nextX, float nextY) {
        float[] points = new float[8 * 2];

        points[0 * 2 + 0] = curX;
        points[0 * 2 + 1] = curY;
        points[1 * 2 + 0] = controlX1;
        points[1 * 2 + 1] = controlY1;
        points[2 * 2 + 0] = controlX2;
        points[2 * 2 + 1] = controlY2;
        points[3 * 2 + 0] = nextX;
        points[3 * 2 + 1] = nextY;

        // The begin tangent uses the first control point and the end tangent uses the second
        // control point.
        float beginDirectionX = points[1 * 2 + 0] - points[0 * 2 + 0];
        float beginDirectionY = points[1 * 2 + 1] - points[0 * 2 + 1];
        float endDirectionX = points[3 * 2 + 0] - points[2 * 2 + 0];
        float endDirectionY = points[3 * 2 + 1] - points[2 * 2 + 1];

        boolean beginDegenerate = beginDirectionX == 0 && beginDirectionY == 0;
        boolean endDegenerate = endDirectionX == 0 && endDirectionY == 0;

        // A zero begin tangent is retried against the second control point, then against the end
        // point.
        if (beginDegenerate) {
            beginDirectionX = points[2 * 2 + 0] - points[0 * 2 + 0];
            beginDirectionY = points[2 * 2 + 1] - points[0 * 2 + 1];

            if (beginDirectionX == 0 && beginDirectionY == 0) {
                beginDirectionX = points[3 * 2 + 0] - points[0 * 2 + 0];
                beginDirectionY = points[3 * 2 + 1] - points[0 * 2 + 1];
            }
        }

        // A zero end tangent is retried from the first control point, then from the start point,
        // mirroring the begin case.
        if (endDegenerate) {
            endDirectionX = points[3 * 2 + 0] - points[1 * 2 + 0];
            endDirectionY = points[3 * 2 + 1] - points[1 * 2 + 1];

            if (endDirectionX == 0 && endDirectionY == 0) {
                endDirectionX = points[3 * 2 + 0] - points[0 * 2 + 0];
                endDirectionY = points[3 * 2 + 1] - points[0 * 2 + 1];
            }
        }

        // The begin vector can still be zero here only when all four points coincide, and then the
        // end vector is zero too; the line fallback yields {1,0,1,0}.
        if (beginDirectionX == 0 && beginDirectionY == 0) {
            return getLineDirections(curX, curY, points[0 * 2 + 0], points[0 * 2 + 1]);
        }

        float[] retVal = (new float[]{beginDirectionX, beginDirectionY, endDirectionX, endDirectionY});
        return retVal;
    }
}
