/*
 * Splits a triangle into a small corner triangle at corner0 and a CurveRegion covering the rest.
 * Cut points on the corner0–corner1 and corner0–corner2 sides come from interpolating with t.
 * contains reports the union of both pieces, while inTriangle tests the small piece alone.
 */
package com.aspose.imaging.internal.regions;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;

public class CurvedTriangleRegion extends ShapeRegion
{
    private ShapePath triangle;
    public CurveRegion curve;

    /**
     * The cut side pointA–pointB becomes the CurveRegion's corner0–corner1 side, and
     * corner1–corner2 its opposite side.
     */
    public CurvedTriangleRegion(PathPoint corner0, PathPoint corner1, PathPoint corner2,
                                ArgbColor fillStyle, ArgbColor lineStyle, PathPoint t)
    {
        // t's x and y interpolate each axis separately; corner0 (0,0), corner1 (10,20) and t
        // (0.5,0.25) give pointA (5,5).
        PathPoint pointA = lerpPoint(corner0, corner1, t);
        PathPoint pointB = lerpPoint(corner0, corner2, t);

        // Create the triangle:
        this.triangle = new ShapePath();
        this.triangle.addLine(corner0, pointA);
        this.triangle.addLine(pointA, pointB);
        this.triangle.addLine(pointB, corner0);

        // The remaining area between the cut edge and the far side is the curve.
        this.curve = new CurveRegion(pointA, pointB, corner1, corner2,
                fillStyle, lineStyle);
    }

    @Override
    public boolean contains(double x, double y)
    {
        return this.triangle.contains(x, y) ||
                this.curve.contains(x, y);
    }

    @Override
    public boolean hitsBorder(double x, double y)
    {
        // Border hits are never reported for this shape.
        return false;
    }

    public boolean inTriangle(double x, double y)
    {
        return this.triangle.contains(x, y);
    }

    private PathPoint lerpPoint(PathPoint pointA, PathPoint pointB, PathPoint t)
    {
        PathPoint lerped = new PathPoint();
        lerped.setX(lerp(pointA.getX(), pointB.getX(), t.getX()));
        lerped.setY(lerp(pointA.getY(), pointB.getY(), t.getY()));
        return lerped;
    }

    private float lerp(float valueA, float valueB, float t)
    {
        // Clamping keeps cut points on the sides; both branches compute valueA + t·(valueB −
        // valueA), e.g. 10 to 4 at t 0.5 gives 7.
        t = Math.max(0, Math.min(t, 1));
        if (valueA > valueB)
            return valueA - t * (valueA - valueB);
        else
            return valueA + t * (valueB - valueA);
    }
}
