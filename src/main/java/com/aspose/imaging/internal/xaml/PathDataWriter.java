/*
 * Turns a path into a path-markup string by visiting it. toPathData starts a fresh builder, writes
 * "F 1 " when the fill mode is 1, and lets the path call back into the visit methods. visitFill
 * marks that the next point starts a figure, so the first point of the next point list or Bezier
 * becomes an M command. Later points become L and C commands, and leaveFill ends closed figures
 * with Z. Every point is written as x,y followed by a space.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.BezierSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.List;

public class PathDataWriter extends ElementVisitor {
    private TextBuilder builder;
    private boolean pendingMove;

    public String toPathData(PathElement path) {
        // A new builder per call keeps text from an earlier call out of the result.
        this.builder = new TextBuilder();
        if (path.getFillMode() == 1) {
            this.builder.append("F 1 ");
        }
        path.accept(this);
        return this.builder.toString();
    }

    @Override
    public void visitFill(CurveSegment segment) {
        this.pendingMove = true;
    }

    @Override
    public void leaveFill(CurveSegment segment) {
        if (segment.isClosed())
            this.builder.append("Z");
    }

    @Override
    public void visitPointList(PolyLineSegment line) {
        List points = line.getPoints();
        // Returning here leaves pendingMove set, so the next non-empty segment still opens the
        // figure.
        if (points.isEmpty())
            return;
        int i = 0;
        if (this.pendingMove) {
            appendMoveTo((PathPoint) points.get_Item(0));
            ++i;
            this.pendingMove = false;
        }

        for (int i1 = i, i2 = points.size(); i1 < i2; ++i1)
            appendLineTo((PathPoint) points.get_Item(i1));
    }

    @Override
    public void visitBezierSegment(BezierSegment curve) {
        if (this.pendingMove) {
            appendMoveTo(curve.getCurve().getStart());
            this.pendingMove = false;
        }
        else {
            // Without a pending move, a line is drawn to the curve's start before the curve
            // itself.
            appendLineTo(curve.getCurve().getStart());
        }

        appendCurveTo(new PathPoint[]{curve.getCurve().getControl1(), curve.getCurve().getControl2(), curve.getCurve().getEnd()});
    }

    private void appendMoveTo(PathPoint point) {
        this.builder.append("M");
        appendPoint(point);
    }

    private void appendLineTo(PathPoint point) {
        this.builder.append("L");
        appendPoint(point);
    }

    private void appendCurveTo(PathPoint[] points) {
        this.builder.append("C");
        for (PathPoint point : points)
            appendPoint(point);
    }

    private void appendPoint(PathPoint point) {
        this.builder.append(ColorConverter.formatNumber(point.getX()));
        this.builder.append(",");
        this.builder.append(ColorConverter.formatNumber(point.getY()));
        this.builder.append(" ");
    }
}
