/*
 * Hosts a math paragraph as one text line. arrangeLine has the layouter place its blocks using a
 * width and spacing scaled from the context, then turns the resulting bounds into line metrics.
 * draw renders the blocks either straight onto the renderer's graphics at the line location, or,
 * for a PortionRenderer, into an offscreen bitmap that is then drawn at the line location plus the
 * layouter position. arrangeLine must run before draw, because draw reads the bounds and position
 * that layout stores.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class MathParagraphLayoutElement extends TextLine {
    private float spacing;
    private  Bounds size = new Bounds();
    private final int alignment;
    public final MathParagraphLayouter paragraphLayouter;

    public MathParagraphLayoutElement(MathParagraphLayouter paragraphLayouter, int alignment, boolean hasBorder) {
        this.paragraphLayouter = paragraphLayouter;
        this.alignment = alignment;
        // The context scale is relative to 96, so a context scale of 192 gives 2: the size becomes
        // 180 by 0 and the spacing 28.
        float scale = this.paragraphLayouter.context.scale / 96.0f;
        this.size = new  Bounds(90.0f * scale, 0.0f);
        this.spacing = 14.0f * scale;
        // With a border the spacing is zero, so layout adds nothing to the ascent of the blocks
        // after the first.
        if (hasBorder) {
            this.spacing = 0.0f;
        }
    }

    @Override
    public void arrangeLine(PointF2 area, boolean lastLine, float alignmentWidth) {
        // This call fills in the layouter's bounds and position, which the lines below and draw
        // both read.
        this.paragraphLayouter.layout(area.copy(), this.alignment, this.size.copy(), this.spacing);
         LineStyleState bounds = this.paragraphLayouter.getBounds().copy();
        // SizeF2 only carries the ascent and descent here: its width holds the ascent and its
        // height holds the descent.
        SizeF2 lineSize = new SizeF2(bounds.border.ascent, bounds.border.descent);
        LineMetrics lineMetrics = new LineMetrics();
        lineMetrics.width = bounds.width;
        lineMetrics.ascent = lineSize.width;
        lineMetrics.descent = lineSize.height;
        setMetrics(lineMetrics);
    }

    @Override
    public void draw(GraphicsRenderer graphicsRenderer) {
        TransformedPaint paint = this.paragraphLayouter.context.formats.invoke(null);
        MathRenderContext context;
        if (TypeChecks.isOfType(graphicsRenderer, PortionRenderer.class)) {
            // Render into an offscreen bitmap, then draw the bitmap at the line position.
             LineStyleState bounds = this.paragraphLayouter.getBounds().copy();
            // The bitmap takes the bounds rounded half to even, so a width of 10.5 becomes 10.
            int width = TypeChecks.toInt32(MathHelper.roundToEven(bounds.width), 14);
            int height = TypeChecks.toInt32(MathHelper.roundToEven(bounds.border.getHeight()), 14);
            Bitmap bitmap = new Bitmap(width, height);
            try {
                GraphicsContext graphics = GraphicsContext.create(bitmap);
                try {
                    graphics.setCapStyle( 6);
                    graphics.setInterpolation( 4);
                    graphics.setTextAntialias( 2);
                    context = new MathRenderContext();
                    context.brush = graphics;
                    context.transform = paint;
                    // Rendering at the negated layouter position moves the top-left corner of the
                    // content to the bitmap origin.
                    this.paragraphLayouter.render(context.copy(), PointF2.negate(this.paragraphLayouter.getPosition()).copy());
                } finally {
                    if (graphics != null) {
                        graphics.dispose();
                    }
                }
                // Adding the layouter position back to the line location undoes the shift made
                // when rendering into the bitmap.
                PointF2 drawPosition = PointF2.add(getLocation(), this.paragraphLayouter.getPosition()).copy();
                graphicsRenderer.drawPoint(bitmap, TypeChecks.toInt32(drawPosition.x, 13), TypeChecks.toInt32(drawPosition.y, 13));
            } finally {
                if (bitmap != null) {
                    bitmap.dispose();
                }
            }
        } else {
            context = new MathRenderContext();
            context.brush = graphicsRenderer.getGraphics();
            context.transform = paint;
            // The children's layout states already hold their alignment offsets, so only the line
            // location is passed.
            PointF2 position = getLocation().copy();
            this.paragraphLayouter.render(context.copy(), position.copy());
        }
    }
}
