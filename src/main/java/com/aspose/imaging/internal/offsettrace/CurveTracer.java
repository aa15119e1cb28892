/*
 * Traces a path against a cap outline. buildContext normalizes a copy of the cap path, splits its
 * outline into straight segments, and measures how far the outline reaches along the negative y
 * axis; that reach, scaled by pen width and miter limit, becomes a distance limit. During the
 * walk, setCurrentPoint marks the trace finished once a point lies beyond that limit from the move
 * point, while subclasses decide in lineTo what to append. close derives the end direction from
 * the first emitted point, may clip the start back by the maximum width, and prepends a moveTo so
 * the result begins at that point.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.brushes2.BrushFactory;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.path.PathItem;
import com.aspose.imaging.internal.stroke.PathEmitter;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.util.Iterator;
import java.util.List;

/**
 * Extends the raw BasePathTracer, so each hook is overridden once with TraceContext and forwarded
 * by a cast to the TCtx overload.
 */
abstract class CurveTracer<TCtx extends CurveContext> extends BasePathTracer {
    protected final StrokedPath pathData;

    protected CurveTracer(StrokeStyle source, StrokedPath pathData) {
        super(source);
        this.pathData = pathData;
    }

    /**
     * Original stroke width times the cap's miter limit; buildContext compares it with the style's
     * minimum width.
     */
    protected float getScaledWidth() {
        return source.getOriginalWidth() * pathData.getMiterLimit();
    }


    protected abstract ShapePath getPath();

    protected abstract TCtx newContext();

    protected TCtx buildContext() {
        TCtx ctx = newContext();

        ctx.workingPath = (ShapePath) getPath().deepClone();
        ctx.workingPath.normalize();
        // Must run after normalize, because it emits the outline of workingPath and fills the
        // segment data that computeMinDistance reads next.
        collectPaths(ctx);

        // Find the offset between first point and trace-line.
        float offset = computeMinDistance(ctx);
        // The context keeps the offset negated, while the positive value feeds the limit below.
        ctx.offset = -offset;

        // Get width in transformed coordinates.
        float widthFactor = getEffectiveWidth();
        // Example: offset 2, pen width 3 and effective width 1.5 give a limit of 9.
        float robustWidth = offset * matrix.getWidth() * widthFactor;
        ctx.limit = robustWidth;
        // Double the width factor once the scaled width reaches the minimum width.
        float test = getScaledWidth();
        // Doubling affects only halfWidth, because limit was already computed with the undoubled
        // factor; in the example halfWidth becomes 3 instead of 1.5.
        if (test >= this.source.getMinWidth()) {
            widthFactor *= 2;
        }
        ctx.halfWidth = widthFactor;
        return ctx;
    }

    /**
     * The cap's miter limit, with zero or negative values replaced by 1 so they do not collapse
     * the limit or halfWidth.
     */
    protected float getEffectiveWidth() {
        float width = pathData.getMiterLimit();
        if (width <= 0) width = 1;
        return width;
    }

    /**
     * Base inset times pen width times effective width; a result of 0 makes close skip clipping.
     */
    private float getMaxWidth() {
        float width = getEffectiveWidth();
        return pathData.getBaseInset() * matrix.getWidth() * width;
    }

    @Override
    protected void setCurrentPoint(TraceContext ctx, float x, float y) {
        setCurrentPoint((TCtx) ctx, x, y);
    }

    /**
     * Beyond storing the point, this ends the trace once the point is strictly farther than limit
     * from the move point. A point exactly at the limit does not end it here, and a limit of 0
     * turns the check off.
     */
    protected void setCurrentPoint(TCtx ctx, float x, float y) {
        ctx.currentX = x;
        ctx.currentY = y;
        if (!ctx.finished && ctx.limit != 0) {
            double dist = AngleUtil.distance(ctx.startX, ctx.startY, x, y);
            if (dist > ctx.limit) {
                ctx.finished = true;
            }
        }
    }

    /**
     * Hook that lets subclasses skip the clipping in close; by default clipping always runs.
     */
    protected boolean canContinue(TCtx ctx) {
        return true;
    }

    @Override
    protected void lineTo(TraceContext ctx) {
        lineTo((TCtx)ctx);
    }

    protected abstract void lineTo(TCtx ctx);

    @Override
    protected void close(TraceContext ctx) {
        close((TCtx) ctx);
    }

    protected void close(TCtx ctx) {
        computeEndDirection(ctx);

        // Without clipping, the path restarts at the move point.
        PathPoint end = new PathPoint(ctx.startX, ctx.startY);
        float width = getMaxWidth();
        if (width != 0) {
            if (canContinue(ctx)) {
                // With no recorded circle intersection, the clip runs along the line from the move
                // point to the end of the first item, and that item may be removed. Otherwise it
                // runs toward the recorded intersection and no item is removed.
                if (ctx.intersection == null) {
                    Iterator<PathItem> it = ctx.path.iterator();
                    if (it.hasNext()) {
                        PathPoint start = it.next().getEndPoint();
                        end = clipIntersection(width, end, start, it);
                    }
                } else {
                    end = clipIntersection(width, end, ctx.intersection, null);
                }
            }
        }
        // The walk never copies the moveTo items it consumes, so this prepended moveTo gives the
        // returned path its start.
        ctx.path.prepend(PathItem.moveTo(end.getX(), end.getY()));
    }

    /**
     * Stores the vector from the move point to the end of the first path item; on an empty path,
     * ctx.end is left as it was.
     */
    private void computeEndDirection(TCtx ctx) {
        Iterator<PathItem> it = ctx.path.iterator();
        if (it.hasNext()) {
            PathPoint end = it.next().getEndPoint();
            float[] coords = transformer.computeLineVector(ctx.startX, ctx.startY, end.getX(), end.getY());
            ctx.end = new PathPoint(coords[0], coords[1]);
        }
    }

    @Override
    protected void quadTo(TraceContext ctx) {
        quadTo((TCtx) ctx);
    }

    /**
     * Final and empty: quadratic items neither move the current point nor get appended while the
     * trace is unfinished.
     */
    protected final void quadTo(TCtx ctx) {
    }

    @Override
    protected void curveTo(TraceContext ctx) {
        curveTo((TCtx) ctx);
    }

    /**
     * Final and empty, like quadTo, so cubic items are also consumed with no effect before the
     * trace finishes.
     */
    protected final void curveTo(TCtx ctx) {
    }

    @Override
    protected TraceContext createContext() {
        return buildContext();
    }

    /**
     * The three lists are filled in parallel, one entry per subpath of the emitted outline.
     */
    private void collectPaths(CurveContext ctx) {
        PathBuilder builder = new PathBuilder();
        PathEmitter.emitOutline(ctx.workingPath, builder);
        ctx.resultPaths = builder.getPaths();
        ctx.segmentLists = builder.getSegments();
        ctx.segmentClosed = builder.getClosedFlags();
    }

    /**
     * Intersects the line of every segment with the y axis and keeps the lowest y that lies on the
     * segment within tolerance. Only hits below 0 count, because the search starts at 0. Example:
     * the segment (-1,-3) to (1,-3) hits at (0,-3), giving 3. With no such hit the result is 0,
     * which makes limit 0 and turns off the finish check in setCurrentPoint.
     */
    private float computeMinDistance(CurveContext ctx) {
        Ray axis = new Ray(new PathPoint(0, 0), new PathPoint(0, 1));
        float distance = 0;
        int subCount = ctx.segmentLists.size();
        for (int i = 0; i < subCount; ++i) {
            List<LineEnd> segments = ctx.segmentLists.get(i);

            for (LineEnd segment : segments) {
                Ray ray = new Ray(segment.getStart(), segment.getEnd());
                PathPoint candidate = axis.intersect(ray);
                if (candidate != null && AngleUtil.isFinite(candidate) && candidate.getY() < distance &&
                        segment.containsPoint(candidate, POINT_TOLERANCE)) {
                    distance = candidate.getY();
                    // reversed takes the closed flag of the first subpath, whichever subpath
                    // produced the hit.
                    ctx.reversed = ctx.segmentClosed.get(0).booleanValue();
                }
            }
            // Also tests the gap from the last segment of the previous subpath to the first
            // segment of this one; a hit there sets reversed to false.
            if (i > 0) {
                List<LineEnd> prevSegments = ctx.segmentLists.get(i - 1);
                if (!prevSegments.isEmpty() && !segments.isEmpty()) {
                    // Check for minimum in corner points
                    LineEnd e1 = prevSegments.get(prevSegments.size() - 1);
                    LineEnd e2 = segments.get(0);
                    LineEnd e = new LineEnd(e1.getEnd(), e2.getStart());
                    Ray ray = new Ray(e.getStart(), e.getEnd());
                    PathPoint candidate = axis.intersect(ray);
                    if (candidate != null && AngleUtil.isFinite(candidate) && candidate.getY() < distance &&
                            e.containsPoint(candidate, POINT_TOLERANCE)) {
                        distance = candidate.getY();
                        ctx.reversed = false;
                    }
                }
            }
        }
        return Math.abs(distance);
    }

    /**
     * Takes the direction from the move point to (startX, startY), asks the stroke's brush for the
     * margin in that direction, and scales it by halfWidth into (p, q). endPoint is then
     * multiplied as a complex number by p + iq and shifted by the move point. Example: p = 0 and q
     * = 1 turn (1, 0) into (x0, y0 + 1).
     */
    protected PathPoint computeOffsetPoint(CurveContext ctx, float startX, float startY, PathPoint endPoint) {
        float x0 = ctx.startX;
        float y0 = ctx.startY;
        float[] normal = transformer.computeLineVector(x0, y0, startX, startY);
        MarginBox marginBox = BrushFactory.createBrush(source).computeMargin(normal[0], normal[1]);
        float p = -marginBox.left * ctx.halfWidth;
        float q = -marginBox.top * ctx.halfWidth;
        return new PathPoint(
                offsetX(x0, p, q, endPoint.getX(), endPoint.getY()),
                offsetY(y0, p, q, endPoint.getX(), endPoint.getY())
        );
    }

    private float offsetY(float y0, float p, float q, float x, float y) {
        return y0 + x * q + y * p;
    }

    private float offsetX(float x0, float p, float q, float x, float y) {
        return x0 + x * p - y * q;
    }

    /**
     * Intersects the line through (lastX, lastY) and (cx, cy) with the circle of radius limit
     * around the move point. The first root lying on the segment is stored in ctx.intersection,
     * and the method returns the angle between the vectors from the center to (cx, cy) and to that
     * root. It returns 0, leaving ctx.intersection unchanged, when there is no real root or no
     * root on the segment.
     */
    protected float findCircleIntersection(CurveContext ctx, float lastX, float lastY, float cx, float cy) {
        // Intersects the segment with the circle of radius limit around the start point.

        Ray s = new Ray(new PathPoint(lastX, lastY), new PathPoint(cx, cy));
        LineEnd arcSegment = new LineEnd(lastX, lastY, cx, cy);

        double x0 = ctx.startX;
        double y0 = ctx.startY;
        double r = ctx.limit;
        // With x fixed at cx, (cx-x0)^2 + (y-y0)^2 = r^2 expands into a quadratic in y with a
        // leading coefficient of 1 and the b and c below.
        if (s.isVertical()) {
            double x_1;
            {
                // a = 1
                double b = -2 * y0;
                double c = y0 * y0 + (double) cx * cx - 2 * (double) cx * x0 + x0 * x0 - r * r;
                double[] roots = AngleUtil.solveQuadratic(1, b, c);
                if (roots == null) return 0;
                x_1 = cx;
                double y_1 = roots[0];
                PathPoint p01 = new PathPoint((float) x_1, (float) y_1);
                if (arcSegment.containsPoint(p01, POINT_TOLERANCE)) {
                    ctx.intersection = p01;
                    return AngleUtil.angleBetween((float) (cx - x0), (float) (cy - y0), (float) (x_1 - x0), (float) (y_1 - y0));
                }
                if (roots.length < 2) {
                    return 0;
                }
                y_1 = roots[1];
                PathPoint p02 = new PathPoint((float) x_1, (float) y_1);
                if (arcSegment.containsPoint(p02, POINT_TOLERANCE)) {
                    ctx.intersection = p02;
                    return AngleUtil.angleBetween((float) (cx - x0), (float) (cy - y0), (float) (x_1 - x0), (float) (y_1 - y0));
                }
                return 0;
            }
        } else {
            // The line A x + B y + C = 0 becomes y = m x + k, and bb = k - y0 moves it into the
            // circle's frame. Substituting gives (m^2+1)x^2 + (2 m bb - 2 x0)x + x0^2 + bb^2 - r^2
            // = 0. Example: the segment (0,5) to (15,5) with r = 13 about the origin gives roots
            // of 12 and -12, and only (12,5) lies on the segment.
            double m = -s.coefA / s.coefB;
            double bb = -s.coefC / s.coefB - y0;
            {
                double ff = m * m + 1;
                double pp = 2 * m * bb - 2 * x0;
                double qq = x0 * x0 + bb * bb - r * r;
                double[] roots = AngleUtil.solveQuadratic(ff, pp, qq);
                if (roots == null) return 0;

                double x_2 = roots[0];
                double y_2 = s.yAt((float) x_2);

                PathPoint p1 = new PathPoint((float) x_2, (float) y_2);
                if (arcSegment.containsPoint(p1, POINT_TOLERANCE)) {
                    ctx.intersection = p1;
                    return AngleUtil.angleBetween((float) (cx - x0), (float) (cy - y0), (float) (x_2 - x0), (float) (y_2 - y0));
                }
                if (roots.length < 2) {
                    return 0;
                }
                double x_3 = roots[1];
                double y_3 = s.yAt((float) x_3);
                PathPoint p2 = new PathPoint((float) x_3, (float) y_3);
                if (arcSegment.containsPoint(p2, POINT_TOLERANCE)) {
                    ctx.intersection = p2;
                    return AngleUtil.angleBetween((float) (cx - x0), (float) (cy - y0), (float) (x_3 - x0), (float) (y_3 - y0));
                }
                return 0;
            }
        }
    }

    /**
     * Gets a point on the edge from first toward second for width x through
     * AngleUtil.clampToSegment. When x is positive and at least the segment's length, it also
     * removes the item that it last returned from ctx.path.
     */
    private PathPoint clipIntersection(float x, PathPoint first, PathPoint second, Iterator<PathItem> it) {
        Ray edge = new Ray(first, second);
        PathPoint intersection = AngleUtil.clampToSegment(edge, first, second, x);
        if (x > 0 && x >= AngleUtil.distanceBetween(first, second)) {
            // Clear the line or curve
            if (it != null) {
                it.remove();
            }
        }
        return intersection;
    }
}
