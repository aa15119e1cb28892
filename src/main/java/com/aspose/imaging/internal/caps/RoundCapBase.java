/*
 * Round caps: a full circle of radius width around a line end, with the stroke outlines cut where
 * they meet it. computeSides sets the geometry, findRoundIntersection walks an outline until a
 * segment's line meets the circle, and drawCap emits four Bézier quarters. Subclasses choose which
 * path end is searched and trimmed.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;
import com.aspose.imaging.internal.paths.PathElement;

import java.util.Iterator;

public abstract class RoundCapBase extends CapBase
{
    /**
     * center holds the point where drawing starts, one radius towards smaller y; the circle's
     * actual centre is edgePoint.
     */
    protected PathPoint center;
    protected PathPoint edgePoint;

    protected Intersection startIntersection;
    protected Intersection endIntersection;

    protected RoundCapBase(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    // The circle is centred on the end point; drawing starts one radius above it
    protected void computeSides(PathPoint start, PathPoint end)
    {
        // Only end is used; start has no effect on the result.
        float radius = width;

        float edgeX = end.getX();
        float edgeY = end.getY();
        float centerX = edgeX;
        float centerY = edgeY - radius;

        edgePoint = new PathPoint(edgeX, edgeY);
        center = new PathPoint(centerX, centerY);
    }

    @Override
    public void drawCap()
    {
        final float kappa = 0.5522848f; // constant for drawing ellipse
        float radius = width;
        float oa = radius * kappa; // control point offset horizontal
        float ob = radius * kappa; // control point offset vertical

        // Example: width 2 and end (10, 10) give a start at (10, 8); the quarters pass (12, 10),
        // (10, 12) and (8, 10) before closing at (10, 8).
        float x = center.getX();
        float y = center.getY();

        path.moveTo(x, y);

        // top right quarter
        path.curveTo(x, y, x + oa, y, x + radius, y + radius - ob, x + radius, y + radius);
        // bottom right quarter
        path.curveTo(x + radius, y + radius, x + radius, y + radius + ob, x + oa, y + 2 * radius, x, y + 2 * radius);
        // bottom left quarter
        path.curveTo(x, y + 2 * radius, x - oa, y + 2 * radius, x - radius, y + radius + ob, x - radius, y + radius);
        // top left quarter
        path.curveTo(x - radius, y + radius, x - radius, y + radius - ob, x - oa, y, x, y);
    }

    /**
     * Same walk and trim count as findIntersection, but each segment is tested against the circle
     * around edgePoint with radius width, and every element's point is used.
     */
    protected Intersection findRoundIntersection(Iterator<PathElement> iterator)
    {
        PathPoint intersection = null;
        int count = 0;
        PathPoint start = null, end = null;
        while (intersection == null && iterator.hasNext())
        {
            count++;
            PathElement element = iterator.next();
            end = element.getPoint();

            if (start != null)
            {
                PathPoint[] points = intersectCircle(start, end, edgePoint, width);
                if (points.length > 0)
                {
                    // With two points the later one is taken, the root farther along the direction
                    // from start to end.
                    intersection = points[points.length - 1];
                    // A point with NaN x, as a zero-length segment produces, is dropped and the
                    // walk continues.
                    intersection = Float.isNaN(intersection.getX()) || Float.isNaN(intersection.getX()) ? null : intersection;
                }
            }

            start = end;
        }

        return new Intersection(intersection, intersection == null ? count : count - 1);
    }

    /**
     * Finds where the line through a and b meets the circle of centre c and radius r by solving |a
     * + t·(b − a) − c|² = r²; the roots are not limited to the segment.
     */
    private static PathPoint[] intersectCircle(PathPoint a, PathPoint b, PathPoint c, float r)
    {
        float x0 = b.getX() - a.getX();
        float y0 = b.getY() - a.getY();
        float x1 = c.getX() - a.getX();
        float y1 = c.getY() - a.getY();

        float a0 = x0 * x0 + y0 * y0;
        float b0 = x0 * x1 + y0 * y1;
        float c0 = x1 * x1 + y1 * y1 - r * r;

        // i0 is the parameter of the line point nearest c and discr the squared half-chord in
        // units of t; coincident a and b make a0 zero and both values NaN.
        float i0 = b0 / a0;
        float discr = i0 * i0 - c0 / a0;

        // A negative discriminant means the line misses the circle, so an empty array is returned.
        if (discr < 0)
        {
            return new PathPoint[0];
        }

        discr = (float) Math.sqrt(discr);

        // i is the root t = i0 − discr and j the root t = i0 + discr, written as a − u·(b − a) and
        // a − v·(b − a). Example: a (0, 0), b (10, 0), c (5, 0), r 2 give i0 0.5, discr 0.2, i (3,
        // 0) and j (7, 0).
        float u = -i0 + discr;
        float v = -i0 - discr;
        PathPoint i = new PathPoint(a.getX() - u * x0, a.getY() - u * y0);
        // A zero gap means the line only touches the circle, so a single point is returned.
        if (discr == 0)
        {
            return new PathPoint[]{i};
        }

        PathPoint j = new PathPoint(a.getX() - v * x0, a.getY() - v * y0);
        return new PathPoint[]{i, j};
    }
}
