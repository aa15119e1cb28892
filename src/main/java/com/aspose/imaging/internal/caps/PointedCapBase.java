/*
 * Geometry for triangular caps whose apex is a line end. computeSides finds the base midpoint back
 * along the line and offsets it sideways by width both ways to get two corners, keeping the apex
 * as center. findCapIntersection then tests the base against an outline so subclasses can trim it.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;
import com.aspose.imaging.internal.paths.PathElement;

import java.util.Iterator;

public abstract class PointedCapBase extends CapBase
{
    protected PathPoint center;
    protected PathPoint leftPoint;
    protected PathPoint rightPoint;
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected PointedCapBase(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    // Finds the base corners of an equilateral triangle with side 2 * width
    // whose apex is the end point and whose base lies towards the start point
    protected void computeSides(PathPoint start, PathPoint end)
    {
        PathPoint p = null;
        PathPoint q = null;

        float l = 2 * width;
        // r is the triangle's height, √3/2 of the side; width 1 gives side 2 and r ≈ 1.732.
        float r = (float) Math.sqrt(3) * l / 2;
        float h = Math.abs(start.getY() - end.getY());
        float d = Math.abs(start.getX() - end.getX());
        float s = (float) Math.sqrt(h * h + d * d);
        float alphaSin = (h / s);
        float alphaCos = (d / s);
        // The defaults land on the larger-coordinate side of end; the two checks below flip an
        // axis when start is smaller, so the base midpoint lies towards start.
        float xl = end.getX() + (r * alphaCos);
        float yl = end.getY() + (r * alphaSin);

        xl = (start.getX() < end.getX()) ? (end.getX() - r * alphaCos) : xl;
        yl = (start.getY() < end.getY()) ? (end.getY() - r * alphaSin) : yl;

        // v runs from the base midpoint to the apex; the normal takes y = 1 when v.y is zero and x
        // = 1 otherwise.
        PathPoint v = new PathPoint(end.getX() - xl, end.getY() - yl);
        PathPoint normal;
        if (v.getY() == 0)
        {
            normal = new PathPoint(-v.getY() / v.getX(), 1);
        }
        else
        {
            normal = new PathPoint(1, -v.getX() / v.getY());
        }

        // Scaled to width, half the side, so each corner sits width from the midpoint; pqy holds
        // |normal.x| and pqx holds |normal.y|.
        normal = scaleVector(normal, width);
        float pqy = Math.abs(normal.getX());
        float pqx = Math.abs(normal.getY());

        // Signs chosen per quadrant put p and q on opposite sides of the line. Example: start (0,
        // 0), end (10, 0), width 1 give midpoint (8.268, 0), v (1.732, 0), normal (0, 1), then p
        // (8.268, 1), q (8.268, −1) and center (10, 0).
        if (v.getX() > 0)
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(xl - pqy, yl + pqx);
                q = new PathPoint(xl + pqy, yl - pqx);
            }
            else
            {
                p = new PathPoint(xl + pqy, yl + pqx);
                q = new PathPoint(xl - pqy, yl - pqx);
            }
        }
        else
        {
            if (v.getY() > 0)
            {
                p = new PathPoint(xl - pqy, yl - pqx);
                q = new PathPoint(xl + pqy, yl + pqx);
            }
            else
            {
                p = new PathPoint(xl + pqy, yl - pqx);
                q = new PathPoint(xl - pqy, yl + pqx);
            }
        }

        leftPoint = p;
        rightPoint = q;
        center = new PathPoint(end.getX(), end.getY());
    }

    /**
     * The segment from leftPoint to rightPoint is the triangle base; swapping its ends does not
     * change the crossing found.
     */
    protected Intersection findCapIntersection(Iterator<PathElement> iterator)
    {
        return findIntersection(leftPoint, rightPoint, iterator);
    }

}
