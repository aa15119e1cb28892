/*
 * Static helpers over row-major pixel or mask buffers, each paired with a Rectangle that places it
 * in one shared coordinate space, so the pixel at (x, y) sits at (x - left) + (y - top) * width.
 * Copy, extract and cut routines move rectangles of data between buffers. blend composes an
 * overlay through a blend mode handler and an opacity. The mask routines scale or replace alpha
 * from byte masks taken from layer records, using a PixelCombiner picked by a flag. mergeRegions
 * chains these: it builds a union buffer, copies both regions into it and blends their overlap.
 * Results are either written in place or returned as new arrays.
 */
package com.aspose.imaging.internal.raster2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.blend.BlendMode;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.psd.BlendModeRegistry;
import com.aspose.imaging.internal.psd.ColorPacker;
import com.aspose.imaging.internal.psd.LayerRecord;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class PixelOperations {
    private PixelOperations() {
    }

    public static void blend(int[] pixels, Rectangle sourceArea, int[] overlayPixels, Rectangle overlayArea, long blendMode, byte opacity) {
        // The handler is looked up once and reused for every pixel.
        BlendMode blendModeHandler = BlendModeRegistry.getHandler(blendMode);
        int maxX = overlayArea.getRight();
        int maxY = overlayArea.getBottom();
        // srcMinY holds the overlay's top and overlayMinY the source's top, and the index formulas
        // below use them that way.
        int srcMinY = overlayArea.getTop();
        int srcMinX = sourceArea.getLeft();
        int overlayMinX = overlayArea.getLeft();
        int overlayMinY = sourceArea.getTop();
        int sourceWidth = sourceArea.getWidth();
        int overlayWidth = overlayArea.getWidth();
        // Walks every pixel of overlayArea, which must lie inside sourceArea. For example, with
        // source (0,0,4,4) and overlay (1,1,2,2), point (2,1) maps to source index 2 + 1*4 = 6 and
        // overlay index 1 + 0*2 = 1.
        for (int i = overlayMinX; i < maxX; i++) {
            for (int k = srcMinY; k < maxY; k++) {
                int sourcePixelIndex = i - srcMinX + (k - overlayMinY) * sourceWidth;
                int overlayPixelIndex = i - overlayMinX + (k - srcMinY) * overlayWidth;
                // Where the destination is exactly 0, the blend mode is skipped and the overlay
                // colour is copied, with its alpha scaled by opacity: for example, opacity 128 and
                // overlay alpha 255 give 128*255/255 = 128.
                if (pixels[sourcePixelIndex] == 0)
                {
                    byte newAlpha = ValueConverter.toUnsignedByte((opacity & 0xff) * (overlayPixels[overlayPixelIndex] >> 24 & 0xff) / 255.0);
                    // An effective alpha of 0 leaves the pixel as 0, so no colour is carried with
                    // zero alpha.
                    if ((newAlpha & 0xff) == 0)
                        pixels[sourcePixelIndex] = 0;
                    else
                        pixels[sourcePixelIndex] = ((newAlpha & 0xff) << 24) | (((byte)(overlayPixels[overlayPixelIndex] >> 16 & 0xff) & 0xff) << 16) | (((byte)(overlayPixels[overlayPixelIndex] >> 8 & 0xff) & 0xff) << 8) | ((byte)(overlayPixels[overlayPixelIndex] & 0xff) & 0xff);
                }
                else
                {
                    byte newAlpha = ValueConverter.toUnsignedByte((opacity & 0xff) * (overlayPixels[overlayPixelIndex] >> 24 & 0xff) / 255.0);
                    // Otherwise the handler mixes the existing pixel with the overlay, using the
                    // opacity-scaled alpha as its strength.
                    pixels[sourcePixelIndex] = blendModeHandler.blendArgb(pixels[sourcePixelIndex], overlayPixels[overlayPixelIndex], newAlpha);
                }
            }
        }
    }

    public static void copyRegion(int[] destPixels, Rectangle destArea, int[] sourcePixels, Rectangle sourceArea) {
        // Copies only the overlap, row by row, with each buffer addressed in its own area's
        // layout; destination pixels outside the overlap are untouched.
        Rectangle intersect = Rectangle.intersect(destArea, sourceArea);
        int sourceWidth = sourceArea.getWidth();
        int sourceOffset = intersect.getLeft() - sourceArea.getLeft() + (intersect.getTop() - sourceArea.getTop()) * sourceWidth;
        int destWidth = destArea.getWidth();
        // For example, with dest (0,0,10,10) and source (8,8,4,4), the overlap is (8,8,2,2), the
        // source offset is 0 and the dest offset is 8 + 8*10 = 88, and two rows of 2 are copied.
        int destOffset = intersect.getLeft() - destArea.getLeft() + (intersect.getTop() - destArea.getTop()) * destWidth;
        int intersectHeight = intersect.getHeight();
        int intersectWidth = intersect.getWidth();

        for (int i = 0; i < intersectHeight; i++) {
            System.arraycopy(sourcePixels, sourceOffset + i * sourceWidth,
                destPixels, destOffset + i * destWidth, intersectWidth);
        }
    }

    public static Pair2<int[], Rectangle> mergeRegions(Rectangle region1Bounds, int[] region1Pixels, Rectangle region2Bounds, int[] region2Pixels, long blendMode, byte opacity) {
        Rectangle union = Rectangle.union(region1Bounds, region2Bounds);
        int[] merged = new int[union.getWidth() * union.getHeight()];
        // Region2 goes in first and region1 then overwrites the overlap, so the overlap starts as
        // region1's pixels. Union pixels covered by neither region stay 0.
        copyRegion(merged, union, region2Pixels, region2Bounds);
        copyRegion(merged, union, region1Pixels, region1Bounds);
        Rectangle intersect = Rectangle.intersect(region1Bounds, region2Bounds);
        if (!intersect.isEmpty()) {
            // Region2's overlap is then cut out and blended on top of region1 with the given mode
            // and opacity.
            blend(merged, union, cutPixels(region2Pixels, region2Bounds, intersect), intersect, blendMode, opacity);
        }
        return new Pair2<>(merged, union);
    }

    public static void extractRegion(int[] sourcePixels, Rectangle sourceArea, int[] destPixels, Rectangle destArea) {
        // Unlike copyRegion this does not clip: destArea must lie wholly inside sourceArea, or an
        // ArgumentException is thrown. destPixels must be sized destArea width * height.
        if (destArea.getLeft() >= sourceArea.getLeft() && destArea.getTop() >= sourceArea.getTop() && destArea.getRight() <= sourceArea.getRight() && destArea.getBottom() <= sourceArea.getBottom()) {
            int xOffset = destArea.getLeft() - sourceArea.getLeft();
            int yOffset = destArea.getTop() - sourceArea.getTop();
            int sourceWidth = sourceArea.getWidth();
            int destWidth = destArea.getWidth();
            int destHeight = destArea.getHeight();

            for (int i = 0; i < destHeight; i++) {
                System.arraycopy(sourcePixels, xOffset + (i + yOffset) * sourceWidth, destPixels, i * destWidth, destWidth);
            }

        } else {
            throw new ArgumentException("Destination area must be in bounds of SourceArea");
        }
    }

    public static int[] cutPixels(int[] pixels, Rectangle sourceArea, Rectangle cutArea) {
        return cutRegion(int.class, pixels, sourceArea, cutArea);
    }

    public static byte[] cutMask(byte[] mask, Rectangle sourceArea, Rectangle cutArea) {
        return cutRegion(byte.class, mask, sourceArea, cutArea);
    }

    /**
     * Reflection lets one routine serve both int[] and byte[]; type must be the component class of
     * T, and the cut must lie inside sourceArea.
     */
    private static <T> T cutRegion(Class type, T src, Rectangle sourceArea, Rectangle cutArea) {
        if (cutArea.getLeft() >= sourceArea.getLeft() && cutArea.getTop() >= sourceArea.getTop() && cutArea.getRight() <= sourceArea.getRight() && cutArea.getBottom() <= sourceArea.getBottom()) {
            int cutAreaWidth = cutArea.getWidth();
            // A new array of exactly cutArea width * height elements, filled row by row below.
            T result = (T)Array.newInstance(type, cutAreaWidth * cutArea.getHeight());
            int xOffset = cutArea.getLeft() - sourceArea.getLeft();
            int yOffset = cutArea.getTop() - sourceArea.getTop();
            int sourceWidth = sourceArea.getWidth();

            for (int i = 0; i < cutArea.getHeight(); i++) {
                System.arraycopy(src, xOffset + (i + yOffset) * sourceWidth,
                    result, i * cutAreaWidth, cutAreaWidth);
            }

            return result;

        } else {
            throw new ArgumentException("CutArea must be in bounds of SourceArea");
        }
    }

    public static int[] createFilled(int size, int fill) {
        int[] arr = new int[size];
        Arrays.fill(arr, fill);
        return arr;
    }

    public static int[] blendWithMask(int[] pixels, Rectangle sourceArea, int[] mask, byte[] maskPixels, Rectangle maskArea, byte opacity) {
        // Passes opacity as the default mask value and a combiner that replaces alpha. The result
        // is built from mask's pixels laid out over sourceArea, taking alpha from maskPixels where
        // maskArea overlaps and from opacity elsewhere.
        return blendMaskedRegion(pixels, sourceArea, mask, maskPixels, maskArea, opacity, new PixelCombiner() {
            @Override
            public int combine(int argb, byte value) {
                return PixelOperations.withAlpha(argb, value);
            }
        });
    }

    public static int[] loadArgb32Region(Rectangle sourceArea, PsdImage image) {
        // The image's rectangle is built from its own left, top, width and height, and sourceRect
        // is the overlap moved into image-local coordinates.
        Rectangle intersection = Rectangle.intersect(sourceArea, new Rectangle(image.getLeft(), image.getTop(), image.getWidth(), image.getHeight()));
        Rectangle sourceRect = new Rectangle(intersection.getLeft() - image.getLeft(), intersection.getTop() - image.getTop(), intersection.getWidth(), intersection.getHeight());
        int[] result;
        // When the local rectangle equals sourceArea, the loaded pixels already match the request
        // and are used directly.
        if (Rectangle.op_Equality(sourceRect, sourceArea)) {
            result = image.loadArgb32Pixels(sourceRect);
            renderInto(sourceArea, image.getLayerMask(), result);
            return result;
        } else {
            result = new int[sourceArea.getWidth() * sourceArea.getHeight()];
            // Otherwise the result starts all zero, and only a valid overlap is loaded and copied
            // in at its position; the layer mask is applied in both branches.
            if (sourceRect.isValid()) {
                copyRegion(result, sourceArea, image.loadArgb32Pixels(sourceRect), intersection);
                renderInto(sourceArea, image.getLayerMask(), result);
            }
            return result;
        }
    }

    public static int[] renderRegion(int[] source, Rectangle containerArea, Rectangle filterArea, LayerRecord layerRecord) {
        int[] filteredRegion = new int[filterArea.getWidth() * filterArea.getHeight()];
        Rectangle intersect = Rectangle.intersect(filterArea, containerArea);
        // Pixels of filterArea outside containerArea stay 0; the layer record's mask is applied
        // only when the areas overlap.
        if (!intersect.isEmpty()) {
            copyRegion(filteredRegion, filterArea, source, containerArea);
            renderInto(filterArea, layerRecord, filteredRegion);
        }

        return filteredRegion;
    }

    public static void renderInto(Rectangle area, LayerRecord mask, int[] pixels) {
        // Without a mask record or raw mask data, the pixels are left unchanged.
        if (mask == null || mask.getRawData() == null) {
            return;
        }

        Rectangle bounds = mask.getBounds();
        Rectangle sourceRect = new Rectangle(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
        // The record's second flag picks whether the mask replaces or scales alpha, and its first
        // flag is the value used outside the mask.
        PixelCombiner combiner = selectBlendFunction(mask.getFlagTwo());
        blendMask(pixels, area, mask.getRawData(), sourceRect, mask.getFlagOne(), combiner);
    }

    public static void blendMask(int[] pixels, Rectangle pixelsArea, byte[] mask, Rectangle maskArea, byte defaultMaskValue, PixelCombiner combiner) {
        int pixelsAreaLeft = pixelsArea.getLeft();
        int maskAreaLeft = maskArea.getLeft();
        int pixelsAreaTop = pixelsArea.getTop();
        int maskAreaTop = maskArea.getTop();
        int pixelsAreaWidth = pixelsArea.getWidth();
        int maskAreaWidth = maskArea.getWidth();
        int maskIndex;
        int pixelIndex;
        byte maskValue;
        // Exactly one of the two paths runs. A default strictly between 0 and 255 walks the union
        // of both areas, so pixels outside the mask are combined with the default value; the index
        // checks keep every access inside the arrays.
        if ((defaultMaskValue & 0xff) != 0 && (defaultMaskValue & 0xff) != 255)
        {
            Rectangle rect = Rectangle.union(pixelsArea, maskArea);

            int rectRight = rect.getRight();
            int rectBottom = rect.getBottom();

            for (int i = rect.getLeft(); i < rectRight; ++i)
            {
                for (int j = rect.getTop(); j < rectBottom; ++j)
                {
                    pixelIndex = i - pixelsAreaLeft + (j - pixelsAreaTop) * pixelsAreaWidth;
                    maskIndex = i - maskAreaLeft + (j - maskAreaTop) * maskAreaWidth;

                    if (i >= maskAreaLeft && i < maskArea.getRight() && maskIndex >= 0 && maskIndex < mask.length)
                        maskValue = mask[maskIndex];
                    else
                        maskValue = defaultMaskValue;

                    if (i >= pixelsAreaLeft && i < pixelsArea.getRight() && pixelIndex >= 0 && pixelIndex < pixels.length)
                        pixels[pixelIndex] = combiner.combine(pixels[pixelIndex], maskValue);
                }
            }
        }

        // With a default of 0 or 255 only the intersection is combined, in a scratch buffer. With
        // 0 the scratch buffer starts zeroed, so pixels outside the mask become 0. With 255 it
        // starts as a copy, so those pixels stay as they were. For example, with pixels (0,0,4,4),
        // mask (2,0,2,4) and default 0, columns 0-1 are cleared and columns 2-3 take the mask.
        if ((defaultMaskValue & 0xff) == 0 || (defaultMaskValue & 0xff) == 255)
        {
            int[] pixelRegion = new int[pixels.length];
            if ((defaultMaskValue & 0xff) == 255)
                System.arraycopy(pixels, 0, pixelRegion, 0, pixels.length);

            Rectangle rect = Rectangle.intersect(maskArea, pixelsArea);
            int rectRight = rect.getRight();
            int rectBottom = rect.getBottom();
            int rectTop = rect.getTop();
            for (int i = rect.getLeft(); i < rectRight; ++i)
            {
                for (int j = rectTop; j < rectBottom; ++j)
                {
                    pixelIndex = i - pixelsAreaLeft + (j - pixelsAreaTop) * pixelsAreaWidth;
                    maskIndex = i - maskAreaLeft + (j - maskAreaTop) * maskAreaWidth;
                    pixelRegion[pixelIndex] = combiner.combine(pixels[pixelIndex], mask[maskIndex]);
                }
            }

            // The scratch result replaces the caller's buffer in place.
            System.arraycopy(pixelRegion, 0, pixels, 0, pixels.length);
        }
    }

    public static void applyMask(int[] argb32Region, byte[] mask) {
        // One mask byte per pixel is required.
        if (argb32Region.length != mask.length) {
            throw new ArgumentException("Pixels and mask array must have the same length");
        }

        for (int i = 0; i < argb32Region.length; ++i) {
            argb32Region[i] = applyAlpha(argb32Region[i], mask[i]);
        }
    }

    public static int applyAlpha(int argb, byte alpha) {
        // Scales the existing alpha by the mask byte with integer division and keeps RGB: alpha
        // 200 with mask 128 gives 25600/255 = 100.
        return ColorPacker.pack((byte) ((argb >> 16) & 0xFF), (byte) ((argb >> 8) & 0xFF), (byte) (argb & 0xFF), (byte) (((alpha & 0xFF) * ((argb >> 24) & 0xFF)) / 255));
    }

    public static int withAlpha(int argb, byte alpha) {
        // Replaces the alpha outright and keeps RGB.
        return ColorPacker.pack((byte) ((argb >> 16) & 0xFF), (byte) ((argb >> 8) & 0xFF), (byte) (argb & 0xFF), alpha);
    }

    public static Pair2<byte[], Rectangle> extractAlpha(PsdImage layer, Rectangle maskArea) {
        // maskArea is shifted into layer-local coordinates by subtracting the layer's left and
        // top.
        Rectangle layerMaskArea = new Rectangle(maskArea.getLeft() - layer.getLeft(), maskArea.getTop() - layer.getTop(), maskArea.getWidth(), maskArea.getHeight());
        Rectangle intersect = Rectangle.intersect(layerMaskArea, layer.getBounds());
        byte[] alpha = new byte[maskArea.getHeight() * maskArea.getWidth()];
        // Without a valid overlap the alpha stays all zero; otherwise the layer pixels over the
        // whole local area are loaded and only their alpha bytes are kept.
        if (intersect.isValid()) {
            int[] argb32Region = layer.loadArgb32Pixels(layerMaskArea);

            for (int i = 0; i < argb32Region.length; ++i) {
                alpha[i] = (byte) ((argb32Region[i] >> 24) & 0xFF);
            }
        }

        // The returned rectangle is the maskArea that was passed in, not the local one.
        return new Pair2<>(alpha, maskArea);
    }

    private static int[] blendMaskedRegion(int[] destArgb32Region, Rectangle destArea, int[] srcPixels, byte[] maskPixels, Rectangle maskArea, byte defaultMaskValue, PixelCombiner combiner) {
        int[] alphaRegion;
        // A default of 0 starts from zeros, so pixels outside the mask are cleared; any other
        // default starts from ArrayUtils2.cloneArray2(srcPixels).
        if ((defaultMaskValue & 0xff) == 0) {
            alphaRegion = new int[srcPixels.length];
        } else {
            alphaRegion = ArrayUtils2.cloneArray2(srcPixels);
        }

        // With an empty mask area the starting buffer is returned unchanged.
        if (maskArea.isEmpty()) {
            return alphaRegion;
        }

        Rectangle intersect = Rectangle.intersect(maskArea, destArea);
        int regionLeft = destArea.getLeft();
        int regionRight = destArea.getRight();
        int regionTop = destArea.getTop();
        int regionBottom = destArea.getBottom();
        int regionWidth = destArea.getWidth();
        int maskLeft = intersect.getLeft();
        int maskRight = intersect.getRight();
        int maskTop = intersect.getTop();
        int maskBotton = intersect.getBottom();
        int maskAreaLeft = maskArea.getLeft();
        int maskAreaTop = maskArea.getTop();
        int maskAreaWidth = maskArea.getWidth();

        // srcPixels and the result are both indexed in destArea's layout; maskPixels are indexed
        // in maskArea's layout.
        for (int i = regionLeft; i < regionRight; i++) {
            for (int j = regionTop; j < regionBottom; j++) {
                int regionIndex = i - regionLeft + (j - regionTop) * regionWidth;
                byte maskVal;
                if (i >= maskLeft && i < maskRight && j >= maskTop && j < maskBotton) {
                    int maskIndex = i - maskAreaLeft + (j - maskAreaTop) * maskAreaWidth;
                    maskVal = maskPixels[maskIndex];
                } else {
                    // Outside the mask, a default of 0 writes 0, a default of 255 keeps the
                    // starting pixel, and any other default is combined like a mask byte.
                    if ((defaultMaskValue & 0xff) == 0) {
                        alphaRegion[regionIndex] = 0;
                        continue;
                    }

                    if ((defaultMaskValue & 0xff) == 0xff) {
                        continue;
                    }

                    maskVal = defaultMaskValue;
                }

                alphaRegion[regionIndex] = combiner.combine(srcPixels[regionIndex], maskVal);
            }
        }

        return alphaRegion;
    }

    // Flag value 8 replaces the alpha with the mask value; otherwise the alpha is scaled by it.
    private static PixelCombiner selectBlendFunction(byte maskFlag) {
        PixelCombiner combiner;
        if (maskFlag == 8) {
            combiner = new PixelCombiner() {
                @Override
                public int combine(int argb, byte value) {
                    return PixelOperations.withAlpha(argb, value);
                }
            };
        } else {
            combiner = new PixelCombiner() {
                @Override
                public int combine(int argb, byte value) {
                    return PixelOperations.applyAlpha(argb, value);
                }
            };
        }

        return combiner;
    }

    /**
     * Callback that turns a pixel and a mask byte into a new pixel. beginCombine runs combine
     * through AsyncHelper and pushes its result. endCombine passes the handle to AsyncHelper.end
     * and then reads that pushed result, so the two calls must be paired.
     */
    abstract static class PixelCombiner extends MulticastDelegate {
        public abstract int combine(int argb, byte value);

        public final IAsyncResult beginCombine(int argb, byte value, AsyncCallback callback, Object state) {
            return AsyncHelper.begin(new AsyncAction(this, callback, state) {
                @Override
                public void invoke() {
                    PixelCombiner.this.pushResult(PixelCombiner.this.combine(argb, value));
                }
            });
        }

        public final int endCombine(IAsyncResult asyncResult) {
            AsyncHelper.end(this, asyncResult);
            return ValueConverter.requireNonNull(peekResult(), int.class).intValue();
        }
    }
}
