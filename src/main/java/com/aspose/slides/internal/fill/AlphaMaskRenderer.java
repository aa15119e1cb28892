/*
 * Narrows a shape fill to the area covered by a texture's image. The inherited opaque shape layer
 * is intersected with the image rectangle, mapped through the paint transform, so the composite
 * step shows paint only where both the shape and that rectangle lie. The paint must be a
 * TextureBrush2, because the mask step casts it.
 */
package com.aspose.slides.internal.fill;

import com.aspose.slides.internal.clipping.ClipHelper;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.TextureBrush2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Renderer that applies alpha mask (DstIn) to shape fill
 */
public class AlphaMaskRenderer extends ShapeFillRenderer {

    @Override
    protected Bitmap renderFillLayer(RenderContext ctx, IntRectangle bounds) {
        Bitmap fillLayer = super.renderFillLayer(ctx, bounds);
        Bitmap alphaMask = renderAlphaMask(ctx, bounds);

        GraphicsContext graphics = GraphicsContext.create(alphaMask);
        try {
            // DstIn keeps the mask's pixels only where the shape layer is opaque, scaling mask
            // alpha by shape alpha; the mask bitmap, not the shape bitmap, becomes the result.
            graphics.getGraphics3().setComposite(AlphaComposite.DstIn);
            graphics.getGraphics3().drawImage(fillLayer.getImage(), 0, 0, null);
        } finally {
            graphics.dispose();
        }

        return alphaMask;
    }

    private Bitmap renderAlphaMask(RenderContext ctx, IntRectangle bounds) {
        Bitmap alphaMask = createLayer(bounds);
        GraphicsContext graphics = GraphicsContext.create(alphaMask);
        try {
            graphics.getGraphics3().setRenderingHints((RenderingHints) ctx.canvas.getRenderingHints().clone());
            graphics.getGraphics3().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.getGraphics3().setPaint(new Color(0xFF000000));
            // The image size gives the untransformed rectangle (0, 0, width, height); mapping it
            // with the paint transform puts it where the texture image lands in layer space.
            Size2 imageSize = ((TextureBrush2) ctx.paint).getImageInfo();
            Rectangle2D bounds2D = new Rectangle2D.Double(0, 0, imageSize.getWidth(), imageSize.getHeight());
            Shape shape = ClipHelper.transformShape(ctx.paint.getTransform(), bounds2D);

            graphics.getGraphics3().fill(shape);
            return alphaMask;
        } finally {
            graphics.dispose();
        }
    }
}
