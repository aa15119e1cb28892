package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.ClipRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;

public abstract class ClipRenderer extends RecordHandler {
    protected ClipRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        ClipRecord cp = (ClipRecord) parameters;
        IntRectangle rect = cp.getClip().getRect().copy();
        if (ctx.getHandler() == null) {
            rect.setWidth(rect.getWidth() - '\u0001');
            rect.setHeight(rect.getHeight() - '\u0001');
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawRect(rect.copy());
        }
        else {
            renderRect(rect.copy(), ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderRect(IntRectangle rect, ExecutionContext ctx);
}
