/*
 * Builds a GraphicsPath from visitor callbacks over a stroke element. Starting a stroke creates a
 * path with the element's fill mode. Each fill section starts a new figure added to that path, and
 * polyline and Bézier segments add shapes to the current figure. The order stroke, then section,
 * then segments matters: visitFill writes into the path and the segment methods write into the
 * current figure.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.PolygonShape;

public class GraphicsPathBuilder extends ElementVisitor {
    /**
     * Starts as a figure not attached to any path, so segment visits before any section still
     * succeed but their shapes never reach a path.
     */
    private Figure currentFigure = new Figure();
    /**
     * Null until the first visitStroke; each later stroke replaces it rather than clearing it.
     */
    private GraphicsPath path;

    public GraphicsPath getPath() {
        return path;
    }

    /**
     * Lets a subclass put back an earlier path, as the clip builder does after a nested stroke.
     */
    protected void setPath(GraphicsPath value) {
        path = value;
    }

    @Override
    public void visitStroke(PathElement element) {
        path = new GraphicsPath(element.getFillMode());
    }

    @Override
    public void visitFill(CurveSegment section) {
        currentFigure = new Figure();
        path.addFigure(currentFigure);
    }

    @Override
    public void leaveFill(CurveSegment section) {
        // Only closed sections change the figure; an open section leaves its closed flag as it
        // was.
        if (section.isClosed()) {
            if (currentFigure != null) {
                currentFigure.setClosed(section.isClosed());
            }
        }
    }

    @Override
    public void visitPointList(PolyLineSegment polyLine) {
        // Example: (5,5),(5,5),(5,5) become (5,5),(5,5),(5.5,5), so the polygon has non-zero
        // width. A single-point list is left unchanged.
        PointF[] points = GeometryConverter
                .toPointFArray(polyLine.getPoints().toArray(new PathPoint[0]));
        // when all points coincide, the last one is shifted by half a unit along x
        if (points.length > 1) {
            boolean onePoint = true;
            PointF first = points[0];
            for (int i = 1; i < points.length; i++) {
                if (PointF.op_Inequality(first, points[i])) {
                    onePoint = false;
                    break;
                }
            }
            if (onePoint) {
                points[points.length - 1] = new PointF(first.getX() + 0.5f, first.getY());
            }
        }

        currentFigure.addShape(new PolygonShape(points));
    }

    @Override
    public void visitBezierSegment(BezierSegment2 element) {
        // Example: start (1.001,2), controls (1.004,2) and (1.0,2.002), end (1.003,1.999) all
        // round to (1.00,2.00). A two-point polygon from start to end is added for it instead of a
        // Bézier.
        BezierCurve2 curve = element.getCurve();
        // a curve whose points coincide to two decimals is added as a straight polygon
        if (MathUtils.round(curve.getStartPoint().getX(), 2) == MathUtils.round(curve.getControlPoint1().getX(), 2)
                && MathUtils.round(curve.getStartPoint().getY(), 2) == MathUtils.round(curve.getControlPoint1().getY(), 2)
                && MathUtils.round(curve.getControlPoint1().getX(), 2) == MathUtils.round(curve.getControlPoint2().getX(), 2)
                && MathUtils.round(curve.getControlPoint1().getY(), 2) == MathUtils.round(curve.getControlPoint2().getY(), 2)
                && MathUtils.round(curve.getControlPoint2().getX(), 2) == MathUtils.round(curve.getEndPoint().getX(), 2)
                && MathUtils.round(curve.getControlPoint2().getY(), 2) == MathUtils.round(curve.getEndPoint().getY(), 2)) {
            PointF[] points = GeometryConverter
                    .toPointFArray(new PathPoint[] { curve.getStartPoint(), curve.getEndPoint() });
            currentFigure.addShape(new PolygonShape(points));
        } else {
            PointF[] points = GeometryConverter
                    .toPointFArray(new PathPoint[] { curve.getStartPoint(), curve.getControlPoint1(),
                            curve.getControlPoint2(), curve.getEndPoint() });
            currentFigure.addShape(new BezierShape(points));
        }
    }
}
