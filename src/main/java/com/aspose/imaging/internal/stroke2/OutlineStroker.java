/*
 * Turns path commands into offset outlines, with an outer and an inner run for each side held by
 * the stroke context. All commands read and overwrite one shared state object: current and start
 * points, start and last directions, and scratch coordinate and parameter arrays. For each
 * segment, resolveEnd picks offsets for its direction, and applyJoin (left to subclasses) connects
 * it to the previous segment. The offset edges then go to the output. Curves are first split at
 * parameters found by a solver, so each piece is offset on its own. moveTo seeds the points and a
 * default (1, 0) direction, which the first join then uses.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.curves.CubicSegment;
import com.aspose.imaging.internal.curves.CurveSegment;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.stroking.CurveSolver;
import com.aspose.imaging.internal.stroking.RootUtil;
import com.aspose.imaging.internal.stroking.StrokeContext;
import com.aspose.imaging.internal.stroking.StrokeState;
import com.aspose.imaging.internal.stroking.SubPath;

import java.util.List;

public abstract class OutlineStroker implements StrokeTarget {

    /**
     * Half the context's line width; it is the tolerance for the width-based curve splits.
     */
    protected final float halfWidth;
    protected final StrokeContext output;
    /**
     * Mutable state taken from the context; every command updates its points and directions in
     * place.
     */
    protected final StrokeState state;
    /**
     * Sides to stroke; each drawing command repeats its steps for every one of them.
     */
    protected final List<SubPath> segments;

    protected OutlineStroker(StrokeContext context) {
        halfWidth = context.getLineWidth() / 2f;
        output = context;
        state = context.getState();
        segments = context.getSubPaths();
    }

    /* ── PathConsumer ────────────────────────────────────────────────── */

    @Override
    public void moveTo(float x, float y) {
        // The move target becomes both start and current point; directions default to (1, 0), so
        // the next join always has a nonzero vector.
        state.startPoint.setX(x);
        state.startPoint.setY(y);
        state.currentPoint.setX(x);
        state.currentPoint.setY(y);
        state.startDirection.setX(1f);
        state.startDirection.setY(0f);
        state.lastDirection.setX(1f);
        state.lastDirection.setY(0f);
    }

    @Override
    public void lineTo2(float x, float y) {
        // A point within 1e-7 of the current point adds no segment and leaves the state unchanged.
        if (AngleUtil.nearlyEqual(state.currentPoint, new PathPoint(x, y), 1e-7f)) {
            return;
        }

        float dx = x - state.currentPoint.getX();
        float dy = y - state.currentPoint.getY();

        // a zero-length step still needs a direction
        if (dx == 0f && dy == 0f) {
            dx = 1f;
        }

        PathPoint dir = new PathPoint(dx, dy);

        for (SubPath side : segments) {
            // Offsets depend on the direction, so they are resolved for each side before the join.
            MarginBox margin = resolveEnd(side, dir);
            float hw = margin.left;
            float hh = margin.top;
            float ww = margin.right;
            float wh = margin.bottom;

            // Join results are cleared first, so a null after applyJoin means this side got no
            // join this time.
            side.outerJoinStart = null;
            side.outerJoinEnd = null;
            side.innerJoinStart = null;
            side.innerJoinEnd = null;

            applyJoin(side, dir, margin);

            // With an outer join, the outer run continues from the join's end point; without one,
            // it starts from the current point shifted by the left/top margins.
            if (side.outerJoinStart != null) {
                output.joinOuter(side, side.outerJoinStart);     // join
                if (!AngleUtil.nearlyEqual(side.outerJoinStart, side.outerJoinEnd, 0f)) {
                    emitLine(side, side.outerJoinEnd.getX(), side.outerJoinEnd.getY(), 0f, 0f);
                }
            } else {
                emitLine(side, state.currentPoint.getX(), state.currentPoint.getY(), hw, hh);
            }

            // Outer edge to the new point with the same shift; for example, margin left 0 and top
            // -2 turn the target (10, 5) into (10, 3).
            emitLine(side, x, y, hw, hh);

            if (side.innerJoinStart != null) {
                output.joinInner(side, side.innerJoinStart);     // join
                if (!AngleUtil.nearlyEqual(side.innerJoinStart, side.innerJoinEnd, 0f)) {
                    emitCurve(side, side.innerJoinEnd.getX(), side.innerJoinEnd.getY(), 0f, 0f);
                }
            } else {
                // The inner run mirrors the outer one but uses the right/bottom margins.
                emitCurve(side, state.currentPoint.getX(), state.currentPoint.getY(), ww, wh);
            }

            emitCurve(side, x, y, ww, wh);

            // End offsets are kept so that the next join or close knows where this edge stopped.
            margin.copyTo(side.endOffsets);
        }

        // The raw, unnormalized delta is stored as the last direction for the next join.
        state.lastDirection.setX(dx);
        state.lastDirection.setY(dy);
        state.currentPoint.setX(x);
        state.currentPoint.setY(y);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        // The curve is laid out in the shared scratch array as x0,y0,cx,cy,x,y, the layout the
        // solver and offsetters read.
        float[] srcCoords = state.coords;
        srcCoords[0] = state.currentPoint.getX();
        srcCoords[1] = state.currentPoint.getY();
        srcCoords[2] = cx;
        srcCoords[3] = cy;
        srcCoords[4] = x;
        srcCoords[5] = y;

        // End tangents: control point minus start, and end point minus control point.
        float startAngleX = srcCoords[2] - srcCoords[0];
        float startAngleY = srcCoords[3] - srcCoords[1];
        float endAngleX = srcCoords[4] - srcCoords[2];
        float endAngleY = srcCoords[5] - srcCoords[3];

        // If the control point coincides with either end, both tangents fall back to the chord
        // from start to end.
        if ((startAngleX == 0f && startAngleY == 0f)
                || (endAngleX == 0f && endAngleY == 0f)) {
            startAngleX = endAngleX = srcCoords[4] - srcCoords[0];
            startAngleY = endAngleY = srcCoords[5] - srcCoords[1];
        }
        // Point curve -> emit point
        if (startAngleX == 0f && startAngleY == 0f) {
            // Here all three points are equal, so the start point (the current point) goes to
            // lineTo2.
            lineTo2(srcCoords[0], srcCoords[1]);
            return;
        }

        // A tangent under 0.1 on both axes is scaled to unit length; for example, (0.03, 0.04) has
        // length 0.05 and becomes (0.6, 0.8).
        if (Math.abs(startAngleX) < 0.1f && Math.abs(startAngleY) < 0.1f) {
            float mag = (float) Math.sqrt(startAngleX * startAngleX + startAngleY * startAngleY);
            startAngleX /= mag;
            startAngleY /= mag;
        }
        if (Math.abs(endAngleX) < 0.1f && Math.abs(endAngleY) < 0.1f) {
            float mag = (float) Math.sqrt(endAngleX * endAngleX + endAngleY * endAngleY);
            endAngleX /= mag;
            endAngleY /= mag;
        }

        // The start tangent sets the join with the previous segment before any curve piece is
        // drawn.
        PathPoint dir = new PathPoint(startAngleX, startAngleY);

        for (SubPath side : segments) {
            applyJoin(side, dir, resolveEnd(side, dir));
        }

        // splitCurve fills state.params with sorted split parameters and returns how many of them
        // are valid.
        int paramLength = splitCurve(state.solver, srcCoords, state.params, 6, halfWidth);

        int ct = 0;
        CurveSegment segment = null;
        // The cursor walks the pieces between those parameters, and each piece is offset for every
        // side.
        for (CurveSolver.Cursor cursor = state.solver.iterate(srcCoords, 6, state.params, paramLength);
             cursor.hasNext(); ) {
            int piece = cursor.next();
            for (SubPath side : segments) {
                segment = side.offsetter.offsetQuad(srcCoords, piece);
                float[] curveBuf = segment.outerCoords;
                float[] slopes = segment.innerCoords;

                // Each piece's outer run first draws a line to the piece's offset start.
                output.lineToOuter(side, curveBuf[0], curveBuf[1]);

                // A piece comes back as a quadratic or as a line; ct is the number of inner
                // coordinates used, so slopes[ct-2] and slopes[ct-1] hold its last point.
                switch (segment.type) {
                    case QUAD:
                        output.quadToOuter(side, curveBuf[2], curveBuf[3], curveBuf[4], curveBuf[5]);
                        output.quadToInner(side, slopes[0], slopes[1], slopes[2], slopes[3]);
                        ct = 6;
                        break;
                    case LINE:
                        output.lineToOuter(side, curveBuf[2], curveBuf[3]);
                        output.lineToInner(side, slopes[0], slopes[1]);
                        ct = 4;
                        break;
                }
                output.lineToInner(side, slopes[ct - 2], slopes[ct - 1]);
            }

        }
        // End offsets come from the end tangent, so the next join matches the curve's final
        // direction.
        for (SubPath side : segments) {
            MarginBox vec = side.offsetter.offsets(endAngleX, endAngleY);
            vec.copyTo(side.endOffsets);
        }

        state.lastDirection.setX(endAngleX);
        state.lastDirection.setY(endAngleY);
        state.currentPoint.setX(x);
        state.currentPoint.setY(y);
    }

    @Override
    public void cubicTo(float l, float m, float r, float n, float x, float y) {
        float[] srcCoords = state.coords;
        srcCoords[0] = state.currentPoint.getX();
        srcCoords[1] = state.currentPoint.getY();
        srcCoords[2] = l;
        srcCoords[3] = m;
        srcCoords[4] = r;
        srcCoords[5] = n;
        srcCoords[6] = x;
        srcCoords[7] = y;

        // The end tangent uses the second control point; each tangent is replaced below if its
        // control point coincides with the neighbouring end.
        float startAngleX = srcCoords[2] - srcCoords[0];
        float startAngleY = srcCoords[3] - srcCoords[1];
        float endAngleX = srcCoords[6] - srcCoords[4];
        float endAngleY = srcCoords[7] - srcCoords[5];

        boolean point1Invalid = startAngleX == 0f && startAngleY == 0f;
        boolean point3Invalid = endAngleX == 0f && endAngleY == 0f;

        // A zero start tangent falls back to the second control point, then to the end point; for
        // example, start (0,0) with controls (0,0) and (3,4) gives (3,4).
        if (point1Invalid) {
            startAngleX = srcCoords[4] - srcCoords[0];
            startAngleY = srcCoords[5] - srcCoords[1];
            if (startAngleX == 0f && startAngleY == 0f) {
                startAngleX = srcCoords[6] - srcCoords[0];
                startAngleY = srcCoords[7] - srcCoords[1];
            }
        }
        // A zero end tangent falls back the same way: first toward the first control point, then
        // toward the start.
        if (point3Invalid) {
            endAngleX = srcCoords[6] - srcCoords[2];
            endAngleY = srcCoords[7] - srcCoords[3];
            if (endAngleX == 0f && endAngleY == 0f) {
                endAngleX = srcCoords[6] - srcCoords[0];
                endAngleY = srcCoords[7] - srcCoords[1];
            }
        }
        // Point curve -> emit point
        if (startAngleX == 0f && startAngleY == 0f) {
            // All four points are equal, so the start point (the current point) goes to lineTo2.
            lineTo2(srcCoords[0], srcCoords[1]);
            return;
        }

        if (Math.abs(startAngleX) < 0.1f && Math.abs(startAngleY) < 0.1f) {
            float mag = (float) Math.sqrt(startAngleX * startAngleX + startAngleY * startAngleY);
            startAngleX /= mag;
            startAngleY /= mag;
        }
        if (Math.abs(endAngleX) < 0.1f && Math.abs(endAngleY) < 0.1f) {
            float mag = (float) Math.sqrt(endAngleX * endAngleX + endAngleY * endAngleY);
            endAngleX /= mag;
            endAngleY /= mag;
        }

        PathPoint dir = new PathPoint(startAngleX, startAngleY);

        for (SubPath side : segments) {
            applyJoin(side, dir, resolveEnd(side, dir));
        }

        // A length of 8 marks a cubic, which also makes splitCurve add inflection splits.
        int paramLength = splitCurve(state.solver, srcCoords, state.params, 8, halfWidth);

        int ct = 0;
        CubicSegment segment = null;

        for (CurveSolver.Cursor cursor = state.solver.iterate(srcCoords, 8, state.params, paramLength);
             cursor.hasNext(); ) {
            int piece = cursor.next();
            for (SubPath side : segments) {
                // A piece comes back as a line or a cubic; ct counts the coordinates used, so the
                // last inner point sits at ct-2 and ct-1.
                segment = side.offsetter.offsetCubic(srcCoords, piece);
                float[] curveBuf = segment.outerCoords;
                float[] slopes = segment.innerCoords;

                output.lineToOuter(side, curveBuf[0], curveBuf[1]);
                output.lineToInner(side, slopes[0], slopes[1]);

                switch (segment.type) {
                    case LINE:
                        output.lineToOuter(side, curveBuf[2], curveBuf[3]);
                        output.lineToInner(side, slopes[0], slopes[1]);
                        ct = 4;
                        break;
                    case CURVE:
                        output.cubicToOuter(side, curveBuf[2], curveBuf[3], curveBuf[4], curveBuf[5], curveBuf[6], curveBuf[7]);
                        output.cubicToInner(side, slopes[0], slopes[1], slopes[2], slopes[3], slopes[4], slopes[5]);
                        ct = 8;
                        break;
                }
                output.lineToInner(side, slopes[ct - 2], slopes[ct - 1]);
            }
        }

        for (SubPath side : segments) {
            MarginBox vec = side.offsetter.offsets(endAngleX, endAngleY);
            vec.copyTo(side.endOffsets);
        }

        state.lastDirection.setX(endAngleX);
        state.lastDirection.setY(endAngleY);
        state.currentPoint.setX(x);
        state.currentPoint.setY(y);
    }

    @Override
    public abstract void close();

    @Override
    public void finish() {
        output.finish();
    }

    /**
     * Public so that callers and subclasses can push pending output, as the dashed stroker does on
     * each moveTo.
     */
    public void flush() {
        output.flush();
    }

    /* ── Template methods ────────────────────────────────────────────── */

    protected abstract void applyJoin(SubPath side, PathPoint dir, MarginBox margin);

    /**
     * Starts a side over: it moves to the current point shifted by the left/top margins and
     * records the direction and offsets that close reads later.
     */
    protected void offsetSegment(SubPath side, PathPoint dir, MarginBox margin) {
        emitMove(side, state.currentPoint.getX(), state.currentPoint.getY(), margin.left, margin.top);

        dir.copyTo(state.startDirection);

        margin.copyTo(side.startOffsets);
    }

    /* ── Helpers ─────────────────────────────────────────────────────── */

    private MarginBox resolveEnd(SubPath side, PathPoint dir) {
        // Hairline strokes get an empty margin. Otherwise the base offsetter's result is
        // classified against the current point, and the first class is stored in the shared state.
        // A later switch between LEFT and RIGHT selects the side's flipped offsets; if there is no
        // switch, a side that shares the base offsetter reuses its result, and any other side asks
        // its own offsetter.
        MarginBox margin;
        if (output.isHairline()) {
            margin = new MarginBox();
        } else {
            MarginBox candidate = state.baseOffsetter.offsets(dir.getX(), dir.getY());

            LineEnd.CapContext ctx = candidate.toPath(
                    state.currentPoint.getX(), state.currentPoint.getY(), dir.getX(), dir.getY());

            if (state.initialSide == null) {
                state.initialSide = ctx;
            }

            // the turn switched between left and right: use the flipped offsets
            if (state.initialSide != ctx
                    && (state.initialSide == LineEnd.CapContext.LEFT || state.initialSide == LineEnd.CapContext.RIGHT)
                    && (ctx == LineEnd.CapContext.LEFT || ctx == LineEnd.CapContext.RIGHT)) {
                margin = side.offsetter.flippedOffsets(dir.getX(), dir.getY());
            } else if (state.baseOffsetter == side.offsetter) {
                margin = candidate;
            } else {
                margin = side.offsetter.offsets(dir.getX(), dir.getY());
            }
        }

        // Compute the side classification on first use
        if (side.outerSide == null) {
            // The classification is done once per side; later calls keep the first result even
            // when the direction changes.
            LineEnd.CapContext[] sides = classifySides(state.currentPoint, dir, margin);
            side.outerSide = sides[0];
            side.innerSide = sides[1];
        }

        return margin;
    }

    /**
     * Adds each margin pair to the point and tests which side of the line from the point to
     * point+dir it lies on; element 0 uses left/top, element 1 uses right/bottom.
     */
    private LineEnd.CapContext[] classifySides(PathPoint point, PathPoint dir, MarginBox margin) {
        float lx = point.getX() + margin.left;
        float ly = point.getY() + margin.top;
        float rx = point.getX() + margin.right;
        float ry = point.getY() + margin.bottom;

        final PathPoint origin = point;
        final PathPoint tip = new PathPoint(point.getX() + dir.getX(), point.getY() + dir.getY());
        final PathPoint leftVector = new PathPoint(lx, ly);
        final PathPoint rightVector = new PathPoint(rx, ry);

        final LineEnd.CapContext outerSide = LineEnd.sideOf(origin, tip, leftVector);
        final LineEnd.CapContext innerSide = LineEnd.sideOf(origin, tip, rightVector);
        return new LineEnd.CapContext[]{outerSide, innerSide};
    }

    protected void emitMove(SubPath side, float x, float y, float dx, float dy) {
        // Hairline output ignores offsets, so every emitted point lies on the path itself.
        if (output.isHairline()) {
            dy = dx = 0;
        }
        output.moveTo(side, x + dx, y + dy);
    }

    protected void emitLine(SubPath side, float x, float y, float dx, float dy) {
        if (output.isHairline()) {
            dy = dx = 0;
        }
        // Sends the shifted point to the side's outer run.
        output.lineToOuter(side, x + dx, y + dy);
    }

    protected void emitCurve(SubPath side, float x, float y, float dx, float dy) {
        if (output.isHairline()) {
            dy = dx = 0;
        }
        // Adds a straight line to the side's inner run.
        output.lineToInner(side, x + dx, y + dy);
    }

    protected void beginSide(SubPath side) {
        output.endOuter(side);
    }

    protected void endSide(SubPath side) {
        output.endInner(side);
    }

    /**
     * Collects the parameters where the curve is split: x and y extrema, cubic inflections and
     * width-based splits. It keeps those within the 1e-4 to 0.9999 range, sorts them and returns
     * how many were kept.
     */
    private static int splitCurve(CurveSolver solver, float[] srcCoords,
                                  float[] curveBuffer, int controlLen, float halfWidth) {
        float dirX = srcCoords[2] - srcCoords[0];
        float dirY = srcCoords[3] - srcCoords[1];
        // If the first tangent lies along an axis, the curve is used as given; otherwise it is
        // rotated first.
        if (dirY == 0f || dirX == 0f) {
            solver.setCurve(srcCoords, controlLen);
        } else {
            // The tangent is normalized before rotating; with the unit tangent (0.6, 0.8), the
            // point (3, 4) maps to (5, 0).
            float mag = (float) Math.sqrt(dirX * dirX + dirY * dirY);
            dirX /= mag;
            dirY /= mag;

            // rotate the curve so that its first control vector lies on the x axis
            float rx0 = dirX * srcCoords[0] + dirY * srcCoords[1];
            float ry0 = dirX * srcCoords[1] - dirY * srcCoords[0];
            float rx1 = dirX * srcCoords[2] + dirY * srcCoords[3];
            float ry1 = dirX * srcCoords[3] - dirY * srcCoords[2];
            float rx2 = dirX * srcCoords[4] + dirY * srcCoords[5];
            float ry2 = dirX * srcCoords[5] - dirY * srcCoords[4];

            switch (controlLen) {
                case 6:
                    solver.setQuad(rx0, ry0, rx1, ry1, rx2, ry2);
                    break;
                case 8:
                    float rx3 = dirX * srcCoords[6] + dirY * srcCoords[7];
                    float ry3 = dirX * srcCoords[7] - dirY * srcCoords[6];
                    solver.setCubic(rx0, ry0, rx1, ry1, rx2, ry2, rx3, ry3);
                    break;

                default:
                    break;
            }
        }
        // Each add call writes starting at offset ct and returns how many values it wrote, so all
        // results build up in one buffer.
        int ct = 0;
        ct += solver.addExtremaX(curveBuffer, ct);
        ct += solver.addExtremaY(curveBuffer, ct);
        if (controlLen == 8) { // cubic
            ct += solver.addInflections(curveBuffer, ct);
        }
        ct += solver.addWidthSplits(curveBuffer, ct, halfWidth, 1e-4f);
        // Values outside 1e-4 to 0.9999 are dropped, so the curve's own ends never become split
        // points.
        int paramLength = RootUtil.filterInRange(curveBuffer, 0, ct, 1e-4f, 0.9999f);
        RootUtil.sort(curveBuffer, 0, paramLength);
        return paramLength;
    }
}
