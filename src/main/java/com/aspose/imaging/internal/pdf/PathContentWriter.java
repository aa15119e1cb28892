/*
 * Turns path segments into PDF path-construction operators written through a ContentWriter: m
 * moves, l draws a line, c draws a cubic Bézier and h closes the subpath. As an ElementVisitor it
 * is driven by a path's accept call. visitFill marks that a new subpath must start, the point-list
 * and Bézier visits then emit a move or lines and curves, and leaveFill closes the subpath. The
 * needsMove flag is the only state these calls share, so they must arrive in that order.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.collections.Generic.List;

public class PathContentWriter extends ElementVisitor {
    private final ContentWriter writer;
    /**
     * Set by visitFill and cleared once the first point of the figure has been written as a move;
     * leaveFill reads it to learn whether anything was drawn.
     */
    private boolean needsMove;

    public PathContentWriter(ContentWriter writer) {
        this.writer = writer;
    }

    @Override
    public void visitFill(CurveSegment segment) {
        this.needsMove = true;
    }

    @Override
    public void leaveFill(CurveSegment segment) {
        // No close is written when nothing followed visitFill, so an empty figure produces no
        // operators.
        if (!this.needsMove && segment.isClosed()) {
            this.writer.writeOperator("h");
        }
    }

    @Override
    public void visitPointList(PolyLineSegment polyline) {
        List<PathPoint> lst = polyline.getPoints();
        int pointCount = lst.size();
        if (pointCount <= 0) {
            return;
        }

        for (int i = 0; i < pointCount; i++) {
            // When a move is pending, index 0 becomes the move and each later index becomes a
            // line; otherwise every point, the first included, extends the current subpath.
            if (this.needsMove) {
                this.moveTo(lst.get_Item(0));
                this.needsMove = false;
            } else {
                this.lineTo(lst.get_Item(i));
            }
        }
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezier) {
        BezierCurve2 curve = bezier.getCurve();
        // A Bézier always begins at its start point, either opening a new subpath there or joining
        // it to the previous point with a line.
        if (this.needsMove) {
            this.moveTo(curve.getStartPoint());
            this.needsMove = false;
        } else {
            this.lineTo(curve.getStartPoint());
        }

        PathPoint[] points = new PathPoint[]
                {
                        curve.getControlPoint1(),
                        curve.getControlPoint2(),
                        curve.getEndPoint()
                };
        this.curveTo(points);
    }

    private void moveTo(PathPoint point) {
        this.writer.writeRange(point);
        this.writer.writeString(" m ");
    }

    private void lineTo(PathPoint point) {
        this.writer.writeRange(point);
        this.writer.writeString(" l ");
    }

    private void curveTo(PathPoint[] points) {
        for (int i = 0; i < points.length; i++) {
            this.writer.writeRange(points[i]);
            if (i < points.length - 1) {
                this.writer.writeString(" ");
            }
        }
        this.writer.writeString(" c ");
    }
}
