/*
 * Composites one layer's ARGB pixels onto a destination buffer. Each process call intersects the
 * requested rectangle with the layer's clip rectangle, fetches the layer pixels for that overlap
 * and blends them into the caller's array pixel by pixel. The constructor picks one of two ways to
 * get layer pixels: raster loaders go through an adapter that fills an internal PixelBufferLoader,
 * and partial loaders are asked directly to fill a fresh array. The blend handler is looked up
 * from key, and blendWithAlpha decides whether the result's alpha comes from the blend or is kept
 * from the destination.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.blend.BlendMode;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.tuples.Pair;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * The blend pixel loader.
 */
public class BlendPixelLoader implements com.aspose.imaging.IPartialArgb32PixelLoader {

    /**
     * Layer pixel source. In the raster constructor it is an internal PixelBufferLoader that
     * loaderWrapper fills; otherwise it is the caller's partial loader.
     */
    private final com.aspose.imaging.IPartialArgb32PixelLoader source;
    /**
     * Area of the layer in destination coordinates. Requests are clipped to it, and layer pixels
     * are read relative to its top-left corner.
     */
    private final Rectangle clipRect = new Rectangle();
    /**
     * Added to layer-relative coordinates before loading, so the layer's pixels can start
     * somewhere other than its own origin.
     */
    private final Point originOffset = new Point();
    /**
     * Passed to BlendModeRegistry.getHandler to pick the blend handler on each process call.
     */
    private final long key;
    private final byte opacity;
    /**
     * Set to true only by the raster constructor. The partial-loader constructor leaves it false,
     * which selects the direct-fill path in loadRegion.
     */
    private boolean cached;
    private final boolean blendWithAlpha;
    /**
     * Assigned only by the raster constructor and read only when cached is true.
     */
    private ArgbLoaderAdapter loaderWrapper;

    /**
     * Raster-loader form. The four-argument raster overload delegates here with a zero offset and
     * blendWithAlpha set to true.
     */
    public BlendPixelLoader(com.aspose.imaging.IRasterImageArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity, Point offset, boolean blendWithAlpha) {
        clipRect.CloneTo(this.clipRect);
        offset.CloneTo(this.originOffset);
        this.blendWithAlpha = blendWithAlpha;
        this.key = key;
        this.opacity = opacity;
        this.cached = true;

        // The buffer becomes the source, and loaderWrapper passes the raster loader's output into
        // it, so loadRegion can read the loaded pixels back with getPixels.
        this.source = new PixelBufferLoader();
        this.loaderWrapper = new ArgbLoaderAdapter(source, this.source);
    }

    public BlendPixelLoader(com.aspose.imaging.IRasterImageArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity) {
        this(source, clipRect, key, opacity, new Point(), true);
    }

    public BlendPixelLoader(com.aspose.imaging.IRasterImageArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity, Point offset) {
        this(source, clipRect, key, opacity, offset, true);
    }

    public BlendPixelLoader(com.aspose.imaging.IPartialArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity) {
        this(source, clipRect, key, opacity, new Point(), true);
    }

    public BlendPixelLoader(com.aspose.imaging.IPartialArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity, Point offset) {
        this(source, clipRect, key, opacity, offset, true);
    }

    /**
     * Uses the given partial loader directly. cached keeps its default of false, and loaderWrapper
     * stays null.
     */
    public BlendPixelLoader(com.aspose.imaging.IPartialArgb32PixelLoader source, Rectangle clipRect, long key, byte opacity, Point offset, boolean blendWithAlpha) {
        clipRect.CloneTo(this.clipRect);
        this.blendWithAlpha = blendWithAlpha;
        this.key = key;
        this.opacity = opacity;
        offset.CloneTo(this.originOffset);

        this.source = source;
    }

    /**
     * Processes the pixel loader.
     *
     * @param rectangle            The rectangle.
     * @param pixels               The pixels.
     * @param startRowPixelArrayId The start row pixel array index.
     * @param endRowPixelArrayId   The end row pixel array index.
     */
    @Override
    public final void process(Rectangle rectangle, int[] pixels, Point startRowPixelArrayId, Point endRowPixelArrayId) {
        // The intersection here only decides whether to blend at all; loadRegion computes its own
        // copy.
        final Rectangle intersection = Rectangle.intersect(rectangle, this.clipRect);
        final Pair<int[], Rectangle> source = this.loadRegion(rectangle);
        // With blendWithAlpha the handler's full ARGB result is stored. Otherwise blendKeepAlpha
        // keeps each destination pixel's alpha and takes only the colour channels from the blend.
        BlendFunction blendFunc = this.blendWithAlpha
                ? new BlendFunction() {
            @Override
            public int blend(BlendMode blendMode, int dstArgb, int srcArgb, byte opacity) {
                return BlendPixelLoader.blendPixel(blendMode, dstArgb, srcArgb, opacity);
            }
        }
                : new BlendFunction() {
            @Override
            public int blend(BlendMode blendMode, int dstArgb, int srcArgb, byte opacity) {
                return BlendPixelLoader.blendKeepAlpha(blendMode, dstArgb, srcArgb, opacity);
            }
        };

        // rectangle is passed as the destination frame, so pixels must be row-major with
        // rectangle's width as stride.
        if (!intersection.isEmpty()) {
            blendRegion(
                    pixels,
                    rectangle,
                    source.getFirst(),
                    source.getSecond(),
                    this.key,
                    this.opacity,
                    blendFunc);
        }
    }

    private Pair<int[], Rectangle> loadRegion(Rectangle clippingRect) {
        // Example: clipRect (10,20,100,50), a request of (0,0,30,30) and offset (5,5) give the
        // intersection (10,20,20,10). That yields a layerRegion of (5,5,20,10) in layer
        // coordinates and a sourceRegion of (10,20,20,10) in destination coordinates.
        Rectangle intersection = Rectangle.intersect(clippingRect, this.clipRect);
        Rectangle layerRegion = new Rectangle(
                intersection.getLeft() - this.clipRect.getLeft() + this.originOffset.getX(),
                intersection.getTop() - this.clipRect.getTop() + this.originOffset.getY(),
                intersection.getWidth(),
                intersection.getHeight());
        // sourceRegion keeps destination coordinates, which blendRegion needs to place each layer
        // pixel.
        Rectangle sourceRegion = new Rectangle(intersection.getLeft(), intersection.getTop(), intersection.getWidth(), intersection.getHeight());

        if (this.cached) {
            // The adapter loads layerRegion into the buffer. The array returned is whatever the
            // buffer last received, so it must match sourceRegion's size for blendRegion's
            // indexing.
            RectangleProcessor.process(layerRegion, this.loaderWrapper);
            return new Pair<int[], Rectangle>(((PixelBufferLoader) this.source).getPixels(), sourceRegion);
        } else {
            // Fills a buffer covering the intersection with the clip rectangle, with the start and
            // end points moved by the origin offset.
            final int[] pixels = new int[sourceRegion.getWidth() * sourceRegion.getHeight()];

            // The partial loader gets the destination-space rectangle plus start and end points
            // shifted by the offset. It must fill pixels row-major at sourceRegion's width.
            this.source.process(
                    sourceRegion,
                    pixels,
                    new Point(sourceRegion.getLeft() + this.originOffset.getX(), sourceRegion.getTop() + this.originOffset.getY()),
                    new Point(sourceRegion.getRight() + this.originOffset.getX(), sourceRegion.getBottom() + this.originOffset.getY()));

            return new Pair<int[], Rectangle>(pixels, sourceRegion);
        }
    }

    /**
     * Blend callback type. blendRegion calls blend synchronously, and beginBlend and endBlend
     * offer an asynchronous form through the delegate machinery.
     */
    private static abstract class BlendFunction extends MulticastDelegate {

        public abstract int blend(BlendMode blendMode, int dstArgb, int srcArgb, byte opacity);

        public final IAsyncResult beginBlend(final BlendMode blendMode, final int dstArgb, final int srcArgb, final byte opacity, AsyncCallback callback, Object state) {
            return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, state) {
                @Override
                public void run() {
                    // The result is pushed onto the delegate so that endBlend can read it back
                    // once the call completes.
                    BlendFunction.this.pushResult(BlendFunction.this.blend(blendMode, dstArgb, srcArgb, opacity));
                }
            });
        }

        public final int endBlend(IAsyncResult result) {
            AsyncHelper.endInvoke(this, result);
            // Waits for the asynchronous call, then unboxes the pushed int result.
            return ValueConverter.requireNonNull(peekResult(), int.class).intValue();
        }
    }

    private static void blendRegion(
            int[] dstPixels,
            Rectangle dstRect,
            int[] srcPixels,
            Rectangle srcRect,
            long key,
            byte opacity,
            final BlendFunction blendFunc) {
        // The handler is resolved once per region, not once per pixel.
        com.aspose.imaging.internal.blend.BlendMode blend = BlendModeRegistry.getHandler(key);

        final int l = srcRect.getRight();
        final int t = srcRect.getTop();
        final int b = srcRect.getBottom();

        // Columns cover srcRect's x range and rows its y range. srcRect must lie inside dstRect,
        // or dstI runs out of bounds.
        for (int i = srcRect.getLeft(); i < l; i++) {
            for (int j = t; j < b; j++) {
                // Example: with dstRect (0,0,30,30), srcRect (10,20,20,10) and pixel (12,21), dstI
                // = 12 + 21*30 = 642 and srcI = 2 + 1*20 = 22.
                int dstI = i - dstRect.getLeft() + ((j - dstRect.getTop()) * dstRect.getWidth());
                int srcI = (i - srcRect.getLeft()) + ((j - t) * srcRect.getWidth());

                dstPixels[dstI] = blendFunc.blend(
                        blend, dstPixels[dstI], srcPixels[srcI], opacity);
            }
        }
    }

    public static int blendKeepAlpha(com.aspose.imaging.internal.blend.BlendMode blend, int dstArgb, int srcArgb, byte opacity) {
        // Example: destination 0x80112233 and a blend result of 0xFF445566 give 0x80445566.
        return ((dstArgb & 0xFF000000) | (blendPixel(blend, dstArgb, srcArgb, opacity) & 0x00FFFFFF));
    }

    public static int blendPixel(com.aspose.imaging.internal.blend.BlendMode blend, int dstArgb, int srcArgb, byte opacity) {
        // The unsigned shift reads source alpha as 0..255. A fully transparent source pixel
        // returns the destination unchanged without calling the handler.
        if ((srcArgb >>> 24) == 0) {
            return dstArgb;
        }

        return blend.blendArgb(dstArgb, srcArgb, opacity);
    }
}
