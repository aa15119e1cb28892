/*
 * Geometry for square caps centred on a line end. computeSides places two points on the line, half
 * a side before and beyond the end, and offsets each sideways by the same half side in both
 * directions to get four corners. findBaseIntersection then tests one edge of that square against
 * an outline.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;
import com.aspose.imaging.internal.paths.PathElement;

import java.util.Iterator;

public abstract class DiamondCapBase extends CapBase
{
    protected PathPoint leftSide;
    protected PathPoint rightSide;
    protected PathPoint tip;
    protected PathPoint base;
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected DiamondCapBase(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    // Computes the corners of a square with side 1.5 * width
    // centred on the end point and aligned with the line
    protected void computeSides(PathPoint start, PathPoint end)
    {
        PathPoint p = null;
        PathPoint q = null;
        PathPoint a = null;
        PathPoint b = null;

        // r is half the side, and the two on-line points sit r from end. Coincident start and end
        // give s = 0, which makes the sine and cosine NaN.
        float l = 1.5f * width;
        float r = l / 2;
        float h = Math.abs(start.getY() - end.getY());
        float dx = Math.abs(start.getX() - end.getX());
        float s = (float) Math.sqrt(h * h + dx * dx);
        float alphaSin = (h / s);
        float alphaCos = (dx / s);
        // alphaCos and alphaSin are absolute values, so the defaults land on the larger-coordinate
        // side; the four checks below flip an axis where needed so (xa, ya) lies towards start and
        // (xd, yd) beyond end.
        float xa = end.getX() + (r * alphaCos);
        float ya = end.getY() + (r * alphaSin);
        float xd = end.getX() - (r * alphaCos);
        float yd = end.getY() - (r * alphaSin);

        xa = (start.getX() < end.getX()) ? (end.getX() - r * alphaCos) : xa;
        ya = (start.getY() < end.getY()) ? (end.getY() - r * alphaSin) : ya;
        xd = (start.getX() < end.getX()) ? (end.getX() + r * alphaCos) : xd;
        yd = (start.getY() < end.getY()) ? (end.getY() + r * alphaSin) : yd;

        // v runs from the inner point to end along the line; the normal is built with y = 1 when
        // v.y is zero and with x = 1 otherwise, so it never divides by v.y = 0.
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

        // The normal is rescaled to length r and only its magnitudes are kept; the quadrant
        // branches below restore signs so the offset stays perpendicular to v.
        normal = scaleVector(normal, r);
        float abx = Math.abs(normal.getX());
        float aby = Math.abs(normal.getY());

        // In each branch p and q go to one side of the line and a and b to the other; p and a
        // belong to the inner point, q and b to the outer one. Example: width 2, start (0, 0), end
        // (10, 0) give r 1.5, p (8.5, 1.5), q (11.5, 1.5), a (8.5, −1.5), b (11.5, −1.5).
        if (v.getX() > 0)
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(xa - abx, ya + aby);
                q = new PathPoint(xd - abx, yd + aby);
                a = new PathPoint(xa + abx, ya - aby);
                b = new PathPoint(xd + abx, yd - aby);
            }
            else
            {
                p = new PathPoint(xa + abx, ya + aby);
                q = new PathPoint(xd + abx, yd + aby);
                a = new PathPoint(xa - abx, ya - aby);
                b = new PathPoint(xd - abx, yd - aby);
            }
        }
        else
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(xa - abx, ya - aby);
                q = new PathPoint(xd - abx, yd - aby);
                a = new PathPoint(xa + abx, ya + aby);
                b = new PathPoint(xd + abx, yd + aby);
            }
            else
            {
                p = new PathPoint(xa + abx, ya - aby);
                q = new PathPoint(xd + abx, yd - aby);
                a = new PathPoint(xa - abx, ya + aby);
                b = new PathPoint(xd - abx, yd + aby);
            }
        }

        leftSide = p;
        rightSide = q;
        tip = a;
        base = b;
    }

    /**
     * Tests the edge from leftSide to tip, the square side through the inner point that crosses
     * the line.
     */
    protected Intersection findBaseIntersection(Iterator<PathElement> iterator)
    {
        return findIntersection(leftSide, tip, iterator);
    }
}
