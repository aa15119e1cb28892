/*
 * A figure made of child segments, straight polylines or cubic Bezier pieces, plus a flag saying
 * whether it is closed. Factory methods build one from points, a line, a rectangle or a run of
 * cubic control points. The add methods append further children, and addPath converts an arc to
 * Bezier children. Visitors see it as a fill bracket around its children, transforms and copies
 * are delegated child by child, and flatten can merge an all-polyline figure into a single
 * polyline.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

@SerializableAttribute
public class CurveSegment extends ContainerElement {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Visitors get visitFill, then every child via the container, then leaveFill; a hidden segment
     * produces no calls at all.
     */
    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible()) {
            visitor.visitFill(this);
            super.accept(visitor);
            visitor.leaveFill(this);
        }
    }

    public static CurveSegment fromPoints(PathPoint[] array, boolean closed) {
        CurveSegment c = new CurveSegment();
        c.closed = closed;
        c.addPoints(array);
        return c;
    }

    /**
     * closed keeps its default of false, so the segment starts open.
     */
    public static CurveSegment fromLine(PathPoint point1, PathPoint point2) {
        CurveSegment c = new CurveSegment();
        c.addLine(point1, point2);
        return c;
    }

    /**
     * Rectangles start closed; the polyline lists only the four corners, without repeating the
     * first.
     */
    public static CurveSegment fromRect(RectangleD rectangle) {
        CurveSegment c = new CurveSegment();
        c.closed = true;
        c.addRect(rectangle);
        return c;
    }

    public static CurveSegment fromCubicCurves(PathPoint[] array) {
        CurveSegment c = new CurveSegment();
        c.closed = false;
        c.addCubicCurves(array);
        return c;
    }

    public void addPath(ArcSegment path) {
        for (BezierCurve2 s : path.toBezierSegments()) {
            this.addChild(new BezierSegment2(s));
        }
    }

    /**
     * Every child must implement Transformable; a child that does not makes the cast throw
     * ClassCastException.
     */
    public void applyTransform(Matrix2 matrix) {
        int count = getChildCount();
        {
            for (int i = 0; i < count; i++) {
                ((Transformable) getChild(i)).applyTransform(matrix);
            }
        }
    }

    /**
     * Produces a deep copy: the closed flag is carried over and each child, which must be a
     * VisitorSource, is copied through its own copy method.
     */
    public CurveSegment copy() {
        CurveSegment result = new CurveSegment();
        result.closed = this.closed;
        int count = getChildCount();
        {
            for (int i = 0; i < count; i++) {
                VisitorSource node = (VisitorSource) getChild(i);
                result.addChild(node.copy());
            }
        }
        return result;
    }

    public void addPoints(PathPoint[] points) {
        PolyLineSegment segment = new PolyLineSegment(points);
        addChild(segment);
    }

    /**
     * Both endpoints are copied, so later changes to the caller's points do not move the line.
     */
    public void addLine(PathPoint point1, PathPoint point2) {
        PolyLineSegment segment = new PolyLineSegment();
        List points = segment.getPoints();
        points.addItem(point1.copy());
        points.addItem(point2.copy());
        addChild(segment);
    }

    /**
     * Corners go left-top, right-top, right-bottom, left-bottom; closing the figure is left to the
     * closed flag.
     */
    public void addRect(RectangleD rectangle) {
        PolyLineSegment segment = new PolyLineSegment();
        List points = segment.getPoints();
        points.addItem(new PathPoint(rectangle.getLeft(), rectangle.getTop()));
        points.addItem(new PathPoint(rectangle.getRight(), rectangle.getTop()));
        points.addItem(new PathPoint(rectangle.getRight(), rectangle.getBottom()));
        points.addItem(new PathPoint(rectangle.getLeft(), rectangle.getBottom()));
        addChild(segment);
    }

    /**
     * Consecutive curves share an endpoint: points 0-3 form the first curve and 3-6 the second, so
     * seven points give two curves. Fewer than four points add nothing. Points that do not
     * complete a further group of three are ignored, e.g. nine points still give two curves.
     */
    public void addCubicCurves(PathPoint[] points) {
        int count = points.length;

        for (int i = 0; i < count - 3; i += 3) {
            BezierSegment2 curve = new BezierSegment2(points[i], points[i + 1], points[i + 2], points[i + 3]);
            addChild(curve);
        }
    }

    /**
     * Merges all polyline children into one polyline and returns true. If any child is not a
     * PolyLineSegment, or there are no children, the figure is left untouched and false is
     * returned. digits sets the rounding used when dropping repeated points.
     */
    public boolean flatten(int digits) {
        boolean flattened = false;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            if (!ValueConverter.isInstance2(getChild(i), PolyLineSegment.class)) {
                flattened = false;
                break;
            }
            flattened = true;
        }

        if (!flattened) return false;

        List<PathPoint> result = new List<PathPoint>();
        PathPoint prev = PathPoint.EMPTY.copy();
        {
            for (int i = 0; i < count; i++) {
                PolyLineSegment line = ValueConverter.tryCast(getChild(i), PolyLineSegment.class);

                Iterator<PathPoint> iterator = line.getPoints().iterator();
                try {
                    while (iterator.hasNext()) {
                        PathPoint p = iterator.next();
                        // Skip points that coincide with the previous one after rounding.
                        if (result.isEmpty() || !(FloatConverter.almostEqual((float) MathUtils.round(p.getX() - prev.getX(), digits), 0) && FloatConverter.almostEqual((float) MathUtils.round(p.getY() - prev.getY(), digits), 0))) {
                            result.addItem(p.copy());
                            p.copyFrom(prev);
                        }
                    }
                } finally {
                    // Disposal runs in finally, so an IDisposable iterator is released even if
                    // copying a point throws.
                    if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }

        // Old children are removed only after the merged list is built; the new polyline keeps
        // that list itself rather than a copy.
        clearChildren();
        addChild(new PolyLineSegment(result));

        return true;
    }
}
