/*
 * Turns path segment callbacks into a ShapePath. visitStroke starts a fresh path with the
 * element's fill mode. Each fill segment opens a figure that is closed on leave when marked
 * closed. Point lists and Bezier curves append lines or curves to that figure. The path is held in
 * one field, so a new stroke replaces the previous path unless a subclass saves it, as
 * CachedPathDrawer does.
 */
package com.aspose.imaging.internal.render4;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;

public class PathDrawer extends ElementVisitor {
    private ShapePath path;

    @Override
    public void visitStroke(PathElement pathElement) {
        // Discards any earlier path; visitFill and the segment visitors depend on this having run,
        // since path is null before the first stroke.
        this.path = new ShapePath(pathElement.getFillMode());
    }

    @Override
    public void visitFill(CurveSegment fillOperation) {
        this.path.startFigure();
    }

    @Override
    public void leaveFill(CurveSegment fillOperation) {
        if (fillOperation.isClosed()) {
            this.path.closeFigure();
        }
    }

    @Override
    public void visitPointList(PolyLineSegment pointListSegment) {
        PathPoint[] points = pointListSegment.getPoints().toArray(new PathPoint[0]);
        if (points.length > 1) {
            // when all points coincide, the last one is shifted so the line is still drawn
            boolean collapsed = true;
            PathPoint first = points[0];
            for (int i = 1; i < points.length; i++) {
                if (PathPoint.isNotEqual(first, points[i])) {
                    collapsed = false;
                    break;
                }
            }
            if (collapsed) {
                // Example: (3,4),(3,4) becomes (3,4),(3.5,4), a half-unit horizontal line; a
                // single point is added unchanged.
                points[points.length - 1] = new PathPoint(first.getX() + 0.5f, first.getY());
            }
        }
        this.path.addLines(points);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 segment) {
        BezierCurve2 curve = segment.getCurve();
        PathPoint cp1 = curve.getControlPoint1();
        PathPoint cp2 = curve.getControlPoint2();
        PathPoint sp = curve.getStartPoint();
        PathPoint ep = curve.getEndPoint();
        // a curve whose points all coincide is added as a straight line
        if (MathUtils.round((double) sp.getX(), 2) == MathUtils.round((double) cp1.getX(), 2) &&
                MathUtils.round((double) sp.getY(), 2) == MathUtils.round((double) cp1.getY(), 2) &&
                MathUtils.round((double) cp1.getX(), 2) == MathUtils.round((double) cp2.getX(), 2) &&
                MathUtils.round((double) cp1.getY(), 2) == MathUtils.round((double) cp2.getY(), 2) &&
                MathUtils.round((double) cp2.getX(), 2) == MathUtils.round((double) ep.getX(), 2) &&
                MathUtils.round((double) cp2.getY(), 2) == MathUtils.round((double) ep.getY(), 2)) {
            // Coordinates are compared after MathUtils.round(…, 2), so points that differ only
            // beyond that rounding count as coinciding and a line from start to end replaces the
            // curve.
            this.path.addLine(sp, ep);
        } else {
            this.path.addBezier(sp, cp1, cp2, ep);
        }
    }

    public final ShapePath getPath() {
        return this.path;
    }

    public void setPath(ShapePath value) {
        this.path = value;
    }
}
