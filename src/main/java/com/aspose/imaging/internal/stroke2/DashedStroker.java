/*
 * Strokes paths through the shared outline code, adding a closing pass that returns each sub-path
 * to its start. Each moveTo flushes the output before the base class resets the start point and
 * directions. close draws a last edge to the start point when the pen is elsewhere, joins each
 * side's start using the stored start direction and offsets, then flushes. Its applyJoin only
 * records a fresh start when a side has no points yet; otherwise it passes the turn, with a
 * collinearity flag, to the side's joiner.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.np.MarginBox;
import com.aspose.imaging.internal.stroking.StrokeContext;
import com.aspose.imaging.internal.stroking.SubPath;

public class DashedStroker extends OutlineStroker {

    public DashedStroker(StrokeContext output) {
        super(output);
    }

    @Override
    public void moveTo(float x, float y) {
        // Flushing first hands on the previous sub-path's output before its start point and
        // directions are overwritten.
        flush();
        super.moveTo(x, y);
    }

    @Override
    public void close() {
        // The 1e-7 tolerance skips a closing edge of near-zero length; lineTo2 would also ignore
        // such a point.
        if (!AngleUtil.nearlyEqual(state.currentPoint, state.startPoint, 1e-7f)) {
            lineTo2(state.startPoint.getX(), state.startPoint.getY());
        }

        for (SubPath side : segments) {
            float startX = state.startPoint.getX();
            float startY = state.startPoint.getY();
            float hw = side.startOffsets.left;
            float hh = side.startOffsets.top;
            float ww = side.startOffsets.right;
            float wh = side.startOffsets.bottom;
            side.outerJoinStart = null;
            side.outerJoinEnd = null;
            side.innerJoinStart = null;
            side.innerJoinEnd = null;
            // Joins back to the first edge using the sub-path's first direction and the offsets
            // saved by offsetSegment, so the closing edge meets the opening one.
            applyJoin(side, state.startDirection, side.startOffsets);

            if (side.outerJoinStart != null) {
                output.joinOuter(side, side.outerJoinStart);     // join
                output.connectOuter(side, side.outerJoinEnd);    // continuation point
                beginSide(side);
            } else {
                beginSide(side);
            }

            if (side.innerJoinStart != null) {
                output.joinInner(side, side.innerJoinStart);     // join
                output.connectInner(side, side.innerJoinEnd);    // continuation point
                // The inner run restarts exactly at the inner join point, so no extra offset is
                // added.
                emitMove(side, side.innerJoinStart.getX(), side.innerJoinStart.getY(), 0, 0);
            } else {
                // Explicit moveTo (with ww/wh offset)
                emitMove(side, startX, startY, ww, wh);
            }
        }

        flush();
    }

    @Override
    public void finish() {
        // Pending output is flushed before the base finish calls the output's own finish.
        flush();
        super.finish();
    }

    @Override
    protected void applyJoin(SubPath side, PathPoint dir, MarginBox margin) {
        // An empty side has nothing to join to, so its start is recorded instead: a move to the
        // offset current point, plus the direction and offsets that close uses later.
        if (side.points.size() == 0) {
            offsetSegment(side, dir, margin);
            return;
        }

        // Compares the previous segment's stored direction with the new one; the joiner receives
        // the result as a flag.
        boolean collinear = AngleUtil.isCollinear(state.lastDirection.getX(), state.lastDirection.getY(), dir.getX(), dir.getY());
        side.joiner.join(output, side, dir, margin, collinear);
    }
}
