/*
 * Runs a render request with the device transform folded into the paint. The surface and graphics
 * transforms are combined, the graphics is reset to identity, and the paint's transform is
 * multiplied by the combination. renderContent then draws with both the new and the previous paint
 * transform. A StateRestorer built before any change is called in a finally block, even when
 * drawing throws.
 */
package com.aspose.slides.internal.render5;

import com.aspose.slides.internal.color.RenderSurface;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

abstract class TransformedRenderer {
    protected final RenderSurface surface;

    TransformedRenderer(RenderSurface surface) {
        this.surface = surface;
    }

    protected void render(RenderRequest request) {
        Graphics2D graphics = surface.getGraphics3();
        TransformedPaint paint = request.paint;

        // Captured before normalizeMirroring and applyTransform alter the paint, so renderContent
        // receives the caller's transform.
        Matrix2 prevTransform = paint.getTransform();
        StateRestorer restorer = new StateRestorer(surface, graphics, paint);

        try {
            Matrix2 transform = prepareTransform(graphics);
            applyTransform(paint, transform);

            if (paint instanceof TextureBrush2) {
                ((TextureBrush2) paint).setAdjustFlags(surface.getRenderingHints2());
            }

            renderContent(request, transform, prevTransform);
        } finally {
            restorer.restore(surface, graphics, paint);
        }
    }

    protected abstract void renderContent(RenderRequest request, Matrix2 transform, Matrix2 prevTransform);

    private Matrix2 prepareTransform(Graphics2D graphics) {
        surface.normalizeMatrix();

        Matrix2 transform = Matrix2.wrap(surface.getTransformAffine());
        transform.multiply(Matrix2.wrap(graphics.getTransform()), 1);

        // After this, the combined transform lives only in the returned matrix, for the paint and
        // for renderContent.
        graphics.setTransform(Matrix2.unwrap(Matrix2.IDENTITY));
        return transform;
    }

    private void applyTransform(TransformedPaint paint, Matrix2 transform) {
        normalizeMirroring(paint);

        // Hatch paints keep their own transform. For other paints, a singular product falls back
        // to the device transform alone, and if that is singular too, the paint is left unchanged.
        if (!(paint instanceof HatchPaint)) {
            Matrix2 composite = paint.getTransform();
            composite.multiply(transform, 1);

            if (composite.isInvertible()) {
                paint.setTransform6(composite);
            } else if (transform.isInvertible()) {
                paint.setTransform6(transform);
            }
        }
    }

    private void normalizeMirroring(TransformedPaint paint) {
        Matrix2 matrix = paint.getTransform();

        float scaleX = (float) matrix.getTransform().getScaleX();
        float scaleY = (float) matrix.getTransform().getScaleY();

        // Only when both scales are infinite are they replaced by ±1 with their sign kept, so −∞
        // and +∞ become −1 and 1; shear and translation are kept.
        if (Float.isInfinite(scaleX) && Float.isInfinite(scaleY)) {
            float signX = scaleX < 0.0F ? -1.0F : 1.0F;
            float signY = scaleY < 0.0F ? -1.0F : 1.0F;

            AffineTransform at = matrix.getTransform();
            paint.setTransform6(Matrix2.wrap(new AffineTransform(
                    signX, at.getShearY(),
                    at.getShearX(), signY,
                    at.getTranslateX(), at.getTranslateY()
            )));
        }
    }

}
