/*
 * Fills a shape with a paint by rendering two offscreen layers: an opaque black coverage of the
 * shape, and the paint over the shape's padded bounds. The paint is kept only where the shape
 * covers it (DstIn), and the result is drawn on the canvas. render picks the path: hatch paints
 * use layers sized to the frame clip and drawn at the canvas origin, while other paints are
 * shifted so the layer starts at the shape's top-left. renderFillLayer is the hook subclasses
 * override to change the coverage layer, and the paint transform changed during rendering is
 * restored afterwards.
 */
package com.aspose.slides.internal.fill;

import com.aspose.slides.internal.clipping.ClipHelper;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.imaging.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.TransformedPaint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Shape fill renderer implementation that use (shape_layer DstIn image_layer) technique
 */
class ShapeFillRenderer implements FillRenderer {

    @Override
    public final void render(RenderContext ctx) {
        if (ctx.paint instanceof HatchPaint) renderImage(ctx);
        else renderPaint(ctx);
    }

    private void renderImage(RenderContext ctx) {
        IntRectangle clip = getClipRect(ctx);
        compositeLayer(ctx, clip, 0, 0);
    }

    private void renderPaint(RenderContext ctx) {
        TransformedPaint paint = ctx.paint;
        Matrix2 originalPaintTransform = paint.getTransform();

        try {
            IntRectangle shapeBounds = getShapeBounds(ctx);

            // Clamping at 0 keeps the layer origin inside the device area; a shape starting at x =
            // −12 keeps tx = 0 and is not shifted horizontally.
            int tx = Math.max(0, shapeBounds.getX());
            int ty = Math.max(0, shapeBounds.getY());

            Matrix2 translation = new Matrix2();
            translation.translate6(-tx, -ty);

            // The paint is moved by the same translation as the shape so the pattern stays aligned
            // with the shape inside the shifted layer; the finally block puts the original
            // transform back, also on the early return below.
            Matrix2 paintTransform = originalPaintTransform.copy();
            paintTransform.multiply(translation, 1);

            paint.setTransform6(paintTransform);

            // переносим геометрию для composite-слоя
            Matrix2 transform = ctx.transform.copy();
            transform.multiply(translation, 1);

            Shape transformedShape = ClipHelper.transformShape(translation, ctx.shape);

            RenderContext compositionContext = new RenderContext(ctx.graphics, transform, paint, ctx.offset,
                    ctx.clip, transformedShape, ctx.transformer);

            // считаем кадровую и фигуровую области клипа
            IntRectangle frameClip = getClipRect(compositionContext);
            IntRectangle shapeClip = shapeBounds;

            // Both rectangles are in device coordinates; an empty intersection means nothing is
            // visible, so no layers are allocated.
            IntRectangle clip = IntRectangle.intersect(frameClip, shapeClip);
            if (clip.getWidth() <= 0 || clip.getHeight() <= 0) return;

            // The layer starts at (tx, ty), matching the shift, and ends at the clip's far edges.
            // Shape bounds (9, 4, 43, 17) with frame clip (0, 0, 30, 100) give clip (9, 4, 21, 17)
            // and layer (9, 4, 21, 17), drawn back at (9, 4).
            IntRectangle layer = new IntRectangle(tx, ty, clip.getX() + clip.getWidth() - tx,
                    clip.getY() + clip.getHeight() - ty);
            compositeLayer(compositionContext, layer, tx, ty);
        } finally {
            paint.setTransform6(originalPaintTransform);
        }
    }

    private void compositeLayer(RenderContext ctx, IntRectangle clip, int offsetX, int offsetY) {
        Bitmap shapeBitmap = renderFillLayer(ctx, clip);
        Bitmap fillBitmap = renderPaintLayer(ctx, clip);

        GraphicsContext g = GraphicsContext.create(fillBitmap);
        try {
            g.getGraphics3().setComposite(AlphaComposite.DstIn);
            g.getGraphics3().drawImage(shapeBitmap.getImage(), 0, 0, null);
        } finally {
            g.dispose();
        }

        // Only the layer size comes from the rectangle, so the offset is what places the composed
        // layer on the canvas.
        ctx.canvas.drawImage(fillBitmap.getImage(), offsetX, offsetY, null);
    }

    /**
     * Renders alpha image for shape
     */
    protected Bitmap renderFillLayer(RenderContext ctx, IntRectangle bounds) {
        Bitmap shapeBitmap = createLayer(bounds);
        GraphicsContext g = GraphicsContext.create(shapeBitmap);
        try {
            RenderingHints hints = ctx.canvas.getRenderingHints();
            g.getGraphics3().setRenderingHints(hints);
            g.getGraphics3().setPaint(new Color(0, 0, 0, 0xFF));
            g.getGraphics3().fill(ctx.shape);
            return shapeBitmap;
        } finally {
            g.dispose();
        }
    }

    private Bitmap renderPaintLayer(RenderContext ctx, IntRectangle bounds) {
        Bitmap fillBitmap = createLayer(bounds);
        GraphicsContext g = GraphicsContext.create(fillBitmap);
        try {
            RenderingHints hints = ctx.canvas.getRenderingHints();
            g.getGraphics3().setRenderingHints(hints);
            g.getGraphics3().setPaint(ctx.paint);
            // Filling the padded bounds instead of the shape leaves the edge shaping to the
            // coverage layer, so antialiased edges come from the shape's alpha.
            g.getGraphics3().fill(getNormalizedBounds(ctx.shape));
            return fillBitmap;
        } finally {
            g.dispose();
        }
    }

    protected final Bitmap createLayer(IntRectangle bounds) {
        return new Bitmap(bounds.getWidth(), bounds.getHeight(), 2498570);
    }

    /**
     * Фреймовый клип
     *
     * @param ctx Render context
     * @return Clip rectangle in device coordinates
     */
    protected final IntRectangle getClipRect(RenderContext ctx) {
        return IntRectangle.fromRectangle(new Rectangle(ctx.graphics.getClip2().getBounds()));
    }

    /**
     * Боунды фигуры
     */
    protected final IntRectangle getShapeBounds(RenderContext ctx) {
        Rectangle2D b = ctx.shape.getBounds2D();
        // Half a pixel on each side, rounded outward, covers antialiased edge pixels; x from 10.2
        // to 50.7 gives left 9 and right 52, width 43.
        int left = (int) Math.floor(b.getX() - 0.5);
        int top = (int) Math.floor(b.getY() - 0.5);
        int right = (int) Math.ceil(b.getMaxX() + 0.5);
        int bottom = (int) Math.ceil(b.getMaxY() + 0.5);
        return new IntRectangle(left, top, right - left, bottom - top);
    }

    // Границы фигуры, расширенные на 1 пиксель
    protected final Rectangle2D getNormalizedBounds(java.awt.Shape shape) {
        Rectangle2D bounds = shape.getBounds2D();
        FloatRectangle fr = new FloatRectangle(
                (float) bounds.getX(),
                (float) bounds.getY(),
                (float) bounds.getWidth(),
                (float) bounds.getHeight()
        );
        fr.inflate(1, 1);
        return FloatRectangle.toRectangle2D(fr);
    }
}
