/*
 * Handles an interpolation-mode record by passing its mode, cut to the low byte, to the graphics
 * context's setCapStyle. It does this only while the rendering state has no alpha set.
 */
package com.aspose.slides.internal.encoders;

import com.aspose.slides.internal.graphics.InterpolationModeInfo;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.visitors.TextVisitor;
import com.aspose.slides.ms.System.ObjectHelper;

public class TextEncoder extends TextVisitor
{
    @Override
    protected void visitText(InterpolationModeInfo text, RenderingContext context) {

        if (ObjectHelper.referenceEquals(context.getState().getAlpha(), null))
        {
            ((GraphicsContext) context.getGraphics()).setCapStyle(text.getInterpolationMode() & 255);
        }
    }
}
