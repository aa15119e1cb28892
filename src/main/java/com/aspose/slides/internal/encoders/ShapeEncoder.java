/*
 * Handles a compositing-quality record by passing its quality, cut to the low byte, to the
 * graphics context's setStrokeWidth. It does this only while the rendering state has no background
 * set.
 */
package com.aspose.slides.internal.encoders;

import com.aspose.slides.internal.graphics.CompositingQualityInfo;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.visitors.ShapeVisitor;
import com.aspose.slides.ms.System.ObjectHelper;

public class ShapeEncoder extends ShapeVisitor
{
    @Override
    protected void visitShape(CompositingQualityInfo shape, RenderingContext context) {

        if (ObjectHelper.referenceEquals(context.getState().getBackground(), null))
        {
            ((GraphicsContext) context.getGraphics()).setStrokeWidth(shape.getCompositingQuality() & 255);
        }
    }
}
