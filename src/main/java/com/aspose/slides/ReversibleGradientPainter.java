/*
 * Draws one frame of a transition as a rectangle centered on the page, sized by the progress
 * value. When reversed, progress is inverted, the image is drawn first and the rectangle is filled
 * on top of it; otherwise the image is blended into the rectangle.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.DrawingResources;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.Size2;

class ReversibleGradientPainter extends LayoutBase3 {
    /**
     * Defaults to false, so a new painter draws the forward variant.
     */
    private boolean reversed;

    public final boolean isReversed() {
        return reversed;
    }

    public final void setReversed(boolean value) {
        reversed = value;
    }


    public ReversibleGradientPainter(Size2 presentationSize) {
        super(presentationSize.toFloatSize());
    }

    @Override
    public void draw(GraphicsContext graphics, float progress) {


        // the target rectangle is centered and scaled by the (optionally inverted) progress
        float normPos = isReversed() ? (1 - progress) : progress;

        // For a page of 800x600 at progress 0.25, the forward rectangle is 200x150 at (300,225);
        // reversed, normPos is 0.75, giving 600x450 at (100,75).
        FloatRectangle targetRect = new FloatRectangle();
        targetRect.setWidth(normPos * this.pageSize.getWidth());
        targetRect.setHeight(normPos * this.pageSize.getHeight());

        // Half of the leftover space on each axis centers the rectangle.
        targetRect.setX((this.pageSize.getWidth() - targetRect.getWidth()) / 2);
        targetRect.setY((this.pageSize.getHeight() - targetRect.getHeight()) / 2);

        graphics.setPaint3(ArgbColor.getDefaultColor().toArgb());

        if (isReversed()) {
            graphics.drawPoints(this.getImage(), 0, 0);

            // Each call gets its own copy of the rectangle rather than the local instance.
            graphics.fillResource(DrawingResources.getDefault(), targetRect.copy());
        } else {
            graphics.drawBlend(this.getImage(), targetRect.copy(), targetRect.copy(), 2);
        }

    }
}
