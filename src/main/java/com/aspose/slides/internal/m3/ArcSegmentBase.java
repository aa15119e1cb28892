/*
 * Base for emitters that place an arc point between a segment's start and end. Both emit methods
 * pass emitArc the start as origin, the margin's (x1, y1) and (x2, y2) as the two offsets, and the
 * end point. They differ only in the reversed flag. Children of a compound entry are visited one
 * by one only when isClosed returns true. The side argument is not used.
 */
package com.aspose.slides.internal.m3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.lz.Geometry2D;
import com.aspose.slides.internal.lz.OffsetSides.Side;
import com.aspose.slides.internal.lz.Segment2D;
import com.aspose.slides.internal.lz.Transform2D;
import com.aspose.slides.internal.m1.PathEmitter;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.shapepath.PathConsumer;

import java.awt.geom.AffineTransform;

public abstract class ArcSegmentBase implements PathEmitter {
    private final Transform2D arcTransform;

    protected ArcSegmentBase(float margin, AffineTransform source) {
        this.arcTransform = Transform2D.create(margin, source);
    }

    @Override
    public void emitPath(PathConsumer consumer,
                         MarginData segment,
                         Side side) {
        if (isClosed() && segment.isCompound()) {
            for (MarginData sub : segment.getChildren()) {
                emitForwardArc(consumer, sub);
            }
        } else {
            emitForwardArc(consumer, segment);
        }
    }

    @Override
    public void emitReversedPath(PathConsumer consumer,
                                 MarginData segment,
                                 Side side) {
        if (isClosed() && segment.isCompound()) {
            for (MarginData sub : segment.getChildren()) {
                emitBackwardArc(consumer, sub);
            }
        } else {
            emitBackwardArc(consumer, segment);
        }
    }

    /**
     * Default false, so a compound entry is drawn as one arc unless a subclass overrides this.
     */
    protected boolean isClosed() {
        return false;
    }

    private void emitForwardArc(PathConsumer consumer,
            MarginData target) {
        emitArc(consumer, target.start.getX(), target.start.getY(),
                target.margin.x1, target.margin.y1,
                target.margin.x2, target.margin.y2,
                target.end.getX(), target.end.getY(), false);
    }

    private void emitBackwardArc(PathConsumer consumer,
            MarginData target) {
        emitArc(consumer, target.start.getX(), target.start.getY(),
                target.margin.x1, target.margin.y1,
                target.margin.x2, target.margin.y2,
                target.end.getX(), target.end.getY(), true);
    }

    protected abstract void emitArc(PathConsumer consumer,
            float ox, float oy, float c1x, float c1y, float c2x, float c2y,
            float ex, float ey, boolean reversed);

    protected PointF2 computeArcPoint(float x, float y, boolean forward) {
        Segment2D source = new Segment2D(
                new PointF2(0.0f, 0.0f), new PointF2(x, y));
        // Transforms the segment from the origin to (x, y). Entries 0 and 1 of the result are the
        // two candidates, so the result must hold at least two points.
        PointF2[] transformed = this.arcTransform.transform(source);
        PointF2 startPoint = transformed[0];
        float angle = (float) Math.toDegrees(Geometry2D.angleBetween(
                startPoint.getX(), startPoint.getY(), x, y));
        // For any finite angle, the two flag values pick different entries. With the flag true,
        // 120 degrees picks entry 1 and 30 degrees picks entry 0; with it false, the choice flips.
        // Exactly plus or minus 90 swaps only for true. A NaN angle picks entry 0 either way.
        boolean swap = (forward && (angle <= -90 || angle >= 90))
                || (!forward && angle > -90 && angle < 90);
        return swap
                ? transformed[1]
                : startPoint;
    }
}
