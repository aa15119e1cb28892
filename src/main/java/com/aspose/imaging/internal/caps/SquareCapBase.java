/*
 * Geometry for the SquareCap family. computeSides places an inner point back towards start and an
 * outer point beyond end on the line, plus two side points perpendicular to the line at end, all
 * one scaled width from end. findSideIntersection then tests the edge from the inner point to a
 * side point against an outline.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;
import com.aspose.imaging.internal.paths.PathElement;

import java.util.Iterator;

public abstract class SquareCapBase extends CapBase
{
    protected PathPoint outerPoint;
    protected PathPoint leftPoint;
    protected PathPoint rightPoint;
    protected PathPoint innerPoint;
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected SquareCapBase(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    // Computes the side points beside the end point and the points
    // ahead of it and behind it along the line
    protected void computeSides(PathPoint start, PathPoint end)
    {
        // Widths of 1 or less are scaled by √4.5 ≈ 2.121 and larger ones by 1; width 1 gives about
        // 2.121 and width 2 gives 2.
        float delta = width <= 1 ? (float) Math.sqrt(4.5f) : 1f;
        // The local width shadows the field for the rest of the method; the normal below
        // recomputes the same value from this.width.
        float width = this.width * delta;

        PathPoint p = null;
        PathPoint q = null;

        float h = Math.abs(start.getY() - end.getY());
        float d = Math.abs(start.getX() - end.getX());
        float s = (float) Math.sqrt(h * h + d * d);
        float alphaSin = (h / s);
        float alphaCos = (d / s);
        // As in the other cap bases, the checks below flip each axis so (xa, ya) lies towards
        // start and (xc, yc) beyond end; coincident start and end give s = 0 and NaN sines.
        float xa = end.getX() + (width * alphaCos);
        float ya = end.getY() + (width * alphaSin);
        float xc = end.getX() - (width * alphaCos);
        float yc = end.getY() - (width * alphaSin);

        xa = (start.getX() < end.getX()) ? (end.getX() - width * alphaCos) : xa;
        ya = (start.getY() < end.getY()) ? (end.getY() - width * alphaSin) : ya;
        xc = (start.getX() < end.getX()) ? (end.getX() + width * alphaCos) : xc;
        yc = (start.getY() < end.getY()) ? (end.getY() + width * alphaSin) : yc;

        // v runs from the inner point to end; the normal uses y = 1 when v.y is zero and x = 1
        // otherwise.
        PathPoint v = new PathPoint(end.getX() - xa, end.getY() - ya);
        PathPoint normal;
        if (v.getY() == 0)
        {
            normal = new PathPoint(-v.getY() / v.getX(), 1);
        }
        else
        {
            normal = new PathPoint(1, -v.getX() / v.getY());
        }

        normal = scaleVector(normal, this.width * delta);
        float abx = Math.abs(normal.getX());
        float aby = Math.abs(normal.getY());

        // Side points are placed at end itself, one on each side of the line. Example: width 2,
        // start (0, 0), end (10, 0) give normal (0, 2), p (10, 2) and q (10, −2).
        if (v.getX() > 0)
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(end.getX() - abx, end.getY() + aby);
                q = new PathPoint(end.getX() + abx, end.getY() - aby);
            }
            else
            {
                p = new PathPoint(end.getX() + abx, end.getY() + aby);
                q = new PathPoint(end.getX() - abx, end.getY() - aby);
            }
        }
        else
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(end.getX() - abx, end.getY() - aby);
                q = new PathPoint(end.getX() + abx, end.getY() + aby);
            }
            else
            {
                p = new PathPoint(end.getX() + abx, end.getY() - aby);
                q = new PathPoint(end.getX() - abx, end.getY() + aby);
            }
        }

        leftPoint = p;
        rightPoint = q;
        // outerPoint lies beyond end and innerPoint towards start.
        outerPoint = new PathPoint(xc, yc);
        innerPoint = new PathPoint(xa, ya);
    }

    /**
     * The edge runs from innerPoint to the given side point, one side of the square whose corners
     * are the four computed points.
     */
    protected Intersection findSideIntersection(PathPoint side, Iterator<PathElement> iterator)
    {
        return findIntersection(innerPoint, side, iterator);
    }
}
