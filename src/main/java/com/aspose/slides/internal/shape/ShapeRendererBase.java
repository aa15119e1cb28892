package com.aspose.slides.internal.shape;

import com.aspose.slides.internal.color.RenderSurface;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.imaging.GraphicsContext;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.TransformedPaint;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Base implementation of the standard fill pipeline:
 * <ol>
 * <li>Render the alpha mask of the shape (black mask).</li>
 * <li>Fill the full shape bounds with the given paint.</li>
 * <li>Let the subclass combine mask and fill into the result layer.</li>
 * </ol>
 */
abstract class ShapeRendererBase extends ShapeRenderer {

    protected ShapeRendererBase(RenderSurface graphics, TransformedPaint transformed) {
        super(graphics, transformed);
    }

    /**
     * Order matters: the mask and the fill must both exist before composeLayers combines them.
     */
    @Override
    public void renderShape(Shape shape) {
        Bitmap layer = renderMask(shape);   // 1) mask
        Bitmap fill = renderClip(shape);    // 2) fill
        composeLayers(layer, fill);         // 3) composition (подкласс)
    }

    /**
     * Combines mask and fill into the result layer.
     */
    protected abstract void composeLayers(Bitmap mask, Bitmap fill);

    /**
     * Creates a working buffer of size equal to the visible clip area.
     */
    protected final Bitmap createBuffer() {
        // Buffers match the clip bounds in size, so mask and fill line up pixel for pixel when
        // combined.
        Rectangle bounds = graphics.getClip2().getBounds();
        return new Bitmap(bounds.width, bounds.height, 2498570);
    }

    /**
     * Builds alpha mask layer: black shape on transparent background.
     */
    protected Bitmap renderMask(Shape shape) {
        Bitmap bitmap = createBuffer();
        GraphicsContext g = GraphicsContext.create(bitmap);
        // Copies the surface's graphics state into the buffer context so the mask is drawn with
        // the same transform and clip as the target.
        GraphicsState state = new GraphicsState(graphics, null, false);
        state.restoreTo(g);
        g.drawString(new PenSettings(ArgbColor.fromArgb(0xFF000000)), Geometry.fromShape(shape));
        return bitmap;
    }

    /**
     * Fills full shape bounds with the passed paint resource.
     */
    private Bitmap renderClip(Shape shape) {
        Bitmap bitmap = createBuffer();
        GraphicsContext g = GraphicsContext.create(bitmap);
        GraphicsState state = new GraphicsState(graphics, null, false);
        state.restoreTo(g);
        // Fills the whole expanded bounding box rather than the shape itself; the mask is what
        // limits the result to the shape.
        g.fillResource(paint, getBounds4(shape));
        return bitmap;
    }

    /**
     * Returns the bounding rectangle of the shape expanded by 1px.
     */
    protected FloatRectangle getBounds4(Shape shape) {
        Rectangle2D bounds = shape.getBounds2D();
        FloatRectangle rc = new FloatRectangle(
                (float) bounds.getX(),
                (float) bounds.getY(),
                (float) bounds.getWidth(),
                (float) bounds.getHeight()
        );
        // Grows the box by 1 on each side, e.g. (10,10,20,20) becomes (9,9,22,22), so antialiased
        // edge pixels of the mask are covered by the fill.
        rc.inflate(1, 1);
        return rc;
    }
}
