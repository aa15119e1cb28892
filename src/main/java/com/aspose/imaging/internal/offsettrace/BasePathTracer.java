/*
 * Walks a Path item by item and sends each item to a per-type hook that subclasses implement. The
 * walk keeps its state in a context of type TCtx, created once per trace call. Once the context is
 * marked finished, either by a close item or by a hook, every later item is copied unchanged to
 * the context's path. After the walk, close(ctx) runs, and the context's path, pen, move point and
 * end value are packed into a TraceResult. The geometry helpers pick a circle intersection or
 * bisect a curve parameter at which the curve reaches a given distance from an apex point.
 */
package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.np.MarginVectorCalculator;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.util.Iterator;

abstract class BasePathTracer<TCtx extends TraceContext> implements Tracer {
    protected static final float ROOT_TOLERANCE = 0.01f;
    /**
     * Serves as both the minimum width of the parameter interval and the accepted distance error
     * in the bisection searches below.
     */
    protected static final float DISTANCE_TOLERANCE = 0.01f;

    protected static final float FINE_TOLERANCE = 0.0001f;
    /**
     * Tolerance used by subclasses when testing whether a computed point lies on a segment.
     */
    protected static final float POINT_TOLERANCE = 0.01f;

    protected final StrokeStyle source;
    /**
     * The pen taken from the stroke style; subclasses scale distances by its getWidth().
     */
    protected final Pen2 matrix;
    /**
     * Supplies computeLineVector, which subclasses use to turn two points into a direction vector.
     */
    protected final MarginVectorCalculator transformer;

    protected BasePathTracer(StrokeStyle source) {
        this.source = source;
        this.matrix = source.getSource();
        this.transformer = new MarginVectorCalculator();
    }

    @Override
    public Tracer.TraceResult trace(Path path) {
        // A new context is built on every call, so no state carries over between traces.
        TCtx ctx = createContext();
        Iterator<PathItem> iterator = path.iterator();
        while (iterator.hasNext()) {
            PathItem item = iterator.next();
            if (ctx.finished) {
                ctx.path.append(item);
                continue;
            }

            // Hooks read the item's coordinates from ctx.values, so they must be set before
            // dispatch.
            ctx.values = item.getValues();
            // Item types not listed fall through with no effect: while unfinished they are neither
            // copied nor used to move the current point.
            switch (item.getType()) {
                case 2: // move
                    moveTo(ctx);
                    break;
                case 4: // line
                    lineTo(ctx);
                    break;
                case 6: // quadratic curve
                    quadTo(ctx);
                    break;
                case 8: // cubic curve
                    curveTo(ctx);
                    break;
                case 10: // close
                    // The close item itself is not appended; only items that come after it are
                    // copied.
                    ctx.finished = true;
                    break;
            }
        }

        // close runs even for an empty path, so subclasses must cope with an empty ctx.path.
        close(ctx);
        return buildResult(ctx);
    }

    protected abstract TCtx createContext();

    private Tracer.TraceResult buildResult(TCtx ctx) {
        Tracer.TraceResult result = new Tracer.TraceResult();
        result.path = ctx.path;
        result.pen = ctx.pen;
        // start is the most recent move target, not the current point.
        result.start = new PathPoint(ctx.startX, ctx.startY);
        // end is whatever a subclass stored in ctx.end during the walk or in close.
        result.end = ctx.end;
        return result;
    }

    protected void moveTo(TCtx ctx) {
        // The move target becomes the anchor from which subclasses measure distances.
        ctx.startX = ctx.values[0];
        ctx.startY = ctx.values[1];
        setCurrentPoint(ctx, ctx.values[0], ctx.values[1]);
    }

    protected abstract void lineTo(TCtx ctx);

    protected abstract void quadTo(TCtx ctx);

    protected abstract void curveTo(TCtx ctx);

    protected void close(TCtx ctx) {
    }

    protected void setCurrentPoint(TCtx ctx, float x, float y) {
        ctx.currentX = x;
        ctx.currentY = y;
    }

    // region Geometry helpers

    protected PathPoint pickIntersection(float ax, float ay, float bx, float by, float radius, float apexX, float apexY) {
        // Returns the intersection nearer the apex, and the second one when both are equally near;
        // the code assumes findIntersections returns at least one point.
        PathPoint[] intersections = AngleUtil.findIntersections(ax, ay, bx, by, radius, apexX, apexY);
        if (intersections.length == 1) {
            return intersections[0];
        }
        double d1 = AngleUtil.distance(intersections[0].getX(), intersections[0].getY(), apexX, apexY);
        double d2 = AngleUtil.distance(intersections[1].getX(), intersections[1].getY(), apexX, apexY);
        return d1 < d2 ? intersections[0] : intersections[1];
    }

    /**
     * Bisects t in [0,1] on the quadratic Bezier a-c-b, assuming the distance from the apex grows
     * with t. It raises lo when the point is too close and lowers hi otherwise. The width halves
     * each pass from 1 down to 1/128, which is below 0.01, so at most seven points are evaluated.
     */
    protected float findParameter(float dist, float apexX, float apexY, float ax, float ay, float cx, float cy, float bx, float by) {
        float lo = 0, hi = 1, mid = 0;
        do {
            mid = (lo + hi) / 2;
            if (Math.abs(lo - hi) < DISTANCE_TOLERANCE) {
                return mid;
            }
            PathPoint p = AngleUtil.pointOnQuad(mid, ax, ay, cx, cy, bx, by);
            double d = AngleUtil.distance(apexX, apexY, p.getX(), p.getY());
            if (Math.abs(d - dist) < DISTANCE_TOLERANCE) {
                return mid;
            }
            if (d < dist) {
                lo = mid;
            } else {
                hi = mid;
            }
        } while (true);
    }

    /**
     * First scans the cubic a-c-d-b in ten steps of 0.1 to find the first step whose upper end
     * reaches dist, then bisects only inside that step. For example, if t=0.3 is the first sample
     * at or beyond dist, the search runs in [0.2, 0.3]. If no sample reaches dist, it runs in
     * [0.9, 1].
     */
    protected float findParameterInRange(float dist, float apexX, float apexY, float ax, float ay, float cx, float cy, float dx, float dy, float bx, float by) {
        float step = 0.1f;
        float lo = 0, hi = 1;
        for (int i = 0; i < 10; i++) {
            lo = i * step;
            // The last step ends at exactly 1 rather than at lo + step, which float rounding may
            // not bring to 1.
            hi = i == 9 ? 1 : lo + step;
            PathPoint p = AngleUtil.pointOnCubic(hi, ax, ay, cx, cy, dx, dy, bx, by);
            double d = AngleUtil.distance(apexX, apexY, p.getX(), p.getY());
            if (d >= dist) break;
        }
        return findParameter(dist, apexX, apexY, ax, ay, cx, cy, dx, dy, bx, by, lo, hi);
    }

    /**
     * Same bisection as the quadratic version, but on a cubic and within [lo, hi]. Starting from a
     * width of 0.1, it needs at most four evaluations before the width falls below 0.01.
     */
    private float findParameter(float dist, float apexX, float apexY, float ax, float ay, float cx, float cy, float dx, float dy, float bx, float by, float lo, float hi) {
        do {
            float mid = (lo + hi) / 2;
            if (Math.abs(lo - hi) < DISTANCE_TOLERANCE) {
                return mid;
            }
            PathPoint p = AngleUtil.pointOnCubic(mid, ax, ay, cx, cy, dx, dy, bx, by);
            double d = AngleUtil.distance(apexX, apexY, p.getX(), p.getY());
            if (Math.abs(d - dist) < DISTANCE_TOLERANCE) {
                return mid;
            }
            if (d < dist) {
                lo = mid;
            } else {
                hi = mid;
            }
        } while (true);
    }

    // endregion
}
