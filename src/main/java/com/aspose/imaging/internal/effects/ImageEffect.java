/*
 * Applies a drawing effect to a raster image through a temporary bitmap. setImage rejects null and
 * non-raster images, copies the image to a bitmap, runs applyEffect and writes the bitmap's ARGB
 * pixels back over the whole image, disposing the bitmap in every case. applyEffect creates a
 * renderer on the bitmap, applies the transform and four integer settings, then calls the
 * protected applyEffectWithContext hook that subclasses override. The public overload skips that
 * setup and uses the caller's renderer.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Image;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Region;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.convert.MatrixConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics2.GdiMatrix;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.internal.helpers.GraphicsState;
import com.aspose.imaging.internal.pixels.BitmapPixelReader;

public abstract class ImageEffect implements GraphicsState {
    /**
     * The four ints are read and written as Top (originX), Right (originY), Left (extentX) and
     * Bottom (extentY), and applyEffect hands them to the renderer as line join, stroke hint,
     * antialiasing and stroke cap; all start at 0.
     */
    private int originX = 0;
    private int originY = 0;
    private int extentX = 0;
    private int extentY = 0;
    private Region region;
    private Matrix transform;

    @Override
    public int getTop() {
        return originX;
    }

    @Override
    public void setTop(final int value) {
        originX = value;
    }

    @Override
    public int getRight() {
        return originY;
    }

    @Override
    public void setRight(final int value) {
        originY = value;
    }

    @Override
    public int getLeft() {
        return extentX;
    }

    @Override
    public void setLeft(final int value) {
        extentX = value;
    }

    @Override
    public int getBottom() {
        return extentY;
    }

    @Override
    public void setBottom(final int value) {
        extentY = value;
    }

    @Override
    public Region getClip() {
        return region;
    }

    @Override
    public void setClip(final Region value) {
        region = value;
    }

    @Override
    public Matrix getTransform() {
        return transform;
    }

    @Override
    public void setTransform(final Matrix value) {
        transform = value;
    }

    @Override
    public void setImage(final Image image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        // tryCast yields null for an image that is not a RasterImage, which is turned into an
        // ImageException.
        RasterImage rasterImage = ValueConverter.tryCast(image, RasterImage.class);
        if (rasterImage == null) {
            throw new ImageException("Cannot apply effect to non raster images.");
        }


        final Bitmap tempBitmap = rasterImage.toBitmap();

        try {
            applyEffect(rasterImage, tempBitmap);

            //draw result rectangle to image
            final int[] pixels = new int[tempBitmap.getWidth5() * tempBitmap.getHeight4()];
            BitmapPixelReader.readPixels(tempBitmap, pixels);
            rasterImage.saveArgb32Pixels(rasterImage.getBounds(), pixels);
        } finally {
            // Disposed even when the effect throws, in which case nothing is written back.
            tempBitmap.dispose();
        }
    }

    @Override
    public void applyEffectWithContext(Image image, Bitmap tempBitmap, GraphicsRenderer creatorExp) {
        RasterImage rasterImage = ValueConverter.tryCast(image, RasterImage.class);
        if (rasterImage == null) {
            throw new ImageException("Cannot apply effect to non raster images.");
        }

        // Called with a RasterImage, this resolves to the protected overload, so it reaches the
        // subclass hook without creating a renderer or applying the transform and settings.
        applyEffectWithContext(rasterImage, tempBitmap, creatorExp);
    }

    @Override
    public GraphicsState duplicate() {
        return (GraphicsState) DeepCloner.deepClone(this);
    }

    protected void applyEffect(RasterImage rasterImage, Bitmap tempBitmap) {
        final GraphicsRenderer g = GraphicsRenderer.create(tempBitmap);
        try {
            final GdiMatrix gdiMatrix = MatrixConverter.toMatrixData(this.transform);
            // When toMatrixData yields null, the renderer's transform is left as created.
            if (gdiMatrix != null) {
                g.applyTransform(gdiMatrix);
            }

            g.setAntialiasing(extentX);
            g.setStrokeCap(extentY);
            g.setLineJoin(originX);
            g.setStrokeHint(originY);

            // The renderer lives only for this call and is disposed after the hook returns, so
            // subclasses must not keep it.
            applyEffectWithContext(rasterImage, tempBitmap, g);
        } finally {
            g.dispose();
        }
    }

    /**
     * With no override the hook draws nothing, so setImage writes the unchanged bitmap back into
     * the image.
     */
    protected void applyEffectWithContext(RasterImage rasterImage, Bitmap tempBitmap, GraphicsRenderer g) {
        // do nothing
    }
}
