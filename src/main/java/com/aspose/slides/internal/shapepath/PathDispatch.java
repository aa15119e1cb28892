/*
 * Replays a path into a PathConsumer, either from a PathSource's primary or secondary segment
 * iterator or from an AWT Shape's PathIterator. Each path ends with a call to finish on the sink.
 */
package com.aspose.slides.internal.shapepath;

import com.aspose.slides.internal.pathmodel.PathSegment;
import com.aspose.slides.internal.pathmodel.PathSource;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

public class PathDispatch {

    public static void feedPrimary(PathSource source, PathConsumer sink) {
        feedIterator(source.segments(), sink);
    }

    public static void feedSecondary(PathSource source, PathConsumer sink) {
        feedIterator(source.secondarySegments(), sink);
    }

    private static void feedIterator(Iterator<PathSegment> iterator, PathConsumer sink) {
        while (iterator.hasNext())
            iterator.next().feed(sink);
        sink.finish();
    }

    public static void feedShape(Shape shape, PathConsumer sink) {
        // A null shape returns before anything reaches the sink, including finish.
        if (shape == null)
            return;
        // Passing null to getPathIterator yields untransformed coordinates.
        feedPathIterator(shape.getPathIterator(null), sink);
    }

    public static void feedPathIterator(PathIterator iterator, PathConsumer sink) {
        // Six floats is the most any segment fills (a cubic); the array is reused for every
        // segment, and close fills none.
        float[] coords = new float[6];
        while (!iterator.isDone()) {
            switch (iterator.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    sink.moveTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    sink.lineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    sink.quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    sink.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    sink.closePath();
                    break;
            }
            // Advances only after the current segment has been read into coords.
            iterator.next();
        }
        sink.finish();
    }
}
