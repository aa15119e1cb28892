/*
 * Turns a margin entry into curve calls for a subclass. A compound entry yields one emitCurve call
 * per child, and a simple entry yields one call for itself. The forward and reversed walks differ
 * only in which margin end serves as origin and end point. The side argument is ignored.
 */
package com.aspose.slides.internal.m3;

import com.aspose.slides.internal.lz.OffsetSides.Side;
import com.aspose.slides.internal.m1.PathEmitter;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.shapepath.PathConsumer;

abstract class AbstractPathWalker implements PathEmitter {

    @Override
    public void emitPath(PathConsumer consumer,
                         MarginData target,
                         Side side) {
        if (target.isCompound()) {
            for (MarginData sub : target.getChildren()) {
                emitSegment(consumer, target, sub);
            }
        } else {
            emitSegment(consumer, target, target);
        }
    }

    @Override
    public void emitReversedPath(PathConsumer consumer,
                                 MarginData target,
                                 Side side) {
        if (target.isCompound()) {
            for (MarginData sub : target.getChildren()) {
                emitReversedSegment(consumer, target, sub);
            }
        } else {
            emitReversedSegment(consumer, target, target);
        }
    }

    private void emitSegment(PathConsumer consumer,
                             MarginData target,
                             MarginData sub) {
        // The origin is the parent's margin (x2, y2) for every child, so all children of a
        // compound entry share one origin. The child's start is passed as the first control point
        // and its margin (x1, y1) as the second.
        emitCurve(consumer,
                target.margin.x2, target.margin.y2,
                sub.start.getX(), sub.start.getY(),
                sub.margin.x2, sub.margin.y2,
                sub.margin.x1, sub.margin.y1);
    }

    private void emitReversedSegment(PathConsumer consumer,
            MarginData target, MarginData sub) {
        // Same as the forward case with the margin ends swapped: origin and end come from (x1,
        // y1), and the second control point comes from (x2, y2).
        emitCurve(consumer,
                target.margin.x1, target.margin.y1,
                sub.start.getX(), sub.start.getY(),
                sub.margin.x1, sub.margin.y1,
                sub.margin.x2, sub.margin.y2);
    }

    protected abstract void emitCurve(PathConsumer consumer,
            float ox, float oy, float c1x, float c1y,
            float ex, float ey, float c2x, float c2y);
}
