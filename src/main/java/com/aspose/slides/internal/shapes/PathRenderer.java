/*
 * Turns a path record into a geometry with several figures and draws it. getIndices holds one
 * point count per figure. The loop walks these counts in order, slices consecutive runs out of the
 * point array, and ends a figure after each run. The geometry is built with 0 when the context's
 * fill mode is 1, and with 1 otherwise. The result goes to drawGeometry in a direct context, or to
 * renderGeometry otherwise.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.Path;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.PointF;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class PathRenderer extends RecordHandler {
    protected PathRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        Path value = (Path) parameters;
        int previousCount = 0;
        Geometry geometry = new Geometry(ctx.getFillMode() == 1 ? 0 : 1);
        // The number of figures is the unsigned count, capped at the length of the index array.
        for (int i = 0; i < Math.min(value.getCount() & 4294967295L, value.getIndices().length); i++) {
            // Each figure's count is clamped to the points still left and never goes below 0. With
            // 5 points and indices 3 and 4, the figures get 3 points and then 2.
            int count = Math.max(0, Math.min((int) value.getIndices()[i], value.getPoints().length - previousCount));
            PointF[] points = (PointF[]) (PointF[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(PointF.class),count));
            for (int j = 0; j < count; j++) {
                value.getPoints()[previousCount + j].getPoint().setValue(points[j]);
            }
            geometry.addPoints(points);
            geometry.endFigure();
            previousCount += count;
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawGeometry(geometry, false);
        } else {
            renderGeometry(geometry, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderGeometry(Geometry geometry, ExecutionContext ctx);
}
