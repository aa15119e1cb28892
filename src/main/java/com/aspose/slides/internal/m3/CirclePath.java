/*
 * Emits a full circle of fixed radius centred on the given point, built from four cubic Bezier
 * quarter arcs. The two control offsets passed in are ignored.
 */
package com.aspose.slides.internal.m3;

import com.aspose.slides.internal.shapepath.PathConsumer;

public class CirclePath extends PointShapeEmitter {
    // Bezier handle length factor for approximating a quarter circle
    private static final float KAPPA = 0.5522848f;

    private final float radius;

    public CirclePath(float radius) {
        this.radius = radius;
    }

    @Override
    protected void emitShape(PathConsumer consumer,
            float dx, float dy, float c1x, float c1y,
            float c2x, float c2y) {
        float handle = this.radius * KAPPA;
        // Starts at (dx, dy - r) and passes through (dx + r, dy), (dx, dy + r) and (dx - r, dy)
        // before returning. With r equal to 10, the handle is about 5.52. A zero radius collapses
        // every point onto the centre.
        float x = dx;
        float y = dy - this.radius;
        consumer.moveTo(x, y);
        consumer.cubicTo(x + handle, y, x + this.radius, y + this.radius - handle,
                x + this.radius, y + this.radius);
        consumer.cubicTo(x + this.radius, y + this.radius + handle, x + handle,
                y + 2.0f * this.radius, x, y + 2.0f * this.radius);
        consumer.cubicTo(x - handle, y + 2.0f * this.radius, x - this.radius,
                y + this.radius + handle, x - this.radius, y + this.radius);
        consumer.cubicTo(x - this.radius, y + this.radius - handle, x - handle,
                y, x, y);
        consumer.closePath();
    }
}
