/*
 * Redraws each path pair's fill geometry through a per-pair scale. transformSegment asks the
 * LineScaler for a factor and multiplies both incoming scales by it. It then feeds the pair's fill
 * path through a forwarding consumer, which maps every point with the inherited transformX and
 * transformY before passing it on.
 */
package com.aspose.slides.internal.m2;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.scaling.LineScaler;
import com.aspose.slides.internal.shapepath.PathConsumer;
import com.aspose.slides.internal.shapepath.PathFeeder;
import com.aspose.slides.internal.shapepath.PathSpec;

import java.awt.geom.AffineTransform;

public class TransformedPath extends PathTransformBase {
    /**
     * Built once from the same transform and spec that are given to the base, then queried for
     * every segment.
     */
    private final LineScaler transformer;

    public TransformedPath(AffineTransform transform, PathSpec pathSpec) {
        super(pathSpec);
        transformer = new LineScaler(transform, pathSpec);
    }

    @Override
    protected void transformSegment(PathConsumer consumer, PathPair pair,
            float dx, float dy, float scaleX, float scaleY) {
        // Example: with scaleX 2, scaleY 3 and a factor of 0.5, the fill path is walked with
        // scales 1 and 1.5.
        float factor = this.transformer.getScale(pair);
        walkTransformedCurve(pair.getFillPath(), consumer, dx, dy,
                scaleX * factor, scaleY * factor);
    }

    private void walkTransformedCurve(Geometry source, PathConsumer consumer,
            final float ox, final float oy, final float sx, final float sy) {
        // Each point, control points included, is mapped with the same offset and scales. Both
        // output coordinates receive the full source point, so x and y are not computed
        // independently.
        PathFeeder.feedShape(source, new PathConsumer() {
            @Override
            public void moveTo(float x, float y) {
                consumer.moveTo(transformX(ox, sx, sy, x, y),
                        transformY(oy, sx, sy, x, y));
            }

            @Override
            public void lineTo(float x, float y) {
                consumer.lineTo(transformX(ox, sx, sy, x, y),
                        transformY(oy, sx, sy, x, y));
            }

            @Override
            public void quadTo(float cx, float cy, float x, float y) {
                consumer.quadTo(
                        transformX(ox, sx, sy, cx, cy),
                        transformY(oy, sx, sy, cx, cy),
                        transformX(ox, sx, sy, x, y),
                        transformY(oy, sx, sy, x, y));
            }

            @Override
            public void cubicTo(float cx1, float cy1, float cx2, float cy2,
                    float x, float y) {
                consumer.cubicTo(
                        transformX(ox, sx, sy, cx1, cy1),
                        transformY(oy, sx, sy, cx1, cy1),
                        transformX(ox, sx, sy, cx2, cy2),
                        transformY(oy, sx, sy, cx2, cy2),
                        transformX(ox, sx, sy, x, y),
                        transformY(oy, sx, sy, x, y));
            }

            @Override
            public void closePath() {
                consumer.closePath();
            }

            // finish is not forwarded, so walking one pair's fill path leaves the outer consumer
            // unfinished.
            @Override
            public void finish() {
            }
        });
    }
}
