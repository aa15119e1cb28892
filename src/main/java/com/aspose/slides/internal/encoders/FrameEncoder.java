/*
 * Handles a pixel-offset-mode record by passing its mode, cut to the low byte, to the graphics
 * context's setRenderingHints2. It does this only while the rendering state has no stroke width.
 */
package com.aspose.slides.internal.encoders;

import com.aspose.slides.internal.graphics.SetPixelOffsetModeRecord;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.visitors.FrameVisitor;
import com.aspose.slides.ms.System.ObjectHelper;

public class FrameEncoder extends FrameVisitor
{
    @Override
    protected void visitFrame(SetPixelOffsetModeRecord frame, RenderingContext context) {

        if (ObjectHelper.referenceEquals(context.getState().getStrokeWidth(), null))
        {
            ((GraphicsContext) context.getGraphics()).setRenderingHints2(frame.getPixelOffsetMode() & 255);
        }
    }
}
