/*
 * Represents a triangle from three corners that is hit-tested both for its area and for closeness
 * to its slanted edges. The constructor builds the triangle path plus median rays, median lengths
 * and edge rays once from the given corners; these public fields are not recomputed if the corners
 * change. contains delegates to the path, while hitsBorder checks edgeBC, edgeAB and edgeAC
 * through isNearEdge, which combines an inclusive bounding-box test with a distance tolerance
 * scaled by the edge's length.
 */
package com.aspose.imaging.internal.regions;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;

public class CurveSegment extends ShapeRegion
{
    private ShapePath region;
    public PathPoint corner0;
    public PathPoint corner1;
    public PathPoint corner2;

    public ArgbColor fillStyle;
    public ArgbColor lineStyle;

    /**
     * Each median runs from a corner to the midpoint of the opposite side; the matching lengths
     * below are measured the same way.
     */
    public Ray medianA;
    public Ray medianB;
    public Ray medianC;
    public double medianLengthA;
    public double medianLengthB;
    public double medianLengthC;
    /**
     * Edge names use A, B and C for corner0, corner1 and corner2.
     */
    public Ray edgeAB;
    public Ray edgeAC;
    public Ray edgeBC;

    /**
     * Divisor for the border tolerance: an edge of length 500 accepts points within 0.5 of it.
     */
    private static final float SCALE = 1000;


    public CurveSegment(PathPoint corner0, PathPoint corner1, PathPoint corner2,
                        ArgbColor fillStyle, ArgbColor lineStyle)
    {
        ShapePath triangle = new ShapePath();
        triangle.addLine(corner0, corner1);
        triangle.addLine(corner1, corner2);
        triangle.addLine(corner2, corner0);
        this.region = triangle;
        this.corner0 = corner0;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.fillStyle = fillStyle;
        this.lineStyle = lineStyle;
        this.medianA = new Ray(this.corner0, AngleUtil.midpoint(this.corner1, this.corner2));
        this.medianB = new Ray(this.corner1, AngleUtil.midpoint(this.corner0, this.corner2));
        this.medianC = new Ray(this.corner2, AngleUtil.midpoint(this.corner0, this.corner1));
        this.medianLengthA = AngleUtil.distance(this.corner0, AngleUtil.midpoint(this.corner1, this.corner2));
        this.medianLengthB = AngleUtil.distance(this.corner1, AngleUtil.midpoint(this.corner0, this.corner2));
        this.medianLengthC = AngleUtil.distance(this.corner2, AngleUtil.midpoint(this.corner0, this.corner1));
        this.edgeAB = new Ray(this.corner0, this.corner1);
        this.edgeAC = new Ray(this.corner0, this.corner2);
        this.edgeBC = new Ray(this.corner1, this.corner2);
    }

    @Override
    public boolean contains(double x, double y)
    {
        return this.region.contains(x, y);
    }

    @Override
    public boolean hitsBorder(double x, double y)
    {
        // Exact matches on corner1 or corner2 are never border hits; corner0 has no such
        // exclusion.
        if (x == this.corner1.getX() && y == this.corner1.getY()) {
            return false;
        }
        if (x == this.corner2.getX() && y == this.corner2.getY()) {
            return false;
        }
        // Any matching edge returns true, so the order only decides which test ends the search.
        if (isNearEdge(x, y, this.edgeBC, this.corner1, this.corner2)) {
            return true;
        }
        if (isNearEdge(x, y, this.edgeAB, this.corner0, this.corner1)) {
            return true;
        }
        if (isNearEdge(x, y, this.edgeAC, this.corner0, this.corner2)) {
            return true;
        }
        return false;
    }

    // The tolerance is the edge length divided by SCALE.
    private boolean isNearEdge(double x, double y, Ray edge, PathPoint corner0, PathPoint corner1)
    {
        // Horizontal and vertical edges never report a hit; the span test limits the ray distance
        // check to the edge's own bounding box.
        if (!edge.isHorizontal() && !edge.isVertical() && inSpan(x, y, corner0, corner1)) {
            double distance = AngleUtil.distance(corner0, corner1) / SCALE;
            if (edge.distanceTo(new PathPoint((float) x, (float) y)) <= distance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inclusive box test that works whichever endpoint has the larger coordinate; e.g. endpoints
     * (10,0) and (0,5) accept (3,2) and reject (3,6).
     */
    private boolean inSpan(double x, double y, PathPoint corner0, PathPoint corner1)
    {
        return (corner0.getX() <= x && x <= corner1.getX() || corner1.getX() <= x && x <= corner0.getX())
                && (corner0.getY() <= y && y <= corner1.getY() || corner1.getY() <= y && y <= corner0.getY());
    }
}
