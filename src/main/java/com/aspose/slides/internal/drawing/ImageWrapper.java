/*
 * Adapts a platform image to ImageBase. Size and resolution come from the wrapped image, and frame
 * and page counts are fixed at 0. The image can be drawn on through a new GraphicsRenderer, saved
 * to a stream, or returned as a Bitmap.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;

public class ImageWrapper extends ImageBase {
    private ImageTypes image;

    public ImageWrapper(ImageTypes image) {
        this.image = image;
    }

    public final ImageTypes getImage() {
        return image;
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public float getHorizontalResolution() {
        return image.getHorizontalResolution();
    }

    @Override
    public float getVerticalResolution() {
        return image.getVerticalResolution();
    }

    @Override
    public RendererBase createRenderer() {
        // Each call builds a new graphics context on the image, and disposing the returned
        // renderer disposes that context.
        return new GraphicsRenderer(GraphicsContext.create(image));
    }

    @Override
    public void dispose() {
        image.dispose();
    }

    @Override
    public void save(Stream2 stream) {
        // Always saves in the memory bitmap format, whatever format the image came from.
        image.save(stream, ImageFormat.getMemoryBmp());
    }

    @Override
    public Bitmap getBitmap() {
        if (TypeChecks.isInstance(image, Bitmap.class)) {
            // This returns the wrapped object itself, so disposing the result also disposes this
            // wrapper's image. Otherwise a new Bitmap is built on each call.
            return (Bitmap) image;
        }
        else {
            return new Bitmap(image);
        }
    }
}
