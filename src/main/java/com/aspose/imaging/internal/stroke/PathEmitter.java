/*
 * Feeds path segments into a PathConsumer chain. The source is either an internal Path, walked
 * forward or in reverse with each item dispatching itself through accept, or a java.awt Shape or
 * PathIterator, whose segment types are mapped to consumer calls. Every route ends with one finish
 * call after the last segment, except a null shape, which produces no calls at all.
 */
package com.aspose.imaging.internal.stroke;

import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

public class PathEmitter {
    public static void emitOutline(Path path, PathConsumer consumer) {
		emitIterator(path.iterator(), consumer);
    }

    public static void emitAlternate(Path path, PathConsumer consumer) {
    	emitIterator(path.reverseIterator(), consumer);
    }

    private static void emitIterator(Iterator<PathItem> it, PathConsumer consumer) {
        while (it.hasNext()) {
        	it.next().accept(consumer);
        }
        consumer.finish();
    }

    public static void emitShape(Shape shape, PathConsumer consumer) {
        if (shape == null) {
            return;
        }
        // A null transform asks the shape for its coordinates untransformed.
        emitPath(shape.getPathIterator(null), consumer);
    }

    public static void emitPath(PathIterator iter, PathConsumer consumer) {
        // Six floats hold the largest segment, a cubic with three points; the buffer is reused
        // because currentSegment overwrites it each time.
        float[] coords = new float[6];
        while (!iter.isDone()) {
            switch (iter.currentSegment(coords)) {
            case PathIterator.SEG_MOVETO:
                consumer.moveTo(coords[0], coords[1]);
                break;
           case PathIterator.SEG_LINETO:
                consumer.lineTo2(coords[0], coords[1]);
                break;
            case PathIterator.SEG_QUADTO:
                consumer.quadTo2(coords[0], coords[1], coords[2], coords[3]);
                break;
            case PathIterator.SEG_CUBICTO:
                consumer.cubicTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                break;
            case PathIterator.SEG_CLOSE:
                consumer.close();
                break;
            }
            iter.next();
        }
        consumer.finish();
    }
}
