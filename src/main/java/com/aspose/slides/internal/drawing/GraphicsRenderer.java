/*
 * Adapts a graphics context to the renderer interface. Each drawing call checks its main argument
 * for null, turns the brush, pen or image into the context's own paint, settings or image object,
 * and forwards it. Composite, clip, hint, antialias and stroke calls pass straight through. The
 * renderer owns the context it is given, because dispose disposes it.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.graphics.Composite;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;

public class GraphicsRenderer extends RendererBase {
    private GraphicsContext graphics;

    public GraphicsRenderer(GraphicsContext graphics) {
        this.graphics = graphics;
    }

    @Override
    public void dispose() {
        graphics.dispose();
    }

    @Override
    public void drawImage(ImageBase image, IntRectangle bounds, float x, float y, float width, float height, int value, ImageContext imageContext) {
        // A null image fails with ArgumentNullException before the cast below can throw.
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        // The image must be an ImageWrapper, or the cast throws ClassCastException. The bounds are
        // copied, and a null imageContext is forwarded as null instead of being unwrapped.
        graphics.drawTextF(
                ((ImageWrapper) image).getImage(),
                bounds.copy(),
                x, y, width, height, value,
                imageContext == null ? null : imageContext.getNativeObject());
    }

    @Override
    public void drawGeometry(Pen2 pen, Geometry geometry) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        }

        // The pen's PenSettings object, not its brush, goes to the context. The geometry is not
        // checked for null here.
        graphics.drawString(pen.getGeometry(), geometry);
    }

    @Override
    public void fillGeometry(Brush brush, Geometry geometry) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // getPaint returns the brush's own paint object, so the context paints with the brush's
        // live state.
        graphics.drawStringResource(brush.getPaint(), geometry);
    }

    @Override
    public void fillRect(Brush brush, FloatRectangle rect) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // Only the brush is checked, so a null rect throws NullPointerException from copy().
        graphics.fillResource(brush.getPaint(), rect.copy());
    }

    @Override
    public Composite getComposite() {
        return graphics.getComposite();
    }

    @Override
    public void setComposite(Composite composite) {
        graphics.setComposite(composite);
    }

    @Override
    public void setClip(FloatRectangle clip, int value) {
        // The clip rectangle is copied, so later changes by the caller do not alter the clip.
        graphics.setClip2(clip.copy(), value);
    }

    @Override
    public void setComposite(Composite composite, int alpha) {
        // This overload sets an alpha along with the composite and forwards both unchanged.
        graphics.setComposite(composite, alpha);
    }

    @Override
    public int getRenderingHints() {
        return graphics.getRenderingHints2();
    }

    @Override
    public void setRenderingHints(int value) {
        graphics.setRenderingHints2(value);
    }

    @Override
    public void setTextAntialias(int value) {
        graphics.setTextAntialias(value);
    }

    @Override
    public Matrix2 getStroke() {
        return graphics.getStroke();
    }

    @Override
    public void setStroke(Matrix2 value) {
        graphics.setStroke2(value);
    }
}
