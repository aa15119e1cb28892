/*
 * Draws a polyline that starts at the context's position, runs through the record's points, and
 * then moves the position to the final point. The array has one extra slot: slot 0 holds the
 * start, and the record's points, capped by the unsigned count, fill the rest. A direct context
 * starts from the current state, draws through drawPath and stores the end as the last point.
 * Otherwise the start is the last state, renderPoints runs only when there is a handler, and the
 * end becomes the current point.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.Polyline;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class PolylineRenderer extends RecordHandler {

    protected PolylineRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        Polyline value = (Polyline) parameters;
        // With a count of 0 the array still has one entry, the start, so that same point becomes
        // the new position.
        IntPoint[] polygon = (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class), (int) Math.min(value.getCount() & 4294967295L, value.getPoints().length) + 1));
        IntPoint start = ctx.isDirect() ? ctx.getCurrentState() : ctx.getLastState();
        start.copyTo(polygon[0]);
        for (int i = 0; i < polygon.length - 1; i++) {
            value.getPoints()[i].getPoint().copyTo(polygon[i + 1]);
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawPath(polygon);
            ctx.setLastPoint(polygon[polygon.length - 1].copy());
        }
        else {
            if (ctx.getHandler() != null) {
                renderPoints(polygon, ctx);
            }
            ctx.setCurrentPoint(polygon[polygon.length - 1].copy());
        }

    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderPoints(IntPoint[] polygon, ExecutionContext ctx);
}
