/*
 * Turns a polygon record into a geometry with several figures and draws it. Each entry of
 * getIndices gives the size of the next run of control points. Each run becomes its own figure,
 * ended before the next one starts. The fill mode argument is 0 when the context's fill mode is 1,
 * and 1 otherwise. A direct context draws through the target, other contexts use renderGeometry,
 * and accepts is true only when not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.Polygon;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.PointF;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class PolygonRenderer extends RecordHandler {
    protected PolygonRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        Polygon value = (Polygon) parameters;
        int previousCount = 0;
        Geometry geometry = new Geometry(ctx.getFillMode() == 1 ? 0 : 1);
        for (int i = 0; i < Math.min(value.getCount() & 4294967295L, value.getIndices().length); i++) {
            // The count is clamped to the control points that remain. With 4 points and indices 2,
            // 2 and 3, the figures get 2, 2 and 0 points, so the last figure is empty.
            int count = Math.max(0, Math.min((int) value.getIndices()[i], value.getControlPoints().length - previousCount));
            PointF[] points = (PointF[]) (PointF[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(PointF.class),count));
            for (int j = 0; j < count; j++) {
                value.getControlPoints()[previousCount + j].getPoint().setValue(points[j]);
            }
            geometry.addPoints(points);
            geometry.endFigure();
            previousCount += count;
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawGeometry(geometry, false);
        }
        else {
            this.renderGeometry(geometry, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderGeometry(Geometry geometry, ExecutionContext ctx);
}
