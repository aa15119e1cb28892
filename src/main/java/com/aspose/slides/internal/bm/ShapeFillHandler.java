/*
 * Draws an arc-style record as an image: renderRecord reads two offset deltas and a bounding
 * rectangle from a paired record and passes them with the context to the inherited drawArc.
 * emitArc draws the context's gradient brush through drawImage into the given bounds at the given
 * position, and hidden contexts are not rendered.
 */
package com.aspose.slides.internal.bm;

import com.aspose.slides.internal.drawing3.PairRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.be.RecordHandler;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;

public class ShapeFillHandler extends com.aspose.slides.internal.emfplus.shapes.ArcRenderer {
    public ShapeFillHandler(RecordHandler parent) {
        super(parent);
    }

    @Override
    public void renderRecord(RecordContext record, ExecutionContext context) {
        // Any record that is not a PairRecord throws ClassCastException here.
        PairRecord shapeData = (PairRecord)record;
        drawArc(shapeData.getLeft().getOffset().getDelta(),
                shapeData.getRight().getOffset().getDelta(),
                shapeData.getTag().getBounds().toFloat(), context);
    }

    @Override
    public boolean canRender(RecordContext record, ExecutionContext context) {
        return !context.isHidden();
    }

    @Override
    protected void emitArc(IntRectangle bounds, float x, float y, ExecutionContext context) {
        ((GraphicsContext)context.getGraphics()).drawImage(context.getGradientBrush(), bounds.copy(), x, y);
    }
}
