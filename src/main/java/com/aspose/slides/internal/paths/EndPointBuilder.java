/*
 * Finds the direction at the start of a path and packages it as margin data. Acting as a
 * PathConsumer, it records the latest moveTo point and stops at the first line, quadratic or cubic
 * segment. It then passes that point and the segment's begin direction from DirectionCalculator to
 * MarginData.create. build resets current and result, so one instance can be reused for successive
 * paths.
 */
package com.aspose.slides.internal.paths;

import com.aspose.slides.internal.alignment.Alignment;
import com.aspose.slides.internal.pathdata.PathSegment;
import com.aspose.slides.internal.pathdata.PathSource;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathConsumer;

import java.util.Iterator;

public class EndPointBuilder implements PathConsumer {
    private final Alignment source;
    private final DirectionCalculator metrics;
    private PointF2 current;
    /**
     * Stays null until a drawing segment is seen; a non-null value ends the segment loop in build.
     */
    private PointF2 result;

    public EndPointBuilder(Alignment src) {
        source = src;
        metrics = new DirectionCalculator();
    }

    public MarginData build(PathSource path) {
        current = new PointF2(0, 0);
        result = null;

        Iterator<PathSegment> segments = path.getSegments();
        while (segments.hasNext()) {
            PathSegment segment = segments.next();
            segment.accept(this);

            // Only the first drawing segment counts, because later segments would overwrite
            // result.
            if (result != null) {
                break;
            }
        }

        // A path with no segments, or with only moves and closes, has no start direction and
        // yields null.
        if (result == null) {
            return null;
        }

        // current is the last moveTo point before the first drawing segment, or (0,0) if the path
        // has none. result becomes the direction that MarginData stores in its end field.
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
        // Only the begin direction (dirs[0], dirs[1]) is kept; the end direction is ignored.
        result = new PointF2(dirs[0], dirs[1]);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        float[] dirs = metrics.getQuadDirections(current.getX(), current.getY(), x1, y1, x2, y2);
        result = new PointF2(dirs[0], dirs[1]);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] dirs = metrics.getCubicDirections(current.getX(), current.getY(), x1, y1, x2, y2, x3, y3);
        result = new PointF2(dirs[0], dirs[1]);
    }

    @Override
    public void closePath() {
    }
}
