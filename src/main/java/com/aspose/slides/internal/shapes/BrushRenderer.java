/*
 * Handles a brush record by first storing the brush's bounds in the context's shared path state
 * and then giving the subclass two ways to render it. If tryRenderState reports success, nothing
 * more happens. Otherwise the context's paint, when present, is passed to renderPaint together
 * with the path state carried in the brush data. Here accepts returns true for every context.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.BrushRecord3;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.geometry.PathState;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;

public abstract class BrushRenderer extends RecordHandler {
    protected BrushRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        BrushRecord3 brush = (BrushRecord3) parameters;
        IntRectangle bounds = brush.getBrushHandle().getRect().copy();
        PathState pathStateHolder = ctx.getStateHolder().getPathState();
        // The bounds are set before tryRenderState is called, so the subclass sees this brush's
        // rectangle in the path state.
        pathStateHolder.setBounds(bounds.copy());
        if (tryRenderState(pathStateHolder, ctx)) {
            return;
        }
        TransformedPaint paint = ctx.getPaint();
        // When the context has no paint and tryRenderState returned false, the record draws
        // nothing.
        if (paint != null) {
            renderPaint(paint, brush.getBrushData().getPathState(), ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return true;
    }

    protected abstract boolean tryRenderState(PathState pathState, ExecutionContext ctx);

    protected abstract void renderPaint(TransformedPaint transformedPaint, PathState pathState, ExecutionContext ctx);
}
