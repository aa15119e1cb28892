/*
 * Models a four-cornered area whose side corner0–corner1 faces the side corner2–corner3, splits it
 * into a strip of CurveSegment triangles, and answers point queries against it. The constructor
 * records the outline, then calls buildSegments, which fills segments by walking both sides in the
 * same number of steps. findSegment relies on that list: it returns the last segment containing a
 * point, or else the one with the nearest AB or AC edge. contains tests only the outline, not the
 * segments.
 */
package com.aspose.imaging.internal.regions;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CurveRegion
{
    /**
     * Outline of the whole area, used only by contains.
     */
    private ShapePath region;
    public PathPoint corner0;
    public PathPoint corner1;
    public PathPoint corner2;
    public PathPoint corner3;
    public List<CurveSegment> segments;
    public ArgbColor fillStyle;
    public ArgbColor lineStyle;

    public Ray baseLine;


    public CurveRegion(PathPoint corner0, PathPoint corner1,
                       PathPoint corner2, PathPoint corner3,
                       ArgbColor fillStyle, ArgbColor lineStyle)
    {
        this.segments = new ArrayList<CurveSegment>();
        this.region = new ShapePath();
        // Tracing corner0, corner2, corner3, corner1 keeps corner0–corner1 and corner2–corner3 as
        // opposite sides of the outline rather than its diagonals.
        this.region.addLine(corner0, corner2);
        this.region.addLine(corner2, corner3);
        this.region.addLine(corner3, corner1);
        this.region.addLine(corner1, corner0);
        this.corner0 = corner0;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
        this.fillStyle = fillStyle;
        this.lineStyle = lineStyle;
        // Ray along the corner2–corner3 side, where each segment's far edge lies.
        this.baseLine = new Ray(corner2, corner3);
        // Runs last because it reads the corners and styles assigned above.
        this.buildSegments();
    }

    /**
     * Returns null only when segments is empty; buildSegments always adds at least one segment,
     * but the list is public and can be changed.
     */
    public CurveSegment findSegment(PathPoint point)
    {
        // Later segments take precedence, so search from the end.
        ListIterator<CurveSegment> iterator = this.segments.listIterator(this.segments.size());
        while (iterator.hasPrevious()) {
            CurveSegment segment = iterator.previous();
            if (segment.contains(point.getX(), point.getY())) {
                return segment;
            }
        }
        // No segment contains the point: pick the one with the nearest edge.
        CurveSegment closest = null;
        // This zero start is never compared on the first pass, because a null closest takes the
        // first segment outright.
        float closestDistance = 0;
        for (CurveSegment s : this.segments) {
            // Only edgeAB and edgeAC are measured; both start at the segment's point on the
            // corner0–corner1 side.
            float distance = Math.min(s.edgeAB.distanceTo(point), s.edgeAC.distanceTo(point));
            if (closest == null || distance < closestDistance) {
                closest = s;
                closestDistance = distance;
            }
        }
        return closest;
    }

    private void buildSegments()
    {
        // A corner0–corner1 side of length 1 or less collapses to a single triangle from its
        // midpoint to corner2 and corner3.
        if (AngleUtil.distance(this.corner0, this.corner1) <= 1) {
            PathPoint mid = AngleUtil.midpoint(this.corner0, this.corner1);
            this.segments.add(new CurveSegment(mid, this.corner2, this.corner3, this.fillStyle, this.lineStyle));
            return;
        }
        // The first side advances by 1 per step and the second by co/count, so both sides finish
        // together; e.g. sides of 10 and 25 give lt2 2.5 and div 11.
        float count = (float) AngleUtil.distance(this.corner0, this.corner1);
        float co = (float) AngleUtil.distance(this.corner2, this.corner3);
        float lt = 1;
        float lt2 = co / count;
        int div = (int) ((count * lt) + 1);
        PathPoint lastPointFirst = this.corner0.copy();
        PathPoint lastPointSecond = this.corner2.copy();
        Ray firstSegment = new Ray(this.corner0, this.corner1);
        Ray secondSegment = new Ray(this.corner2, this.corner3);
        for (int i = 0; i < div; i++) {
            PathPoint first = AngleUtil.stepTowards(firstSegment, lastPointFirst, this.corner1, lt);
            PathPoint second = AngleUtil.stepTowards(secondSegment, lastPointSecond, this.corner3, lt2);
            // Each triangle joins the previous point on the first side to one step along the
            // second side; first only becomes the next triangle's apex.
            CurveSegment segment = new CurveSegment(lastPointFirst, lastPointSecond, second, this.fillStyle,
                    this.lineStyle);
            this.segments.add(segment);
            lastPointFirst = first;
            lastPointSecond = second;
        }
    }


    public boolean contains(double x, double y)
    {
        return this.region.contains(x, y);
    }
}
