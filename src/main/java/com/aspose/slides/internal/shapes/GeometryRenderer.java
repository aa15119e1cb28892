/*
 * Copies a point-list record's points and draws them as separate points. A direct context sends
 * them to the target's drawPoints. Every other context calls renderPoints, with no check for a
 * handler. accepts returns true only when the context is not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.PointListRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class GeometryRenderer extends RecordHandler {
    protected GeometryRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        PointListRecord value = (PointListRecord) parameters;
        // The count is treated as unsigned 32-bit and clipped to the stored points. A count of 0
        // gives an empty array, which is still passed on.
        IntPoint[] points = (IntPoint[]) (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class),(int) Math.min(value.getCount() & 4294967295L, value.getPoints().length)));
        for (int i = 0; i < points.length; i++) {
            value.getPoints()[i].getPoint().copyTo(points[i]);
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawPoints(points);
        }
        else {
            renderPoints(points, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderPoints(IntPoint[] points, ExecutionContext ctx);
}
