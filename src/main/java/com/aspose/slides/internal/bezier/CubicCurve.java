/*
 * Path element that holds one cubic Bezier segment and a Color2 mode. It can map its four points
 * through a PathTransform in place or duplicate itself as a new element. getCurve returns the held
 * segment, so edits made through it change this element, while setCurve copies the given values
 * into that segment.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.pen.PathTransform;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class CubicCurve extends Element2 implements Transformable, Duplicable {
    private BezierSegment2 curve = new BezierSegment2();
    /**
     * Constructors that take no mode leave it as Black.
     */
    private Color2 mode = Color2.Black;

    public CubicCurve() {
    }

    public CubicCurve(BezierSegment2 curve) {
        curve.copyTo(this.curve);
    }

    public CubicCurve(BezierSegment2 curve, Color2 mode) {
        // This chains to the segment-copying constructor and then replaces the default mode.
        this(curve.copy());
        this.mode = mode;
    }

    public CubicCurve(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        // The field's initial segment is replaced by a new one that is filled from copies of the
        // four points.
        this.curve = new BezierSegment2();
        this.curve.setStart(start.copy());
        this.curve.setControl1(control1.copy());
        this.curve.setControl2(control2.copy());
        this.curve.setEnd(end.copy());
    }

    // Builds the cubic equivalent of a quadratic curve with control point q.
    public CubicCurve(PointF2 p0, PointF2 q, PointF2 p1) {
        // The quadratic curve p0, q, p1 is raised to a cubic through the three-point
        // BezierSegment2 constructor.
        this.curve = new BezierSegment2(p0.copy(), q.copy(), p1.copy());
    }

    public final BezierSegment2 getCurve() {
        return curve;
    }

    public final void setCurve(BezierSegment2 value) {
        value.copyTo(curve);
    }

    @Override
    public final void transform(PathTransform transform) {
        final int size = 4;
        PointF2[] points = (PointF2[]) ArrayHolder.toJavaArray(
                ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), size));
        // The points go into the array in curve order (start, control1, control2, end), and each
        // result is written back through the matching setter.
        this.curve.getStart().copyTo(points[0]);
        this.curve.getControl1().copyTo(points[1]);
        this.curve.getControl2().copyTo(points[2]);
        this.curve.getEnd().copyTo(points[3]);

        transform.transformPoints(points);
        this.curve.setStart(points[0].copy());
        this.curve.setControl1(points[1].copy());
        this.curve.setControl2(points[2].copy());
        this.curve.setEnd(points[3].copy());
    }

    @Override
    public final Element2 copyPath() {
        BezierSegment2 curve = new BezierSegment2();
        // Each point is rebuilt from its coordinates, so the duplicate shares no point instance
        // with this curve, while the mode reference is passed on as it is.
        curve.setStart(new PointF2(this.curve.getStart().getX(), this.curve.getStart().getY()));
        curve.setEnd(new PointF2(this.curve.getEnd().getX(), this.curve.getEnd().getY()));
        curve.setControl1(new PointF2(this.curve.getControl1().getX(), this.curve.getControl1().getY()));
        curve.setControl2(new PointF2(this.curve.getControl2().getX(), this.curve.getControl2().getY()));

        CubicCurve cubicCurve = new CubicCurve(curve.copy(), mode);
        curve.copyTo(cubicCurve.curve);
        return cubicCurve;
    }
}
