/*
 * Writes a GraphicsPath as EMF path drawing calls on an EmfGraphicsRecorder, bracketed by
 * begin-path and end-path records. Shapes are visited figure by figure and dispatched by type.
 * Consecutive polygons are collected and written together, and arcs, pies, ellipses and rectangles
 * may be wrapped in a world-transform change when their corners are not axis aligned. The inFigure
 * field is carried from shape to shape; it decides whether a curve starts with a move or continues
 * from the previous open shape with a line. Each written shape adds its bounds to a list, and
 * recordPath stores the union of that list in its output argument.
 */
package com.aspose.imaging.internal.recording;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Shape;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBeginPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEndPath;
import com.aspose.imaging.internal.drawing.BezierCurves;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.emfrecord.EmfGraphicsRecorder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry.PointDataConverter;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.internal.helpers.TransformBuilder;
import com.aspose.imaging.shapes.ArcShape;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.CurveShape;
import com.aspose.imaging.shapes.EllipseShape;
import com.aspose.imaging.shapes.PieShape;
import com.aspose.imaging.shapes.PolygonShape;
import com.aspose.imaging.shapes.RectangleProjectedShape;
import com.aspose.imaging.shapes.RectangleShape;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Records the graphics path.
 */
public class GraphicsPathRecorder {
    /**
     * True when the next curve must start a new subpath: it is set at each figure start and after
     * every closed or self-contained shape, and cleared after an open bezier or arc.
     */
    private boolean inFigure;
    /**
     * Bounds of every polygon batch, arc, pie, ellipse and rectangle written so far; curves and
     * beziers add nothing here.
     */
    private List<RectangleF> bounds;

    public GraphicsPathRecorder() {
        this.bounds = new List();
    }

    /**
     * Entry point; bounds is an output array whose first element must exist, because the union of
     * the collected shape bounds is cloned into bounds[0] rather than assigned.
     */
    public static void recordPath(GraphicsPath path, EmfGraphicsRecorder graphics, RectangleF[] bounds) {
        GraphicsPathRecorder recorder = new GraphicsPathRecorder();
        recorder.recordFigures(path, graphics);
        GeometryUtils.union(recorder.bounds.toArray(new RectangleF[0])).CloneTo(bounds[0]);
    }

    /**
     * Builds the transform that maps the shape's left-top, right-top and left-bottom corners; null
     * signals the identity case, so callers skip the extra transform records.
     */
    private static com.aspose.imaging.Matrix getTransformMatrix(RectangleProjectedShape shape) {
        TransformMatrix matrix = TransformBuilder.createTransform(shape.getLeftTop(), shape.getRightTop(), shape.getLeftBottom());
        if (!matrix.isIdentity()) {
            float[] elements = matrix.getElements();
            return new com.aspose.imaging.Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
        }

        return null;
    }

    /**
     * Walks the figures in order and dispatches each shape with segments by its runtime class,
     * checked in the sequence written, so a shape matching several classes is handled by the first
     * match; shapes without segments or of other classes produce no output.
     */
    private void recordFigures(GraphicsPath path, EmfGraphicsRecorder graphics) {
        graphics.addRecord(new EmfBeginPath());
        List<Point[]> polygons = new List();

        for (Figure figure : path.getFigures()) {
            this.inFigure = true;

            for (Shape shape : figure.getShapes()) {
                // A pending polygon batch is flushed before any other kind of shape, so drawing
                // calls keep the shapes' order within the figure.
                if (!ValueConverter.isInstance(shape, PolygonShape.class) && !polygons.isEmpty()) {
                    this.flushPolygons(polygons, graphics);
                }

                if (shape.hasSegments()) {
                    if (ValueConverter.isInstance(shape, CurveShape.class)) {
                        this.recordCurve(ValueConverter.tryCast(shape, CurveShape.class), graphics, this.inFigure);
                    } else if (ValueConverter.isInstance(shape, BezierShape.class)) {
                        this.recordBezier(ValueConverter.tryCast(shape, BezierShape.class), graphics, this.inFigure);
                    } else if (ValueConverter.isInstance(shape, PolygonShape.class)) {
                        polygons.addItem(PointConverter.toRoundedPoints(ValueConverter.tryCast(shape, PolygonShape.class).getPoints()));
                    } else if (ValueConverter.isInstance(shape, ArcShape.class)) {
                        ArcShape arc = ValueConverter.tryCast(shape, ArcShape.class);
                        this.bounds.addItem(arc.getBounds());
                        this.recordArc(arc, graphics, this.inFigure);
                    } else if (ValueConverter.isInstance(shape, PieShape.class)) {
                        PieShape pie = ValueConverter.tryCast(shape, PieShape.class);
                        this.bounds.addItem(pie.getBounds());
                        this.recordPie(pie, graphics);
                    } else if (ValueConverter.isInstance(shape, EllipseShape.class)) {
                        EllipseShape ellipse = ValueConverter.tryCast(shape, EllipseShape.class);
                        this.bounds.addItem(ellipse.getBounds());
                        this.recordEllipse(ellipse, graphics);
                    } else if (ValueConverter.isInstance(shape, RectangleShape.class)) {
                        RectangleShape rect = ValueConverter.tryCast(shape, RectangleShape.class);
                        this.bounds.addItem(rect.getBounds());
                        this.recordRectangle(rect, graphics);
                    }
                }
            }

            // Polygons still pending at the end of a figure are flushed, so no batch spans two
            // figures.
            if (!polygons.isEmpty()) {
                this.flushPolygons(polygons, graphics);
            }

            // A closed figure ends its subpath and makes the next figure's first curve start with
            // a move.
            if (figure.isClosed()) {
                graphics.closeSubpath();
                polygons.clear();
                this.inFigure = true;
            }
        }

        graphics.addRecord(new EmfEndPath());
    }

    /**
     * Writes the pending polygons with their common integer bounding rectangle and records that
     * rectangle as float bounds; several polygons go through fillPathInRect, a single one through
     * drawPolygonInRect. It is only called with a non-empty list, so item 0 exists, and it empties
     * the list afterwards.
     */
    private void flushPolygons(List<Point[]> polygons, EmfGraphicsRecorder graphics) {
        Rectangle bounds = GeometryUtils.getBoundingRectangle(polygons);
        this.bounds.addItem(RectangleF.to_RectangleF(bounds));
        if (polygons.size() > 1) {
            graphics.fillPathInRect(polygons.toArray(new Point[0][]), bounds);
        } else {
            graphics.drawPolygonInRect(polygons.get_Item(0), bounds);
        }

        polygons.clear();
    }

    /**
     * Converts the curve points and its tension into bezier control points with
     * BezierCurves.buildBezierCurves, then records them as a bezier with the same closed flag, so
     * curves follow the bezier start and close rules.
     */
    private void recordCurve(CurveShape curve, EmfGraphicsRecorder graphics, boolean inFigure) {
        PointF[] points = GeometryConverter.toPublicPoints(BezierCurves.buildBezierCurves(PointDataConverter.toPointDataArray(curve.getPoints()), false, curve.getTension()));
        BezierShape bezier = new BezierShape();
        bezier.setPoints(points);
        bezier.setClosed(curve.isClosed());
        this.recordBezier(bezier, graphics, inFigure);
    }

    /**
     * Fewer than four points form no segment; such a bezier is skipped and leaves inFigure
     * unchanged.
     */
    private void recordBezier(BezierShape bezierShape, EmfGraphicsRecorder graphics, boolean inFigure) {
        PointF[] points = bezierShape.getPoints();
        if (points.length < 4) {
            return;
        }

        // A closed bezier or the start of a figure begins a new subpath with a move; otherwise a
        // line joins the previous open shape to this start point.
        if (bezierShape.isClosed() || inFigure) {
            graphics.moveToScaled(points[0].getX(), points[0].getY());
        } else {
            graphics.lineToScaled(points[0].getX(), points[0].getY());
        }

        // each segment after the start point takes three points
        int i;
        // The loop takes points i, i+1 and i+2 for i = 1, 4, 7 and so on while i < length - 2;
        // with 7 points it writes triples (1,2,3) and (4,5,6), and with 5 points only (1,2,3),
        // leaving point 4 unused. Each triple is rounded to integer points before
        // graphics.fillPolygon.
        for (i = 1; i < points.length - 2; i += 3) {
            graphics.fillPolygon(new Point[] {
                    PointConverter.toRoundedPoint(points[i]),
                    PointConverter.toRoundedPoint(points[i+1]),
                    PointConverter.toRoundedPoint(points[i+2])
            });
        }

        // An open bezier clears inFigure, so a following open curve continues it with a line.
        if (bezierShape.isClosed()) {
            graphics.closeSubpath();
            this.inFigure = true;
        } else {
            this.inFigure = false;
        }
    }

    /**
     * A closed arc is treated as starting a figure; this changes only the parameter, which selects
     * drawPie over drawArc below.
     */
    private void recordArc(ArcShape arc, EmfGraphicsRecorder graphics, boolean inFigure) {
        if (arc.isClosed()) {
            inFigure = true;
        }

        // A non-identity transform is applied through strokeAndFillPath and modifyWorldTransform
        // before drawing, and closeFigure is called after drawing; pies and ellipses use the same
        // pairing.
        com.aspose.imaging.Matrix matrix = getTransformMatrix(arc);
        if (matrix != null) {
            graphics.strokeAndFillPath();
            graphics.modifyWorldTransform(matrix, 1);
        }

        // The arc rectangle comes from the left-top corner and the untransformed width and height,
        // each truncated by ValueConverter.toInt.
        Rectangle rectangle = new Rectangle(ValueConverter.toInt(arc.getLeftTop().getX()), ValueConverter.toInt(arc.getLeftTop().getY()), ValueConverter.toInt(arc.getRectangleWidth()), ValueConverter.toInt(arc.getRectangleHeight()));
        // The sweep angle is stored on the object returned by computeObjectIndices before the pie
        // or arc is drawn.
        graphics.computeObjectIndices().setSweepAngle(arc.getSweepAngle());
        if (inFigure) {
            graphics.drawPie(rectangle, arc.getStartAngle(), arc.getSweepAngle());
        } else {
            graphics.drawArc(rectangle, arc.getStartAngle(), arc.getSweepAngle());
        }

        if (arc.isClosed()) {
            graphics.closeSubpath();
            this.inFigure = true;
        } else {
            this.inFigure = false;
        }

        if (matrix != null) {
            graphics.closeFigure();
        }
    }

    /**
     * Draws the pie through graphics.drawRoundRect using its start and sweep angles, with the same
     * optional transform wrapping as arcs, and always sets inFigure afterwards.
     */
    private void recordPie(PieShape pie, EmfGraphicsRecorder graphics) {
        Rectangle rectangle = new Rectangle(ValueConverter.toInt(pie.getLeftTop().getX()), ValueConverter.toInt(pie.getLeftTop().getY()), ValueConverter.toInt(pie.getRectangleWidth()), ValueConverter.toInt(pie.getRectangleHeight()));
        com.aspose.imaging.Matrix matrix = getTransformMatrix(pie);
        if (matrix != null) {
            graphics.strokeAndFillPath();
            graphics.modifyWorldTransform(matrix, 1);
        }

        graphics.computeObjectIndices().setSweepAngle(pie.getSweepAngle());
        graphics.drawRoundRect(rectangle, pie.getStartAngle(), pie.getSweepAngle());
        if (matrix != null) {
            graphics.closeFigure();
        }

        this.inFigure = true;
    }

    /**
     * Passes the ellipse's untransformed rectangle to graphics.drawRectangle, wrapped in the
     * shape's transform when it is not the identity.
     */
    private void recordEllipse(EllipseShape ellipse, EmfGraphicsRecorder graphics) {
        com.aspose.imaging.Matrix matrix = getTransformMatrix(ellipse);
        if (matrix != null) {
            graphics.strokeAndFillPath();
            graphics.modifyWorldTransform(matrix, 1);
        }

        graphics.drawRectangle(new Rectangle(ValueConverter.toInt(ellipse.getLeftTop().getX()), ValueConverter.toInt(ellipse.getLeftTop().getY()), ValueConverter.toInt(ellipse.getRectangleWidth()), ValueConverter.toInt(ellipse.getRectangleHeight())));
        if (matrix != null) {
            graphics.closeFigure();
        }

        this.inFigure = true;
    }

    /**
     * Writes the four corners in order, left-top, right-top, right-bottom, left-bottom, then
     * repeats the first so the outline returns to its start. The corners are truncated with
     * ValueConverter.toInt, while the accompanying rectangle is rounded with Rectangle.round, so
     * the two can differ by one unit.
     */
    private void recordRectangle(RectangleShape rect, EmfGraphicsRecorder graphics) {
        Point[] nativePoints = new Point[5];
        nativePoints[0] = new Point(ValueConverter.toInt(rect.getLeftTop().getX()), ValueConverter.toInt(rect.getLeftTop().getY()));
        nativePoints[1] = new Point(ValueConverter.toInt(rect.getRightTop().getX()), ValueConverter.toInt(rect.getRightTop().getY()));
        nativePoints[2] = new Point(ValueConverter.toInt(rect.getRightBottom().getX()), ValueConverter.toInt(rect.getRightBottom().getY()));
        nativePoints[3] = new Point(ValueConverter.toInt(rect.getLeftBottom().getX()), ValueConverter.toInt(rect.getLeftBottom().getY()));
        nativePoints[4] = nativePoints[0].Clone();
        graphics.fillPolygonInRect(nativePoints, Rectangle.round(rect.getBounds()));
        this.inFigure = true;
    }
}
