/*
 * Mirrors the forward end-point builder, but walks path.reverse() and negates the first drawing
 * segment's begin direction. It records the latest moveTo point of the reversed walk and stops at
 * the first line, quadratic or cubic segment. That point and the negated direction go to
 * MarginData.create, and null is returned when no drawing segment exists.
 */
package com.aspose.slides.internal.paths;

import com.aspose.slides.internal.alignment.Alignment;
import com.aspose.slides.internal.pathdata.PathSegment;
import com.aspose.slides.internal.pathdata.PathSource;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathConsumer;

import java.util.Iterator;

public class ReversedEndPointBuilder implements PathConsumer {
    private Alignment source;
    private DirectionCalculator metrics;
    private PointF2 current;
    private PointF2 result;

    public ReversedEndPointBuilder(Alignment src) {
        source = src;
        metrics = new DirectionCalculator();
    }

    public MarginData build(PathSource path) {
        current = new PointF2(0, 0);
        result = null;

        // Segments are taken from the reversed path, so current ends up as the first moveTo point
        // of that reversed sequence.
        Iterator<PathSegment> segments = path.reverse().getSegments();
        while (segments.hasNext()) {
            PathSegment segment = segments.next();
            segment.accept(this);

            // The first drawing segment fixes the result; continuing would let later segments
            // overwrite it.
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            return null;
        }

        // The stored direction points opposite to the reversed walk; for example, a reversed
        // lineTo from (4,5) to (1,1) gives dirs (-3,-4), stored as (3,4).
        return MarginData.create(source, current, result);
    }

    @Override
    public void endPath() {
    }

    @Override
    public void moveTo(float x, float y) {
        current.setX(x);
        current.setY(y);
    }

    @Override
    public void lineTo(float x, float y) {
        float[] dirs = metrics.getLineDirections(current.getX(), current.getY(), x, y);
        // Negation is applied to both components; the end direction in dirs[2..3] is unused.
        result = new PointF2(-dirs[0], -dirs[1]);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        float[] dirs = metrics.getQuadDirections(current.getX(), current.getY(), x1, y1, x2, y2);
        result = new PointF2(-dirs[0], -dirs[1]);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] dirs = metrics.getCubicDirections(current.getX(), current.getY(), x1, y1, x2, y2, x3, y3);
        result = new PointF2(-dirs[0], -dirs[1]);
    }

    @Override
    public void closePath() {
    }
}
