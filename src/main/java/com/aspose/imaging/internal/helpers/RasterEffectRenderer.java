/*
 * Renders a list of effect items onto a region of a raster image. saveRegion picks a pixel buffer
 * for writing the result, then has PartialLoadGuard load the region's pixels into an
 * EffectPixelLoader. For each loaded rectangle, the loader copies the pixels into a temporary
 * bitmap. It draws every effect on that bitmap through one GraphicsRenderer, using each effect's
 * stroke settings, clip and transform. It then hands the bitmap and pixel array to the chosen
 * buffer's writeRegion.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.extensions.RegionExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bitmaps.BitmapPixels;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.convert.MatrixConverter;
import com.aspose.imaging.internal.transforms.Transform2D;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class RasterEffectRenderer implements RegionSaver {

    private final RasterImage image;
    private final IGenericList<ImageItem> effects;

    /**
     * Both arguments are required; a null throws ArgumentNullException naming the parameter.
     */
    public RasterEffectRenderer(RasterImage image, IGenericList<ImageItem> effects) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (effects == null) {
            throw new ArgumentNullException("effects");
        }

        this.image = image;
        this.effects = effects;
    }

    @Override
    public void saveRegion(Rectangle rectangle) {
        int rootValue = PayloadDecoder.getRootValue(image);
        PixelBufferBase renderer;
        // Because && binds tighter than ||, CachedRegionWriter is chosen when rootValue is 1, or
        // when it is 0 and the license mode is not Licensed; every other case uses PlainRenderer.
        if (rootValue == 0 && LicenseContext.getMode() != LicenseMode.Licensed || rootValue == 1) {
            renderer = new CachedRegionWriter(image);
        } else {
            renderer = new PlainRenderer(image);
        }

        EffectPixelLoader loader = new EffectPixelLoader(image, effects, renderer);

        PartialLoadGuard helper = PartialLoadGuard.getInstance();
        // acquire is called before loadPartialPixels with a key made by XOR of the guard's and the
        // image's hash codes.
        helper.acquire(image, (helper.hashCode() ^ image.hashCode()));
        helper.loadPartialPixels(
                image,
                rectangle,
                loader
        );
    }

    /**
     * Receives each loaded part of the region and applies all effects to it; image and effects are
     * shared with the outer renderer, and renderer is the buffer that writes results.
     */
    private static class EffectPixelLoader implements IPartialArgb32PixelLoader {

        private final RasterImage image;

        private final IGenericList<ImageItem> effects;

        private final PixelBufferBase renderer;

        EffectPixelLoader(
                RasterImage image,
                IGenericList<ImageItem> effects,
                PixelBufferBase renderer) {
            this.image = image;
            this.effects = effects;
            this.renderer = renderer;
        }

        @Override
        public void process(
                Rectangle bounds,
                int[] values,
                Point point1,
                Point point2) {
            int imageWidth = bounds.getWidth();
            int imageHeight = bounds.getHeight();

            Bitmap imageToRender;
            try {
                // The bitmap matches the part's size, not the whole image, so effect coordinates
                // must be shifted by the part's top-left corner.
                imageToRender = new Bitmap(imageWidth, imageHeight);
            } catch (ArgumentException e) {
                // If the constructor rejects a positive width and height, this is reported as
                // OutOfMemoryError; for zero or negative sizes the original ArgumentException
                // propagates.
                if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                    OutOfMemoryError error = new OutOfMemoryError();
                    throw error;
                } else {
                    throw e;
                }
            }

            try {
                imageToRender.setResolution(96, 96);
                // The loaded pixel values seed the bitmap, so effects draw over the existing image
                // content.
                BitmapPixels.fillBitmap(imageToRender, values, new Rectangle(0, 0, imageWidth, imageHeight), null);

                GraphicsRenderer renderer = GraphicsRenderer.createPrimary(imageToRender);
                try {
                    Transform2D baseTranslation = new Transform2D();
                    // Maps image coordinates to bitmap coordinates; with bounds at left 100 and
                    // top 50, image point (100, 50) lands on bitmap pixel (0, 0).
                    baseTranslation.translate3(-bounds.getLeft(), -bounds.getTop());

                    for (ImageItem effect : effects) {
                        // Stroke settings are set again for each effect because one renderer is
                        // shared by all effects, in list order.
                        renderer.setLineJoin(effect.getLineJoin());
                        renderer.setStrokeHint(effect.getStrokeHint());
                        renderer.setAntialiasing(effect.getAntialiasing());
                        renderer.setStrokeCap(effect.getStrokeCap());

                        TransformMatrix clipRegion = null;
                        Transform2D effectTransform = null;
                        // A paint rule from the clip is set only when the effect has a clip.
                        if (effect.getClip() != null) {
                            clipRegion = RegionExtensions.toGdiRegion(effect.getClip());
                            renderer.setPaintRule(clipRegion);
                        }

                        if (effect.getTransform() != null) {
                            effectTransform = MatrixConverter.toMatrixData(effect.getTransform());
                            // The same part offset as baseTranslation is combined with the
                            // effect's own matrix, so the effect's output lands in bitmap
                            // coordinates.
                            effectTransform.translateOrdered(-bounds.getLeft(), -bounds.getTop(), 1);
                            renderer.applyTransform(effectTransform);
                        } else {
                            renderer.applyTransform(baseTranslation);
                        }
                        try {
                            effect.apply(image, imageToRender, renderer);
                        } catch (ArithmeticException e) {
                            OutOfMemoryError error = new OutOfMemoryError();
                            throw error;
                        } finally {
                            // The per-effect clip and transform objects are disposed whether or
                            // not apply succeeds.
                            if (effectTransform != null)
                                effectTransform.dispose();
                            if (clipRegion != null)
                                clipRegion.dispose();
                        }

                        renderer.saveState();
                        renderer.restoreState();
                    }

                    baseTranslation.dispose();
                } finally {
                    // The graphics renderer is disposed before writeRegion reads the bitmap.
                    renderer.dispose();
                }

                // The outer buffer writes the drawn bitmap back through the same values array the
                // loader received.
                this.renderer.writeRegion(
                        bounds,
                        imageToRender,
                        values);
            } finally {
                // The temporary bitmap is released even if rendering or writing fails.
                imageToRender.dispose();
            }
        }
    }
}
