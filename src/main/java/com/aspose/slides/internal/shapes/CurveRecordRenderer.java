/*
 * Copies a curve record's points into a fresh array and draws them as a path. In a direct context
 * the points go to the target's drawPath. Otherwise they reach the subclass's renderPoints only
 * when the context has a handler, and are dropped when it has none. accepts is true only for
 * contexts that are not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.CurveRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class CurveRecordRenderer extends RecordHandler {
    protected CurveRecordRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        CurveRecord value = (CurveRecord) parameters;
        // The count is read as an unsigned 32-bit value and capped at the length of the points
        // array, so a count of 10 against 6 stored points copies just 6.
        IntPoint[] points = (IntPoint[]) (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class),(int) Math.min(value.getCount() & 4294967295L, value.getPoints().length)));
        for (int i = 0; i < points.length; i++) {
            value.getPoints()[i].getPoint().copyTo(points[i]);
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawPath(points);
        }
        else if (ctx.getHandler() != null) {
            renderPoints(points, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderPoints(IntPoint[] points, ExecutionContext ctx);
}
