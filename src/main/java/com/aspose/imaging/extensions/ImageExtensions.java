/*
 * Moves pixels between java.awt BufferedImage and the library's RasterImage in both directions.
 * fromJava reads ARGB pixels from a BufferedImage and writes them into a new raster image created
 * through PNG options, or BMP options when the PNG options class is absent; both classes are
 * looked up by reflection. toJava first rasterizes a non-raster image to a temporary file and
 * reloads it. It then has the raster image stream ARGB blocks into a new BufferedImage through the
 * nested pixel loader, and deletes the temporary file afterwards.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.sources.StreamSource;

import java.awt.image.BufferedImage;

public final class ImageExtensions {

    private ImageExtensions() {
    }

    /**
     * The returned image belongs to the caller, who must close it; if writing its pixels fails,
     * the method closes it before the exception propagates.
     */
    public static RasterImage fromJava(java.awt.image.BufferedImage bufferedImage, Rectangle imageRectangle) {
        // Reads the rectangle row by row with the width as stride; for example, a 100 x 50
        // rectangle at (10, 20) yields 5000 ints in which row r starts at index r * 100.
        int[] argbPixels = bufferedImage.getRGB(imageRectangle.getX(), imageRectangle.getY(), imageRectangle.getWidth(), imageRectangle.getHeight(), null, 0, imageRectangle.getWidth());
        Class optionsCls;
        try {
            // The options class is found by name, trying PngOptions first and BmpOptions second;
            // FrameworkException is thrown when neither class is present.
            optionsCls = Class.forName(Image.class.getPackage().getName() + ".imageoptions.PngOptions");
        } catch (ClassNotFoundException e) {
            try {
                optionsCls = Class.forName(Image.class.getPackage().getName() + ".imageoptions.BmpOptions");
            } catch (ClassNotFoundException ex) {
                throw new FrameworkException("PNG/BMP image is unsupported.");
            }
        }
        try {
            ImageOptionsBase options = (ImageOptionsBase)optionsCls.newInstance();
            options.setSource(new StreamSource());
            // The new image has the rectangle's size, so its pixels are addressed from (0, 0)
            // below.
            RasterImage image = (RasterImage)Image.create(options, imageRectangle.getWidth(), imageRectangle.getHeight());
            // The flag is cleared only after the pixels are saved, so the finally block closes the
            // image on any failure and leaves it open on success.
            boolean disposeImage = true;
            try {
                image.saveArgb32Pixels(new Rectangle(0, 0, imageRectangle.getWidth(), imageRectangle.getHeight()), argbPixels);

                disposeImage = false;
            } finally {
                if (disposeImage) {
                    image.close();
                }
            }
            return image;
        } catch (IllegalAccessException e) {
            throw new FrameworkException("PNG/BMP image is unsupported.", e);
        } catch (InstantiationException e) {
            throw new FrameworkException("PNG/BMP image is unsupported.", e);
        }

    }

    public static RasterImage fromJava(java.awt.image.BufferedImage bufferedImage) {
        // Converts the whole BufferedImage by using a rectangle at the origin with its full width
        // and height.
        return fromJava(bufferedImage, new Rectangle(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight()));
    }

    public static java.awt.image.BufferedImage toJava(Image image) {
        // Uses the image bounds and TYPE_INT_ARGB as defaults.
        return toJava(image, image.getBounds(), BufferedImage.TYPE_INT_ARGB);
    }

    public static java.awt.image.BufferedImage toJava(Image image, int imageType) {
        return toJava(image, image.getBounds(), imageType);
    }

    public static java.awt.image.BufferedImage toJava(Image image, Rectangle rectangle) {
        return toJava(image, rectangle, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * A null image throws NullPointerException. A non-raster image is saved to a temporary file as
     * PNG or BMP, using vector rasterization options built from its background color, width and
     * height, then reloaded as a raster image. The output buffer has the rectangle's size and the
     * given imageType.
     */
    public static java.awt.image.BufferedImage toJava(Image image, Rectangle rectangle, int imageType) {
        if (image == null)
            throw new NullPointerException("Parameter image must be not null!");

        RasterImage innerImage = null;
        String tmpFile = null;

        if (!(image instanceof RasterImage)) {
            tmpFile = PathResolver.createTempPath();
            Class optionsCls;
            try {
                optionsCls = Class.forName(Image.class.getPackage().getName() + ".imageoptions.PngOptions");
            } catch (ClassNotFoundException e) {
                try {
                    optionsCls = Class.forName(Image.class.getPackage().getName() + ".imageoptions.BmpOptions");
                } catch (ClassNotFoundException ex) {
                    throw new FrameworkException("Non-rastered images is unsupported.", ex);
                }
            }
            try {
                ImageOptionsBase options = (ImageOptionsBase)optionsCls.newInstance();
                options.setVectorRasterizationOptions((VectorRasterizationOptions)image
                        .getDefaultOptions(new Object[]
                                {image.getBackgroundColor(), image.getWidth(), image.getHeight()}));
                image.save(tmpFile, options);
                innerImage = (RasterImage)Image.load(tmpFile);
                // From here on, image refers to the reloaded raster copy, so the cast below
                // succeeds for both kinds of input.
                image = innerImage;
            } catch (RuntimeException e) {
                java.io.File f = new java.io.File(tmpFile);
                if (f.exists() && !f.delete())
                    TraceWriter.writeText("File could not be deleted: " + tmpFile);
                throw e;
            } catch (IllegalAccessException e) {
                throw new FrameworkException("Non-rastered images is unsupported.", e);
            } catch (InstantiationException e) {
                throw new FrameworkException("Non-rastered images is unsupported.", e);
            }
        }

        BufferedImage outerImage;
        try {
            RasterImage rasterImage = (RasterImage)image;

            // The buffer matches the requested rectangle, not the source image, so pixel positions
            // are later made relative to the rectangle's origin.
            outerImage = new BufferedImage(rectangle.getWidth(), rectangle.getHeight(), imageType);

            rasterImage.loadPartialArgb32Pixels(rectangle, new BufferedImagePixelLoader(outerImage));

        } finally {
            // innerImage is set only in the converted case; it is disposed first, and then its
            // temporary file is deleted, even when loading the pixels failed.
            if (innerImage != null) {
                innerImage.dispose();
                java.io.File f = new java.io.File(tmpFile);
                if (f.exists() && !f.delete())
                    TraceWriter.writeText("File could not be deleted: " + tmpFile);
            }
        }
        return outerImage;

    }

    /**
     * Receives ARGB pixel blocks from a raster image and writes them into the wrapped
     * BufferedImage at positions relative to the requested rectangle.
     */
    static class BufferedImagePixelLoader implements IPartialArgb32PixelLoader {
        private final BufferedImage image;

        public BufferedImagePixelLoader(BufferedImage image) {
            this.image = image;
        }

        @Override
        public void process(Rectangle rectangle, int[] pixels, Point startPoint, Point endPoint) {

            int W = image.getWidth();
            int H = image.getHeight();
            // Fast path: when the block starts at the rectangle's origin and covers the whole
            // buffer, all pixels are written in one call with the buffer width as stride.
            if (startPoint.getY() == rectangle.getY() && startPoint.getX() == rectangle.getX() && (endPoint.getX() - startPoint.getX()) == W && (endPoint.getY() - startPoint.getY()) == H) {
                image.setRGB(0, 0, W, H, pixels, 0, W);
                return;
            }

            // Otherwise the block is placed at its offset from the rectangle origin; for example,
            // rectangle origin (10, 20) with a block from (10, 30) to (110, 40) gives x 0, y 10, w
            // 100, h 10.
            int x = (startPoint.getX() - rectangle.getX());
            int y = (startPoint.getY() - rectangle.getY());

            int w = (endPoint.getX() - startPoint.getX());
            int h = (endPoint.getY() - startPoint.getY());

            // The stride is the block width w, because pixels holds only this block, packed row by
            // row.
            image.setRGB(x, y, w, h, pixels, 0, w);
        }
    }
}
