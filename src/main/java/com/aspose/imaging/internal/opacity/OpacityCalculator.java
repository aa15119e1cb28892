package com.aspose.imaging.internal.opacity;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.helpers.BoundedLoaderProvider;
import com.aspose.imaging.internal.helpers.BoundedPixelLoader;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;

import java.util.Arrays;

/**
 * Calculates opacity of a raster image
 */
public class OpacityCalculator implements RegionSaver
{
    /**
     * Total opacity of the visited pixels.
     */
    private float opacitySum = 0;

    /**
     * Number of visited pixels.
     */
    private long pixelCount = 0;

    /**
     * Local image to calculate opacity on.
     */
    private final RasterImage image;

    /**
     * Accumulating loader. Derivative of <see cref="IPartialArgb32PixelLoader"/> to calculate opacity sum in callback.
     */
    private abstract static class AccumulatingLoader implements IPartialArgb32PixelLoader
    {
        /**
         * Total opacity over callbacks.
         */
        private double total;

        /**
         * Sums the opacity using <see cref="SumOpacity"/> and adds it to Total over calls.
         *
         * @param pixelRect  The block of pixel data in the image that is being processed.
         * @param argbBlock  A one-dimensional array that contains ARGB color data for the rectangular block of pixel data
         *                   of the image that is being processed.
         * @param viewOrigin The origin of the view into the pixels array in coordinates of the original source rectangle.
         * @param viewSize   The size of the view into the pixels array.
         */
        @Override
        public final void process(Rectangle pixelRect, int[] argbBlock, Point viewOrigin, Point viewSize)
        {
            // Clamps to the smaller of the buffer length and the rectangle area, so a buffer
            // larger than the block is never over-read and a shorter one is never indexed past its
            // end.
            final int numPixels = MathUtils.min(argbBlock.length, pixelRect.getWidth() * pixelRect.getHeight());
            // The total is kept in double and only narrowed to float by the caller, so rounding
            // does not build up over many blocks.
            total += sumOpacity(argbBlock, 0, numPixels);
        }

        /**
         * Gets total opacity over callbacks.
         *
         * @return Total opacity over callbacks.
         */
        public final double getTotal()
        {
            // The loader is not reset between calls, so a fresh instance is needed for each
            // region.
            return this.total;
        }

        /**
         * Sums the opacity.
         *
         * @param argbBlock  A one-dimensional array that contains ARGB color data for the rectangular block of pixel data
         *                   of the image that is being processed.
         * @param startIndex The start index in the ARGB array.
         * @param count      The count of elements in the ARGB array processed.
         *
         * @return The sum of the opacity of those elements.
         */
        protected abstract double sumOpacity(int[] argbBlock, int startIndex, int count);
    }

    /**
     * Opaque loader. Simplest derivative of <see cref="AccumulatingLoader"/>.
     */
    private static class OpaqueLoader extends AccumulatingLoader
    {
        /**
         * Sums the opacity.
         *
         * @param argbBlock  A one-dimensional array that contains ARGB color data for the rectangular block of pixel data
         *                   of the image that is being processed.
         * @param startIndex The start index in the ARGB array.
         * @param count      The count of elements in the ARGB array processed.
         *
         * @return The sum of the opacity of those elements.
         */
        @Override
        protected double sumOpacity(int[] argbBlock, int startIndex, int count)
        {
            // Each pixel adds alpha/255, giving 0.0 for fully transparent and 1.0 for opaque; for
            // example, alpha 0x80 adds about 0.502.
            double result = 0.0;
            final int endIndex = startIndex + count;
            for (int idx = startIndex; idx < endIndex; ++idx)
                result += ((argbBlock[idx] >> 24) & 0xff) / (double) 0xff;
            return result;
        }
    }

    /**
     * Transparent color loader.
     */
    private static class TransparentColorLoader extends AccumulatingLoader
    {
        /**
         * The ARGB value of the transparent color to use.
         */
        private final int transparentArgb;

        /**
         * Initialize a new instance of the transparent color loader.
         *
         * @param transparentArgb The ARGB value of the transparent color to use.
         */
        public TransparentColorLoader(int transparentArgb)
        {
            super();
            this.transparentArgb = transparentArgb;
        }

        /**
         * Sums the opacity.
         *
         * @param argbBlock  A one-dimensional array that contains ARGB color data for the rectangular block of pixel data
         *                   of the image that is being processed.
         * @param startIndex The start index in the ARGB array.
         * @param count      The count of elements in the ARGB array processed.
         *
         * @return The sum of the opacity of those elements.
         */
        @Override
        protected double sumOpacity(int[] argbBlock, int startIndex, int count)
        {
            // A pixel whose whole ARGB value equals the transparent color counts as 0 even when
            // its own alpha is 255; any other pixel adds alpha/255.
            double result = 0.0;
            final int endIndex = startIndex + count;
            for (int idx = startIndex; idx < endIndex; ++idx)
                result += (transparentArgb == argbBlock[idx]) ? 0.0 : ((argbBlock[idx] >> 24) & 0xff) / (double) 0xff;
            return result;
        }

    }

    /**
     * Initializes a new instance of the opacity calculator.
     *
     * @param image The image to operate with.
     */
    public OpacityCalculator(RasterImage image)
    {
        this.image = image;
    }

    /**
     * Process the specified pixel region.
     *
     * @param rectangle The rectangle to process.
     */
    @Override
    public void saveRegion(Rectangle rectangle)
    {
        // The loaders from the provider are tried first; the direct partial load is used only when
        // the image has no provider or an empty loader list.
        float regionOpacityTotal = 0.0f;
        BoundedLoaderProvider  boundedLoaderProvider = com.aspose.imaging.internal.enums.ValueConverter.tryCast(this.image, BoundedLoaderProvider.class);
        BoundedPixelLoader[] loaders = boundedLoaderProvider != null ? boundedLoaderProvider.getLoaders() : null;

        if (loaders == null || loaders.length == 0)
        {
            AccumulatingLoader loader;
            if (this.image.hasTransparentColor())
                loader = new TransparentColorLoader(this.image.getTransparentColor().toArgb());
            else
                loader = new OpaqueLoader();

            // The loader's running total is only for this region; it is folded into the
            // calculator's sum further down.
            this.image.loadPartialArgb32Pixels(rectangle, loader);
            regionOpacityTotal = (float) loader.getTotal();
        }
        else
        {
            // The check guards the 8 bytes per pixel charged to the float buffer below; a limit of
            // 0 turns the check off. The int product can overflow for very large rectangles.
            if ((BufferUtils.getMaxAllocation() > 0) &&
                (rectangle.getWidth() * rectangle.getHeight() * 8 > BufferUtils.getMaxAllocation()))
                throw new OutOfMemoryError();

            // Each cell holds the product of (1 - alpha) over every layer that covers that pixel,
            // so it starts at 1, meaning fully transparent.
            float[] accumulatedTransparency = new float[rectangle.getWidth() * rectangle.getHeight()];
            Arrays.fill(accumulatedTransparency, 1);

            for (BoundedPixelLoader boundedLoader : loaders)
            {
                // The cast assumes every bounded loader is also a RasterImage.
                RasterImage loaderImage = (RasterImage) boundedLoader;
                final Rectangle loaderBounds = boundedLoader.getBounds2();
                final Rectangle intersection = Rectangle.intersect(rectangle, loaderBounds);
                // A layer that does not overlap the region adds nothing and is skipped.
                if (intersection.getWidth() == 0 || intersection.getHeight() == 0)
                    continue;

                // This is the row-major index of the intersection's top-left corner inside the
                // region buffer. For example, a region at (10,10) of width 100 with the
                // intersection at (12,11) gives 1*100 + 2 = 102.
                int pixelTransparencyInDstOffset = (intersection.getY() - rectangle.getY()) * rectangle.getWidth() +
                    (intersection.getX() - rectangle.getX());
                // This is how far to jump at the end of each intersection row to reach the same
                // column on the next region row.
                final int pixelDelta = rectangle.getWidth() - intersection.getWidth();
                // The intersection is moved into the loader's own coordinates only after both
                // offsets have been taken from region coordinates; swapping the order would
                // corrupt the offsets.
                intersection.setX(intersection.getX() - loaderBounds.getX());
                intersection.setY(intersection.getY() - loaderBounds.getY());

                final int[] loadedPixels = loaderImage.loadArgb32Pixels(intersection);
                if (loadedPixels == null)
                    throw new FrameworkException(StringUtils2.concat(new String[]{"Couldn't load pixels for ", ObjectUtils.getType(loaderImage).getName()}));

                int pixelOffset = 0;
                if (this.image.hasTransparentColor())
                {
                    final int transparentArgb = this.image.getTransparentColor().toArgb();
                    int intersectionHeight = intersection.getHeight();
                    final int intersectionWidth = intersection.getWidth();
                    while (intersectionHeight-- != 0)
                    {
                        int intersectionX = 0;
                        while (intersectionX++ < intersectionWidth)
                        {
                            final int currentArgb = loadedPixels[pixelOffset];
                            final int alpha = (transparentArgb == currentArgb) ? 0x0 : (currentArgb >> 24) & 0xff;
                            // Layers combine by multiplying transparencies. Two layers with alpha
                            // 128 leave about 0.498 * 0.498 = 0.248 transparent, which is about
                            // 0.752 opaque.
                            accumulatedTransparency[pixelTransparencyInDstOffset] *= 1 - (alpha / 255.0f);
                            ++pixelOffset;
                            ++pixelTransparencyInDstOffset;
                        }

                        pixelTransparencyInDstOffset += pixelDelta;
                    }
                }
                else
                {
                    int intersectionHeight = intersection.getHeight();
                    final int intersectionWidth = intersection.getWidth();

                    while (intersectionHeight-- != 0)
                    {
                        int intersectionX = 0;
                        while (intersectionX++ < intersectionWidth)
                        {
                            final int alpha = (loadedPixels[pixelOffset] >> 24) & 0xff;
                            accumulatedTransparency[pixelTransparencyInDstOffset] *= 1 - (alpha / 255.0f);
                            ++pixelOffset;
                            ++pixelTransparencyInDstOffset;
                        }

                        pixelTransparencyInDstOffset += pixelDelta;
                    }
                }
            }

            // Per-pixel opacity is 1 minus the combined transparency; pixels that no layer covers
            // stay at 1 and add 0.
            double layeredOpacityTotal = 0.0;
            for (float pixel : accumulatedTransparency)
                layeredOpacityTotal += 1 - pixel;
            regionOpacityTotal = (float) layeredOpacityTotal;
        }

        // A region at the origin is taken as the start of a new pass and replaces the earlier
        // sums, so the calculator can be reused across saves. This relies on regions being saved
        // in order, starting from (0,0).
        if (rectangle.getX() == 0 && rectangle.getY() == 0)
        {
            this.opacitySum = regionOpacityTotal;
            // The long cast stops width * height from overflowing int.
            this.pixelCount = rectangle.getWidth() * (long) rectangle.getHeight();
        }
        else
        {
            this.opacitySum += regionOpacityTotal;
            this.pixelCount += rectangle.getWidth() * (long) rectangle.getHeight();
        }
    }

    /**
     * Gets the average opacity of all visited pixels.
     *
     * @return The average opacity of all visited pixels.
     */
    public float getAverageOpacity()
    {
        // The average is only meaningful once the visited regions cover the whole image exactly
        // once since the last origin region.
        TraceWriter.assertTrue(this.pixelCount == this.image.getBounds().getWidth() * (long) this.image.getBounds().getHeight());
        return this.opacitySum / this.pixelCount;
    }
}
