/*
 * Emits offset curves for a margin entry through one shared OffsetBuilder. The side picks the sign
 * of the margin offsets, and the reversed walk uses the opposite sign, so a reversed walk on one
 * side matches a forward walk on the other. emitOffsetCurve builds an OffsetCurve from the two
 * offsets and walks its segments in the order the curve reports. It shifts each point by the
 * entry's start before it reaches the caller's consumer.
 */
package com.aspose.slides.internal.m3;

import com.aspose.slides.internal.lz.OffsetSides.Side;
import com.aspose.slides.internal.m1.PathEmitter;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.m6.OffsetBuilder;
import com.aspose.slides.internal.m6.OffsetCurve;
import com.aspose.slides.internal.m7.PathSegment;
import com.aspose.slides.internal.m7.PathSource;
import com.aspose.slides.internal.shapepath.PathConsumer;

import java.awt.geom.AffineTransform;
import java.util.Iterator;

public class OffsetPath implements PathEmitter {
    /**
     * Built once from the offset and transform, and shared by every curve this instance creates.
     */
    private final OffsetBuilder offsetBuilder;

    public OffsetPath(float offset, AffineTransform transform) {
        this.offsetBuilder = new OffsetBuilder(offset, transform);
    }

    @Override
    public void emitPath(PathConsumer consumer,
                         MarginData target,
                         Side side) {
        // Any side other than LEFT, null included, takes the negated branch. For example, a margin
        // of (3, -4) becomes (-3, 4).
        if (side == Side.LEFT) {
            emitOffsetCurve(consumer,
                    target.start.getX(), target.start.getY(),
                    target.margin.x1, target.margin.y1,
                    target.margin.x2, target.margin.y2);
        } else {
            emitOffsetCurve(consumer,
                    target.start.getX(), target.start.getY(),
                    -target.margin.x1, -target.margin.y1,
                    -target.margin.x2, -target.margin.y2);
        }
    }

    @Override
    public void emitReversedPath(PathConsumer consumer,
                                 MarginData target,
                                 Side side) {
        if (side == Side.LEFT) {
            emitOffsetCurve(consumer,
                    target.start.getX(), target.start.getY(),
                    -target.margin.x1, -target.margin.y1,
                    -target.margin.x2, -target.margin.y2);
        } else {
            emitOffsetCurve(consumer,
                    target.start.getX(), target.start.getY(),
                    target.margin.x1, target.margin.y1,
                    target.margin.x2, target.margin.y2);
        }
    }

    protected void emitOffsetCurve(PathConsumer consumer,
            float ox, float oy, float c1x, float c1y, float c2x, float c2y) {
        // The last argument is false in every call here. The curve's own isReversed result, not
        // the caller, decides whether segments come out backward.
        OffsetCurve offsetCurve = new OffsetCurve(
                this.offsetBuilder, c1x, c1y, c2x, c2y, false);
        emitOffsetSegments(consumer, ox, oy, offsetCurve.isReversed(),
                offsetCurve.getPathSource());
    }

    private void emitOffsetSegments(PathConsumer consumer,
            final float ox, final float oy, boolean direction,
            PathSource source) {
        // Shifts every point, control points included, by the origin. closePath and finish are
        // dropped, so each offset piece stays open and does not finish the outer consumer.
        PathConsumer offsetConsumer = new PathConsumer() {
            @Override
            public void moveTo(float x, float y) {
                consumer.moveTo(ox + x, oy + y);
            }

            @Override
            public void lineTo(float x, float y) {
                consumer.lineTo(ox + x, oy + y);
            }

            @Override
            public void quadTo(float cx, float cy, float x, float y) {
                consumer.quadTo(ox + cx, oy + cy, ox + x, oy + y);
            }

            @Override
            public void cubicTo(float cx1, float cy1,
                    float cx2, float cy2, float x, float y) {
                consumer.cubicTo(ox + cx1, oy + cy1, ox + cx2, oy + cy2,
                        ox + x, oy + y);
            }

            @Override
            public void closePath() {
            }

            @Override
            public void finish() {
            }
        };

        // Segments are emitted in reverse order when the curve reports itself reversed, and in
        // order otherwise. An empty source emits nothing.
        Iterator<? extends PathSegment> segments = direction
                ? source.getReversedSegments() : source.getSegments();
        while (segments.hasNext()) {
            segments.next().emit(offsetConsumer);
        }
    }
}
