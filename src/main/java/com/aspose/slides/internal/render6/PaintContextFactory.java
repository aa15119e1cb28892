/*
 * Builds the AWT PaintContext for a GradientBrush by one of two routes: per-pixel sampling through
 * RasterPaintContext, or drawing the gradient into a bitmap with ShapeRenderer and painting that
 * bitmap as a texture. createContext3 picks the route from the rendering hints. The per-pixel
 * route falls back to the texture route when both of its size checks fail.
 */
package com.aspose.slides.internal.render6;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.color.RenderingHintKeys;
import com.aspose.slides.internal.adjust.ShapeFactory;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class PaintContextFactory {

    private final GradientBrush renderSource;

    public PaintContextFactory(GradientBrush source) {
        renderSource = source;
    }

    public PaintContext createContext3(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        // The hints map must not be null. Only hints that carry a path adjuster get the per-pixel
        // attempt.
        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey))
            return createDirectContext(cm, deviceBounds, userBounds, xform, hints);
        else
            return createRasterContext(cm, deviceBounds, userBounds, xform, hints);
    }

    // Samples the gradient per pixel when the area or the path is small enough, otherwise renders via a texture.
    private PaintContext createDirectContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                             AffineTransform xform, RenderingHints hints) {
        // Works on a copy of xform because multiply changes gradientToShape in place. The product
        // then positions the brush path as the fill mask.
        Matrix2 gradientToShape = Matrix2.wrap(new AffineTransform(xform));
        gradientToShape.multiply(renderSource.getTransform());
        Geometry fillMask;
        fillMask = PathTransforms.transform(renderSource.getPath(), gradientToShape);
        if (hints.containsKey(RenderingHintKeys.graphicsKey)) {
            GraphicsContext gc = (GraphicsContext) (hints.get(RenderingHintKeys.graphicsKey));
            Rectangle adjusted = gc.getClip2().getBounds().intersection(deviceBounds);
            // Samples per pixel when the clip bounds intersected with deviceBounds cover at most
            // 1,048,576 pixels. For example, 800x600 = 480,000 qualifies, while 2000x1000 falls
            // through to the point check.
            if (adjusted.getWidth() * adjusted.getHeight() <= 1.048576E06)
                return new RasterPaintContext(renderSource, gradientToShape, fillMask);
        }
        // A path of up to 512 points is also sampled per pixel, whatever the area.
        if (fillMask.getPathPoints().length <= 512)
            return new RasterPaintContext(renderSource, gradientToShape, fillMask);
        return createRasterContext(cm, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createRasterContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                             AffineTransform xform, RenderingHints hints) {
        // gc stays null without a graphics hint and is then passed as is to the new ShapeFactory.
        GraphicsContext gc = null;
        if (hints.containsKey(RenderingHintKeys.graphicsKey)) {
            gc = (GraphicsContext) (hints.get(RenderingHintKeys.graphicsKey));
        }

        ShapeFactory imageFactory = null;

        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey)) {
            imageFactory = (ShapeFactory) hints.get(RenderingHintKeys.pathAdjusterKey);
        } else {
            imageFactory = new ShapeFactory(gc);
        }

        TextureBrush2 texture = new ShapeRenderer(renderSource, imageFactory, xform, hints).render();
        // Passes identity because ShapeRenderer already built xform into the texture's transform;
        // passing xform again would apply it twice.
        return texture.createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
    }
}
