/*
 * Renders page trees to pixels and wraps them as raster images or encoded output. The main path
 * draws a PageSegment into a 96-dpi Bitmap with renderToBitmap, copies it into an ARGB array, and
 * either stores it in a new raster image or encodes it into a stream with the caller's options.
 * rasterize falls back to drawToImage, which draws straight into the target image through
 * Graphics, when memory is limited, the buffer size overflows, or the bitmap path throws.
 * applyPageTransform holds the coordinate mapping that rasterizers such as EmfRasterizer apply to
 * their content canvas. When the transparent flag is set, pixels whose ARGB value is 0 become
 * white.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.Graphics;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.coreexceptions.ImageCreateException;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.partial.RegionProcessor;
import com.aspose.imaging.internal.vectorexport.BitmapPixelAccessor;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.io.Stream;

public final class ImageFactory {
    private ImageFactory() { }

    /**
     * Renders the segment and encodes it into outStream in the format of opts; w and h are
     * one-element arrays that renderArgbPixels fills as output parameters.
     */
    public static void rasterizeToStream(Object tag, PageSegment segment, Stream outStream, ImageOptionsBase opts, boolean transparent) {
        int[] w = { 0 }, h = { 0 };
        int[] argb = renderArgbPixels(segment, opts.getVectorRasterizationOptions(), transparent, w, h);
        writeRasterToStream(tag, outStream, opts, w[0], h[0], argb);
    }

    public static RasterImage rasterize(VectorImage img, ImageOptionsBase opts, Rectangle bounds) {
        PageSegment page = img.buildPage(opts, 1, bounds);
        // An empty background color sets the flag that later turns fully zero pixels white.
        boolean fillBg = opts.getVectorRasterizationOptions().getBackgroundColor().isEmpty();
        // a negative value means the pixel buffer size overflowed
        int pixelCount = bounds.getWidth() * bounds.getHeight() * 4;

        // The bitmap path runs only when memory is not limited and the size product did not go
        // negative: 30000 by 30000 pixels times 4 wraps to -694967296 and goes straight to
        // drawToImage.
        if (!img.getThreadSettings().isMemoryLimited() && pixelCount >= 0) {
            // Each failure of the bitmap path, including the ArgumentException that renderToBitmap
            // raises for a rejected size and the NegativeArraySizeException from an overflowing
            // pixel array, is retried with drawToImage.
            try { return rasterizeToImage(img.getTag(), page, opts, fillBg); }
            catch (ArgumentException e) { return drawToImage(img.getTag(), page, opts, fillBg); }
            catch (OutOfMemoryError e) { return drawToImage(img.getTag(), page, opts, fillBg); }
            catch (NegativeArraySizeException e) { return drawToImage(img.getTag(), page, opts, fillBg); }
        }

        // The buffer hint is changed on a clone, so the caller's options stay untouched; a hint
        // above the image's, or one not positive, is replaced by the image's: options 0 or 128
        // with image 64 both give 64, while options 32 stays 32.
        ImageOptionsBase tempOpts = opts.deepClone();
        if (tempOpts.getBufferSizeHint() > img.getBufferSizeHint() || tempOpts.getBufferSizeHint() <= 0) {
            tempOpts.setBufferSizeHint(img.getBufferSizeHint());
        }
        return drawToImage(img.getTag(), page, tempOpts, fillBg);
    }

    public static void exportVectorImage(VectorImage img, VectorRasterizationOptions opts, Stream outStream) {
        // An empty rectangle is passed as bounds; the bitmap is written as BMP and disposed even
        // if saving fails.
        PageSegment page = img.buildPage(opts, 1, Rectangle.getEmpty());
        Bitmap bmp = renderToBitmap(page, opts);
        try { bmp.save(outStream, ImageFormat.getBmp()); }
        finally { bmp.dispose(); }
    }

    /**
     * Sets the transform of ce so the source area fills the page; a viewport with positive width
     * and height takes the place of the size of clipRect. Example: a 72 point page width over a
     * 144 unit source width gives scale 0.5. The page is shifted by the border and the source
     * origin is moved to zero.
     */
    public static void applyPageTransform(CanvasElement ce, float pageW, float pageH, float borderX, float borderY,
                                           float dpi, RectangleF clipRect, RectangleF viewportRect) {
        float pw = (float) UnitConverter.pixelsToPoints(pageW, dpi);
        float ph = (float) UnitConverter.pixelsToPoints(pageH, dpi);
        float bx = (float) UnitConverter.pixelsToPoints(borderX, dpi);
        float by = (float) UnitConverter.pixelsToPoints(borderY, dpi);

        boolean hasClip = viewportRect.getWidth() > 0 && viewportRect.getHeight() > 0;
        float sw = hasClip ? viewportRect.getWidth() : clipRect.getWidth();
        float sh = hasClip ? viewportRect.getHeight() : clipRect.getHeight();

        float sx = pw / sw;
        float sy = ph / sh;
        Matrix2 m = new Matrix2();
        m.translate(bx, by, 0);
        m.scale(sx, sy, 0);
        m.translate(-clipRect.getX(), -clipRect.getY(), 0);
        if (hasClip) m.translate(-viewportRect.getX(), -viewportRect.getY(), 0);
        ce.setTransform(m);

        // With a positive border the visible page rectangle becomes the clip, mapped back through
        // the inverse transform into content coordinates; with no border any earlier clip is
        // cleared.
        if (bx > 0 || by > 0) {
            ce.setClip(PathElement.fromRect(new RectangleD(bx, by, pw, ph)));
            ce.getClip().transform(m.getInverse());
        } else {
            ce.setClip((PathElement) null);
        }
    }

    /**
     * Unlike drawToImage, this renders to a bitmap first, so the bitmap and the whole ARGB array
     * are in memory at once.
     */
    public static RasterImage rasterizeToImage(Object tag, PageSegment segment, ImageOptionsBase opts, boolean transparent) {
        int[] w = { 0 }, h = { 0 };
        int[] argb = renderArgbPixels(segment, opts.getVectorRasterizationOptions(), transparent, w, h);
        RasterImage img = createRasterImage(tag, opts, w[0], h[0]);
        img.saveArgb32Pixels(img.getBounds(), argb);
        return img;
    }

    private static RasterImage drawToImage(Object tag, PageSegment segment, ImageOptionsBase opts, boolean transparent) {
        // Draws straight into an image sized to the rounded segment size, without the full
        // intermediate pixel array.
        RasterImage img = createRasterImage(tag, opts, segment.getRoundedWidth(), segment.getRoundedHeight());
        Graphics gfx = new Graphics(img);
        gfx.setPageUnit(3);
        gfx.setTextRenderingHint(opts.getVectorRasterizationOptions().getTextRenderingHint());
        gfx.setSmoothingMode(opts.getVectorRasterizationOptions().getSmoothingMode());
        com.aspose.imaging.internal.Rendering.GraphicsPageRenderer renderer = new com.aspose.imaging.internal.Rendering.GraphicsPageRenderer(gfx);
        renderer.computeNodeScale(segment, new SizeF(segment.getWidth(), segment.getHeight()), 0, 0,
                (float) UnitConverter.pointsToPixels(segment.getWidth()),
                (float) UnitConverter.pointsToPixels(segment.getHeight()));

        // The white fill here runs per region through BackgroundFiller, loading and saving only
        // one region's pixels at a time.
        if (transparent) {
            RectangleProcessor.processWithListener(img.getBounds(), new BackgroundFiller(img), img);
        }
        return img;
    }

    private static Bitmap renderToBitmap(PageSegment segment, VectorRasterizationOptions opts) {
        com.aspose.imaging.internal.render4.BitmapPageRenderer renderer = new com.aspose.imaging.internal.render4.BitmapPageRenderer();
        try {
            // Bitmap rejects a bad size with IllegalArgumentException; it is rethrown below as
            // ArgumentException with the size, which rasterize catches to fall back.
            Bitmap bitmap = new Bitmap(segment.getRoundedWidth(), segment.getRoundedHeight());
            bitmap.setResolution(96.0f, 96.0f);
            GraphicsRenderer gfx = GraphicsRenderer.fromImage(bitmap);
            try {
                gfx.setTextMode(3);
                if (opts != null) {
                    gfx.setStrokeCap(opts.getTextRenderingHint());
                    gfx.setAntialiasing(opts.getSmoothingMode());
                }
                renderer.setTarget(bitmap);
                renderer.computeScale(segment, segment.getSize(), gfx, 0, 0,
                        segment.getSize().getWidth(), segment.getSize().getHeight());
            } finally {
                // The graphics context is disposed even if rendering throws; the bitmap itself is
                // returned, and the caller must dispose it.
                gfx.dispose();
            }
            return bitmap;
        } catch (IllegalArgumentException e) {
            throw new ArgumentException(StringUtils2.format("new Bitmap({0}, {1}) caused {2}",
                    new Object[]{Integer.valueOf(segment.getRoundedWidth()), Integer.valueOf(segment.getRoundedHeight()), e.getMessage()}), e);
        }
    }

    private static int[] renderArgbPixels(PageSegment segment, VectorRasterizationOptions opts, boolean transparent, int[] w, int[] h) {
        Bitmap bmp = renderToBitmap(segment, opts);
        int[] argb;
        try {
            w[0] = bmp.getWidth();
            h[0] = bmp.getHeight();
            // w times h can overflow; a negative product makes this allocation throw
            // NegativeArraySizeException, which rasterize handles.
            argb = new int[w[0] * h[0]];
            BitmapPixelAccessor.getPixels(bmp, argb);
        } finally {
            // The bitmap is released as soon as its pixels are copied, before the optional white
            // fill.
            bmp.dispose();
        }
        if (transparent) fillTransparentPixels(argb);
        return argb;
    }

    private static void writeRasterToStream(Object tag, Stream stream, ImageOptionsBase opts, int w, int h, int[] argb) {
        // Works on a clone, so setting the source leaves the caller's options as they were; the
        // clone and the image are released in finally blocks.
        ImageOptionsBase temp = opts.deepClone();
        try {
            temp.setSource(new StreamSource(stream, false));
            temp.setKeepStreamOpen(true);
            RasterImage img = (RasterImage) Image.create(temp, w, h);
            try {
                img.setTag(tag);
                img.saveArgb32Pixels(img.getBounds(), argb);
                img.setCached(true);
                img.saveToStream(stream, temp, Rectangle.getEmpty());
            } finally {
                img.close();
            }
        } finally {
            if (temp != null) temp.dispose();
        }
    }

    /**
     * Creates an image of the options' format on a fresh StreamSource; if creation fails with
     * ImageCreateException, a plain CachedRasterImage of the same size is used instead.
     */
    private static RasterImage createRasterImage(Object tag, ImageOptionsBase opts, int w, int h) {
        RasterImage img;
        try {
            ImageOptionsBase tmp = opts.deepClone();
            try {
                tmp.setSource(new StreamSource());
                tmp.setKeepStreamOpen(true);
                img = (RasterImage) Image.create(tmp, w, h);
            } finally {
                tmp.close();
            }
        } catch (ImageCreateException e) {
            img = new CachedRasterImage(null, w, h);
        }
        // Tag and cached flag are set on either kind of image.
        img.setTag(tag);
        img.setCached(true);
        return img;
    }

    /**
     * Only pixels whose whole ARGB value is 0 are replaced; a semi-transparent pixel, or a fully
     * transparent pixel with color bits set, keeps its value.
     */
    private static void fillTransparentPixels(int[] argb) {
        int white = ArgbUtils.getWhite();
        for (int i = 0; i < argb.length; i++) {
            if (argb[i] == 0) argb[i] = white;
        }
    }

    /**
     * Region worker for drawToImage that loads, whitens and saves back one region's ARGB pixels at
     * a time.
     */
    private static class BackgroundFiller extends RegionProcessor {
        private final RasterImage image;

        public BackgroundFiller(RasterImage img) {
            super(img.getThreadSettings());
            this.image = img;
        }

        @Override
        public void processRegion(Rectangle region) {
            int[] px = image.loadArgb32Pixels(region);
            fillTransparentPixels(px);
            image.saveArgb32Pixels(region, px);
        }

        @Override
        public long getBytesPerPixel() { return 4; }
    }
}
