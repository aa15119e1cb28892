/*
 * Records emitted drawing commands into a Path as a PathConsumer; build runs PathEmitter over a
 * ShapePath with a fresh builder and returns what was collected. Each builder owns one Path that
 * getPath returns directly, so repeated emits add to the same path.
 */
package com.aspose.imaging.internal.path;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.PathEmitter;

public class PathBuilder implements PathConsumer {
    private final Path path = new Path();
    /**
     * moveTo, lineTo2, quadTo2 and cubicTo update this, so the next degenerate-line check compares
     * against the current point.
     */
    public final PathPoint lastPoint = new PathPoint();

    public Path getPath() {
        return path;
    }

    public static Path build(ShapePath b) {
        PathBuilder builder = new PathBuilder();
        PathEmitter.emitPath(b, builder);

        return builder.getPath();
    }

    @Override
    public void moveTo(float x, float y) {
        path.append(PathItem.moveTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void lineTo2(float x, float y) {
        // Drops a line ending within 0.0000001 of the current point, so zero-length lines never
        // enter the path and lastPoint stays unchanged.
        if (AngleUtil.equalsWithin(lastPoint, new PathPoint(x, y), 0.0000001f)) {
            return;
        }

        path.append(PathItem.lineTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void quadTo2(float x1, float y1, float x2, float y2) {
        path.append(PathItem.quadTo(x1, y1, x2, y2));
        lastPoint.setX(x2);
        lastPoint.setY(y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
        lastPoint.setX(x3);
        lastPoint.setY(y3);
    }

    @Override
    public void close() {
        // Leaves lastPoint at the last drawn point rather than the subpath start, so a following
        // lineTo is compared against that point.
        path.append(PathItem.close());
    }

    @Override
    public void finish() {
    }
}
