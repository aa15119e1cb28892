package com.aspose.imaging.internal.offsettrace;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.graphics2.Transform2D;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;
import com.aspose.imaging.internal.stroke.StrokeStyle;

public class ArcTracer extends CurveTracer {
    public ArcTracer(StrokeStyle source, StrokedPath pathData) {
        super(source, pathData);
    }

    @Override
    protected ShapePath getPath() {
        return pathData.getFillPath();
    }

    @Override
    protected CurveContext newContext() {
        return new CurveContext();
    }

    /**
     * A line ending exactly on the limit replaces everything traced so far; one ending beyond it
     * is kept, tracing stops, and the cap is rotated to meet the crossing.
     */
    @Override
    protected void lineTo(CurveContext ctx) {
        float x = ctx.values[0];
        float y = ctx.values[1];
        float lastX = ctx.currentX;
        float lastY = ctx.currentY;
        double dist = AngleUtil.distance(ctx.startX, ctx.startY, x, y);

        // If the line is too short in the projection, we do not check that
        //  for the end point, it is inside the curve.
        if (dist < this.pathData.getMiterLimit() * this.matrix.getWidth()) {

        }
        // If the end point of the curve is in the radius, we skip all
        // remaining point.
        else if (dist == ctx.limit) {
            // Earlier items lie inside the cap, so they are dropped.
            ctx.path.clear();
            ctx.path.append(PathItem.lineTo(x, y));
            ctx.finished = true;
        } else if (dist > ctx.limit) {
            ctx.path.append(PathItem.lineTo(x, y));
            ctx.finished = true;

            // calculate new path of stroke.
            if (ctx.startX != lastX || ctx.startY != lastY) {
                float angle = findCircleIntersection(ctx, lastX, lastY, x, y);
                if (angle != 0.0f) {
                    // Rotate the cap's path by the found angle.
                    Transform2D transform = new Transform2D();
                    transform.rotate((float) Math.toDegrees(angle));

                    // Rotates the shared cap path in place, so later uses of pathData see the
                    // rotated shape.
                    this.pathData.getFillPath().transform(transform);
                    ctx.pen = this.pathData;
                }
            }
        }
        setCurrentPoint(ctx, x, y);
    }

    @Override
    protected void lineTo(TraceContext ctx) {
        lineTo((CurveContext) ctx);
    }

    @Override
    public Tracer.TraceResult trace(Path path) {
        return super.trace(path);
    }
}
