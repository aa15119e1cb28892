/*
 * Handles a compositing-mode record by passing its mode, cut to the low byte, to the graphics
 * context's setAlpha. It does this only while the rendering state has no composite set.
 */
package com.aspose.slides.internal.encoders;

import com.aspose.slides.internal.graphics.CompositingModeInfo;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.visitors.ImageVisitor;
import com.aspose.slides.ms.System.ObjectHelper;

public class ImageEncoder extends ImageVisitor
{
    @Override
    protected void visitImage(CompositingModeInfo image, RenderingContext context) {

        if (ObjectHelper.referenceEquals(context.getState().getComposite(), null))
        {
            ((GraphicsContext) context.getGraphics()).setAlpha(image.getCompositingMode() & 255);
        }
    }
}
