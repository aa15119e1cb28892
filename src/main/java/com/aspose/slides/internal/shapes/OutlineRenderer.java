/*
 * Copies an outline record's control points and draws them as separate points. A direct context
 * sends them to the target's drawPoints. All other contexts call renderPoints without checking for
 * a handler. accepts returns true only when the context is not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.Outline;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class OutlineRenderer extends RecordHandler {
    protected OutlineRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        Outline value = (Outline) parameters;
        // The count is read as unsigned 32-bit and limited to the control point array, so the copy
        // loop stays inside the stored points.
        IntPoint[] points = (IntPoint[]) (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class),(int) Math.min(value.getCount() & 4294967295L, value.getControlPoints().length)));
        for (int i = 0; i < points.length; i++) {
            value.getControlPoints()[i].getPoint().copyTo(points[i]);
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
