/*
 * Turns a shape into stroke geometry eagerly in the constructor. If every coordinate is finite,
 * the shape is split into subpaths, and each non-empty subpath becomes a ShapeSet of outline, fill
 * and clip paths, collected in a ShapeList. Stroking flattens the subpath, derives PathInfo, may
 * install custom caps on the style's pen, and pushes the PathInfo path through an optional dash
 * sink into a StrokeSink whose outputs pass through the context transform into three PathBuilders.
 * A set of private helpers flattens cubic Bézier points by recursive midpoint subdivision.
 */
package com.aspose.imaging.internal.stroke;

import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.brushes2.BrushFactory;
import com.aspose.imaging.internal.brushes2.PathAlignment;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.PathData;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.dash.DashFactory;
import com.aspose.imaging.internal.dash.DashedPathSink;
import com.aspose.imaging.internal.transform.PathTransformSink;
import com.aspose.imaging.internal.outline.StrokeOutput;
import com.aspose.imaging.internal.outline.StrokeSink;
import com.aspose.imaging.internal.joins.BevelJoin;
import com.aspose.imaging.internal.joins.LineJoin;
import com.aspose.imaging.internal.joins.MiterClipJoin;
import com.aspose.imaging.internal.joins.MiterJoin;
import com.aspose.imaging.internal.joins.RoundJoin;
import com.aspose.imaging.internal.path.PathConverter;
import com.aspose.imaging.internal.path.PathInfo;
import com.aspose.imaging.internal.shape.ShapeList;
import com.aspose.imaging.internal.shape.ShapeSet;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds stroked path from a shape.
 */
public class StrokeBuilder {
    private StrokeContext context;
    private final ShapeList result;

    /** Maximum subdivision depth for curve flattening */
    private static final float MAX_DEPTH = 10.0f;

    /**
     * context must be assigned before buildResult runs, because all stroking happens here and
     * reads it; setters called on the context later do not change the result.
     */
    public StrokeBuilder(StrokeContext context) {
        this.context = context;
        this.result = buildResult();
   }

    /**
     * A shape with any NaN or infinite coordinate yields an empty list rather than an exception,
     * and empty subpaths leave no entry.
     */
    private ShapeList buildResult() {
        if (!isFinitePath(context.getShape())) {
            return new ShapeList();
        }
        ShapePath[] dashPaths = ShapePath.fromShape(context.getShape()).split(false);
        ShapeList result = new ShapeList();
        for (ShapePath dashPath : dashPaths) {
            // Skip empty paths
            if (!dashPath.toShape().getPathIterator(null).isDone()) {
                ShapeSet res = strokePath(dashPath);
                result.add(res);
            }
        }
        return result;
    }

    private ShapeSet strokePath(ShapePath dashPath) {
        // The pen belongs to the style and is shared by every subpath, so the snapshot is taken
        // before any cap changes and restored in finally, even when stroking throws.
        Pen2 pn = context.getStyle().getSource();

        StateSnapshot state = new StateSnapshot(pn);
        try {
            /* transform coefficients */
            double transformScale = Math.sqrt(Math.abs(context.getTransform().getDeterminant()));
            // A singular transform has determinant 0, and 1 is used instead to avoid dividing by
            // zero. Otherwise the tolerance shrinks as the transform grows: a uniform scale of 2
            // gives determinant 4, scale 2 and tolerance 0.25 / 2 = 0.125.
            if (transformScale == 0) {
                transformScale = 1.0d;
            }
            dashPath.flatten((TransformMatrix) null, (float) (0.25f / transformScale));
            {
                // The path in PathInfo is what gets emitted below, and its two bounds values may
                // replace the custom caps, the start cap from getBounds and the end cap from
                // getStrokeBounds.
                PathInfo pathInfo = computeStrokeInfo(dashPath);

                // 255 = custom cap
                if (pn.getStartCap() == 255 && pathInfo.getBounds() != null) {
                    pn.setCustomStartCap(pathInfo.getBounds());
                }

                if (pn.getEndCap() == 255 && pathInfo.getStrokeBounds() != null) {
                    pn.setCustomEndCap(pathInfo.getStrokeBounds());
                }

                boolean closed = dashPath.isClosed();

                // Separate builders collect outline, fill and clip output, and each is wrapped so
                // that points pass through the context transform before being stored.
                PathBuilder outLine = new PathBuilder();
                PathConsumer outLineSink = createPathSink(outLine);

                PathBuilder fill = new PathBuilder();
                PathConsumer fillSink = createPathSink(fill);

                PathBuilder clip = new PathBuilder();
                PathConsumer clipSink = createPathSink(clip);

                // StrokeSink writes outline data straight to outLineSink, while the adapter
                // receives all three sinks, so outline data can arrive by either route.
                PathConsumer sink = createStrokeSink(dashPath, outLineSink,
                        new StrokeOutputAdapter(context, dashPath, closed, pathInfo, fillSink, clipSink, outLineSink));

                // When a dash sink exists, it is placed in front of the stroker, so emitted
                // segments reach StrokeSink only through it.
                sink = applyDash(dashPath, sink);
                // emitOutline ends with finish, so the builders are complete when it returns.
                PathEmitter.emitOutline(pathInfo.getPath(), sink);

                ShapeSet strokePath = new ShapeSet();
                strokePath.outline = outLine.getPath();
                strokePath.fill = fill.getPath();
                strokePath.clip = clip.getPath();

                return strokePath;
            }
        } finally {
            state.restore(pn);
        }
    }

    public ShapeList getResult() {
        return this.result;
    }

    private PathConsumer createPathSink(PathBuilder path) {
        return PathTransformSink.create(context.getTransform(), path);
    }

    /**
     * A compound alignment contributes its sub-alignments; any other alignment contributes a
     * one-element list.
     */
    private PathConsumer createStrokeSink(ShapePath dashPath, PathConsumer sink, StrokeOutput outputRule) {
        PathAlignment alignment = BrushFactory.createStrokeBrush(context.getStyle(), dashPath);
        List<PathAlignment> brushes = alignment.isCompound()
                ? alignment.getSubAlignments()
                : Collections.<PathAlignment> singletonList(alignment);

        List<LineJoin> joins = createSegmentJoins();

        return new StrokeSink(
                context.getStyle(),
                context.isClosed(),
                sink,
                outputRule,
                brushes,
                joins);
    }

    private PathConsumer applyDash(ShapePath dashPath, PathConsumer sink) {
        DashedPathSink dash = DashFactory.createDashSink(context.getStyle().getSource(), dashPath, sink);
        return dash != null ? dash : sink;
    }

    private PathInfo computeStrokeInfo(ShapePath dashPath) {
        return new PathConverter(context.getStyle()).convert(dashPath);
    }

    /**
     * With custom dashes, the compound array is read in pairs starting at even indices. Each pair
     * gives one join whose radii are the distances of the two positions from 0.5, scaled to the
     * pen width. An odd trailing value is ignored, and fewer than two values give an empty list.
     * For example, width 10 gives radius 5, and the pair (0.2, 0.8) gives rx = ry = |0.5 - 0.2| *
     * 2 * 5 = 3. Otherwise a single join of half the width is used.
     */
    private List<LineJoin> createSegmentJoins() {
        Pen2 pn = context.getStyle().getSource();
        float radius = pn.getWidth() / 2f;
        if (BrushFactory.hasCustomDashes(pn)) {
            List<LineJoin> joins = new ArrayList<LineJoin>();
            float[] dashes = pn.getCompoundArray();
            for (int i = 0; i < dashes.length - 1; i++) {
                if (i % 2 == 0) {
                    float d1 = dashes[i];
                    float d2 = dashes[i + 1];
                    joins.add(createLineJoin(pn, Math.abs(0.5f - d1) * 2f * radius, Math.abs(0.5f - d2) * 2f * radius));
                }
            }
            return joins;
        } else {
            return Arrays.asList(createLineJoin(pn, radius, radius));
        }
    }

    /**
     * Codes 0 to 3 select the miter, bevel, miter-clip and round joins, and any other code throws.
     * Only the miter-clip join uses rx, ry and the pen's transform.
     */
    private LineJoin createLineJoin(Pen2 pn, float rx, float ry) {
        switch (pn.getLineJoin()) {
        case 0:
            return new MiterJoin(pn);
        case 1:
            return new BevelJoin();
        case 2:
            AffineTransform transform = pn.getTransform().getTransform();
            return new MiterClipJoin(rx, ry, transform);
        case 3:
            return new RoundJoin(pn);
        default:
            throw new InvalidEnumArgumentException("LineJoin");
        }
    }

    /**
     * Only the coordinates a segment uses are checked. A cubic falls through to also check its
     * second and first points, a quad checks its first two points, and a close, which has none, is
     * skipped. So a lineTo never looks past coords[1], and stale values left there by an earlier
     * cubic are ignored.
     */
    private boolean isFinitePath(Shape shape) {
        float[] coords = new float[6];
        PathIterator iter = shape.getPathIterator(null);
        while (!iter.isDone()) {
            switch (iter.currentSegment(coords)) {
            case PathIterator.SEG_CUBICTO:
                if (!isFinite(coords[4]) || !isFinite(coords[5])) {
                    return false;
                }
                // fall-through
            case PathIterator.SEG_QUADTO:
                if (!isFinite(coords[2]) || !isFinite(coords[3])) {
                    return false;
                }
                // fall-through
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
                if (!isFinite(coords[0]) || !isFinite(coords[1])) {
                    return false;
                }
                break;
            }
            iter.next();
        }
        // all numbers are finite
        return true;
    }

    private boolean isFinite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /**
     * Returns src itself when it has no curves. Otherwise a point whose type has both low bits set
     * starts a three-point cubic run. flattenSegment replaces that run with line points, using the
     * previous point as the start and |offset| as the tolerance, and i += 2 plus the loop
     * increment skips all three points. Other points are copied unchanged.
     */
    private ShapePath offsetPath(ShapePath src, float offset) {

        if (!src.hasCurves()) {
            return src;
        }

        List<PathPoint> pointList = new ArrayList<PathPoint>();
        List<Byte> typeList = new ArrayList<Byte>();
        PathPoint lastPoint = new PathPoint();
        PathData srcData = src.getPathData();
        for (int i = 0; i < srcData.getPoints().length; i++) {
            PathPoint pt = srcData.getPoints()[i];
            byte type = srcData.getPointTypes()[i];
            if ((type & 3) == 3) {
                if (flattenSegment(srcData, i, Math.abs(offset), pointList, typeList)) {
                    i += 2;
                } else {
                    // Flattening failed: replace the path by a degenerate one at the origin
                    pointList.clear();
                    typeList.clear();
                    pointList = new ArrayList<PathPoint>();
                    typeList = new ArrayList<Byte>();
                    // Four entries share this single PathPoint at (0, 0), one of type 0 followed
                    // by three of type 1; the break then ignores all later source points.
                    lastPoint.setX(0f);
                    lastPoint.setY(0f);
                    pointList.add(lastPoint);
                    typeList.add((byte) 0);
                    pointList.add(lastPoint);
                    typeList.add((byte) 1);
                    pointList.add(lastPoint);
                    typeList.add((byte) 1);
                    pointList.add(lastPoint);
                    typeList.add((byte) 1);
                    break;
                }
            } else {
                pointList.add(pt);
                typeList.add(type);
            }
        }

        // Allocate the new arrays and copy over the values
        byte[] pathTypes = new byte[typeList.size()];
        for (int i = 0; i < pathTypes.length; i++) {
            pathTypes[i] = typeList.get(i);
        }

        return new ShapePath(pointList.toArray(new PathPoint[pointList.size()]), pathTypes);
    }

    /**
     * Appends line end points approximating the cubic P0..P3, never P0 itself, which the caller
     * already holds. tol is compared against squared distances, so a control point may sit up to
     * sqrt(tol) off the chord. A piece is accepted by adding P3 and is otherwise halved. A false
     * return means the depth limit was reached, and the list then holds only a prefix. For
     * example, (0,0),(1,0),(2,0),(3,0) with tol 0.25 passes every test and adds just (3,0).
     */
    private boolean flattenCubic(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float tol, int level, List<PathPoint> pointList) {
        // 특성 거리 계산
        float fXDi0 = x1 - x0;
        float fYDi0 = y1 - y0;
        float fXDi1 = x2 - x0;
        float fYDi1 = y2 - y0;
        float fXDi2 = x3 - x0;
        float fYDi2 = y3 - y0;
        float fXDi3 = x3 - x2;
        float fYDi3 = y3 - y2;

        // 시작/끝 거리 제곱 계산
        float fTolSq = tol;
        float fLen = fXDi2 * fXDi2 + fYDi2 * fYDi2;

        // A near-zero chord gives no direction to measure against. The curve then collapses to P3
        // only if both control points are also within tolerance of P0, so a loop that returns to
        // its start is still split.
        if (fLen < fTolSq) {
            // cp 제어점들이 시작/끝에 가까운 경우
            // 제어점들이 곡선이 거의 직선이라고 판단하는 정도로 가까운 경우
            // 직선으로 처리
            if (fXDi0 * fXDi0 + fYDi0 * fYDi0 < fTolSq && fXDi1 * fXDi1 + fYDi1 * fYDi1 < fTolSq) {
                return addPoint(x3, y3, pointList);
            }

            // 여전히 곡선의 형태를 유지하고 있는 경우
            // 혹은 필요한 정밀화 정도가 덜 진행된 경우...
            // 계속 처리를 분할한다.
            return subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList);
        }

        // 허용 오차를 곱한 기준값을 구한다.
        fLen *= fTolSq;

        /*
         * Find projected support
         */
        float fD1 = fXDi2 * fXDi0 + fYDi2 * fYDi0;
        // fD1, fD2 and fD3 project P1-P0, P2-P0 and P3-P2 onto the chord. fLen, now chord² · tol,
        // lets each squared quantity be compared without dividing by the chord length.
        float fD2 = fXDi2 * fXDi1 + fYDi2 * fYDi1;
        float fD3 = fXDi2 * fXDi3 + fYDi2 * fYDi3;

        /*
         * Try each triangle
         */
        float fXD = fYDi2 * fXDi0 - fXDi2 * fYDi0;
        // A squared cross product divided by chord² is a point's squared distance from the chord
        // line, so exceeding fLen means P1, and below it P2, lies more than sqrt(tol) off that
        // line.
        float fXDSq = fXD * fXD;
        if (fXDSq > fLen)
            return subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList);

        fXD = fYDi2 * fXDi1 - fXDi2 * fYDi1;
        fXDSq = fXD * fXD;
        if (fXDSq > fLen)
            return subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList);

        fXD = fD1;
        // A negative projection means P1 lies behind P0, or below it P2 lies beyond P3; an
        // overshoot past sqrt(tol) forces a split.
        if (fXD < 0 && fXD * fXD > fLen)
            return subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList);

        fXD = fD3;
        // After this last distance test, a piece whose P1 projects farther than P2 (fD1 > fD2) is
        // still split; otherwise only P3 is added.
        if (fXD < 0 && fXD * fXD > fLen)
            return subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList);

        /*
         * Pick a priority point
         */
        return fD1 > fD2 ? subdivideCurve(x0, y0, x1, y1, x2, y2, x3, y3, tol, level, pointList) : addPoint(x3, y3, pointList);
    }

    private boolean addPoint(float x, float y, List<PathPoint> pointList) {
        pointList.add(new PathPoint(x, y));
        return true;
    }

    /**
     * Splits the cubic at t = 0.5 by de Casteljau: first the edge midpoints, then (P0 + 2·P1 +
     * P2)/4 and (P1 + 2·P2 + P3)/4, then their midpoint, which lies on the curve. For example,
     * (0,0),(0,4),(4,4),(4,0) gives (1,3) and (3,3), and the curve point (2,3). The left half goes
     * first, so points stay in curve order.
     */
    private boolean subdivideCurve(float t_x0, float t_y0, float t_cx0, float t_cy0, float t_cx1, float t_cy1, float t_x1, float t_y1, float tol, int level, List<PathPoint> pointList) {
        // 밑으로 잠식해 들어가는 수준에 대한 한계값
        if (level >= MAX_DEPTH) {
            // The top call starts at level 0, so refusing to split at MAX_DEPTH caps one curve at
            // 2^10 = 1024 pieces, and the false result travels up through every caller.
            return false;
        }

        float t_hcx0 = (t_x0 + t_cx0) * 0.5f;
        float t_hcy0 = (t_y0 + t_cy0) * 0.5f;
        float t_cx0_0 = (t_x0 + 2f * t_cx0 + t_cx1) * 0.25f;
        float t_cy0_0 = (t_y0 + 2f * t_cy0 + t_cy1) * 0.25f;
        float t_cx1_0 = (t_cx0 + 2f * t_cx1 + t_x1) * 0.25f;
        float t_cy1_0 = (t_cy0 + 2f * t_cy1 + t_y1) * 0.25f;
        float t_hcx1 = (t_cx1 + t_x1) * 0.5f;
        float t_hcy1 = (t_cy1 + t_y1) * 0.5f;
        float t_cx0_1 = (t_cx0_0 + t_cx1_0) * 0.5f;
        float t_cy0_1 = (t_cy0_0 + t_cy1_0) * 0.5f;

        if (!flattenCubic(t_x0, t_y0, t_hcx0, t_hcy0, t_cx0_0, t_cy0_0, t_cx0_1, t_cy0_1, tol, level + 1, pointList)) {
        	return false;
        }
        if (!flattenCubic(t_cx0_1, t_cy0_1, t_cx1_0, t_cy1_0, t_hcx1, t_hcy1, t_x1, t_y1, tol, level + 1, pointList)) {
        	return false;
        }
        return true;
    }
    /**
     * Needs currPathIndex ≥ 1 and two points after it, using the point before as the start;
     * otherwise it returns false without touching the lists. Points are flattened into a private
     * list first, so a depth-limit failure appends nothing. On success every point is appended as
     * type 1, continuing from the start point already emitted.
     */
    boolean flattenSegment(PathData flattenPathData, int currPathIndex, float flatness, List<PathPoint> pointList, List<Byte> typeList) {
        PathPoint lastPoint = new PathPoint();
        if (currPathIndex > 0 && currPathIndex + 2 < flattenPathData.getPoints().length) {
            PathPoint cp0 = flattenPathData.getPoints()[currPathIndex - 1];
            PathPoint cp1 = flattenPathData.getPoints()[currPathIndex];
            PathPoint cp2 = flattenPathData.getPoints()[currPathIndex + 1];
            PathPoint cp3 = flattenPathData.getPoints()[currPathIndex + 2];
            List<PathPoint> bezPointList = new ArrayList<PathPoint>();
            if (!flattenCubic(cp0.getX(), cp0.getY(), cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY(), cp3.getX(), cp3.getY(), flatness, 0, bezPointList)) {
                bezPointList = null;
                return false;
            }

            // Add the flattened points
            int int32 = bezPointList.size();
            if (int32 > 0) {
                // Add the first point as a line
                pointList.add(bezPointList.get(0));
                typeList.add((byte) 1);
            }
            for (int i = 1; i < int32; i++) {
                pointList.add(bezPointList.get(i));
                typeList.add((byte) 1);
            }
            bezPointList = null;

            return true;
        }

        return false;
    }
}
