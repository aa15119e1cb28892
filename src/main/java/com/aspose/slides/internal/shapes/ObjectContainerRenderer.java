/*
 * Draws an object container at the point held in the record's info and moves the context's
 * position there. A direct context draws through the target, using a copy of the current state
 * along with the point, and then stores the point as the last point. Otherwise the point goes to
 * renderPoint when a handler exists, and it becomes the current point either way. accepts is true
 * only for contexts that are not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.ObjectContainerRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;

public abstract class ObjectContainerRenderer extends RecordHandler {
    protected ObjectContainerRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        ObjectContainerRecord value = (ObjectContainerRecord) parameters;
        if (ctx.isDirect()) {
            ctx.getTarget().drawContainer(ctx.getCurrentState().copy(), value.getInfo().getPoint().copy());
            ctx.setLastPoint(value.getInfo().getPoint().copy());
        }
        else {
            if (ctx.getHandler() != null) {
                renderPoint(value.getInfo().getPoint().copy(), ctx);
            }
            // The current point is updated even when there is no handler, so the position still
            // advances when nothing is rendered.
            ctx.setCurrentPoint(value.getInfo().getPoint().copy());
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderPoint(IntPoint point, ExecutionContext ctx);
}
