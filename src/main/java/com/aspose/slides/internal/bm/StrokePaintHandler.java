/*
 * Paints each stroke path the inherited renderer supplies with the context's transformed paint via
 * drawStringResource, then its gradient brush via drawString; a null paint is skipped, so a path
 * may receive both, one or none.
 */
package com.aspose.slides.internal.bm;

import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.be.RecordHandler;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.drawing6.Geometry;

public class StrokePaintHandler extends com.aspose.slides.internal.emfplus.shapes.StrokeRenderer {
    public StrokePaintHandler(RecordHandler parent) {
        super(parent);
    }

    @Override
    protected void paint(Geometry path, ExecutionContext context) {
        GraphicsContext gc = (GraphicsContext)context.getGraphics();
        if (context.getTransformedPaint() != null)
            gc.drawStringResource(context.getTransformedPaint(), path);
        if (context.getGradientBrush() != null)
            gc.drawString(context.getGradientBrush(), path);
    }
}
