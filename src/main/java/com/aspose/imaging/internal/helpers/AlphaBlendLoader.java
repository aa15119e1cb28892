/*
 * Copies pixels from a source image into a target image, blending each source pixel with an
 * overlay buffer supplied by the caller. AlphaBlendLoader.process receives a chunk and registers a
 * tracker for the source with PartialLoadGuard. It then asks the guard to load the source region
 * the size of the chunk's overlap with the stored bounds, passing a PixelBlender. Each
 * PixelBlender call blends the loaded pixels with the overlay chunk and saves them to the target,
 * offset by the chunk's origin.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Blends the alpha channel information between two ARGB32 bitmaps.
 */
public class AlphaBlendLoader implements IPartialArgb32PixelLoader, LongTransform
{
    /**
     * Image whose pixels are read and blended. It is registered with PartialLoadGuard under a
     * tracker id before loading.
     */
    private final RasterImage source;
    /**
     * Copy of the constructor's rectangle, so later changes to the caller's rectangle do not
     * affect it.
     */
    private final Rectangle bounds = new Rectangle();
    private final RasterImage target;

    /**
     * Initializes a new instance of the {@link AlphaBlendLoader} class.
     *
     * @param source The source image.
     * @param rectangle The bounds.
     * @param target The target image.
     */
    public AlphaBlendLoader(RasterImage source, Rectangle rectangle, RasterImage target)
    {
        this.source = source;
        rectangle.CloneTo(bounds);
        this.target = target;
    }

    /**
     * Processes the pixels according to the source image.
     *
     * @param rectangle The rectangle.
     * @param argb32PixelData The pixel data.
     * @param startRowIndex The start row index.
     * @param lastRowIndexExcluded One row below the last processed row index.
     */
    @Override
    public final void process(Rectangle rectangle, int[] argb32PixelData,
                              Point startRowIndex, Point lastRowIndexExcluded)
    {
        // Only the width and height of this overlap are used. The source is read starting from its
        // own origin (0,0).
        Rectangle drawingRect = Rectangle.intersect(bounds.Clone(), rectangle.Clone()).Clone();
        PixelBlender pixelLoader = new PixelBlender(rectangle.Clone(), argb32PixelData, this.target);
        PartialLoadGuard guard = PartialLoadGuard.getInstance();
        // The tracker id is built the same way loadPartialPixels checks it (instance hash XOR
        // image hash). Loading therefore proceeds only if this is the only active acquire for the
        // source.
        guard.acquire(this.source, guard.hashCode() ^ this.source.hashCode());
        guard.loadPartialPixels(this.source, new Rectangle(0, 0, drawingRect.getWidth(), drawingRect.getHeight()), pixelLoader);
    }

    @Override
    public final long transform(long value)
    {
        // Multiplies by 4, so 10 becomes 40.
        return value * 4;
    }

    /**
     * Holds the outer chunk's rectangle and pixel array as the overlay, and the image the blended
     * result is written to.
     */
    private static class PixelBlender implements IPartialArgb32PixelLoader
    {
        private final Rectangle bounds = new Rectangle();
        private final int[] overlay;
        private final RasterImage target;

        public PixelBlender(Rectangle rectangle, int[] overlay, RasterImage target)
        {
            rectangle.CloneTo(bounds);
            this.overlay = overlay;
            this.target = target;
        }

        @Override
        public final void process(Rectangle rectangle, int[] argb32PixelData,
                                  Point startRowIndex, Point lastRowIndexExcluded)
        {
            // Target coordinates are the outer chunk's origin plus the loaded rectangle's offset
            // within the source.
            Rectangle rect = new Rectangle(bounds.getX() + rectangle.getX(), bounds.getY() + rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());

            // Index into overlay, which is laid out row-major with width bounds.getWidth(). The
            // running position skips the rest of each overlay row after every source row.
            int position = rectangle.getY() * bounds.getWidth() + rectangle.getX();
             // Index into argb32PixelData, which is row-major with the loaded rectangle's width
             // and so needs no row skip.
             int index = 0;
            int[] data2 = this.overlay;
            int bottom = rect.getBottom();
            int left = rect.getLeft();
            int right = rect.getRight();
            int top = rect.getTop();

            for (int i = top; i < bottom; i++)
            {
                for (int j = left; j < right; j++)
                {
                    int pixel = argb32PixelData[index];
                    byte alpha = (byte) (pixel >> 24 & 0xFF);
                    // Fully opaque source pixels are left unchanged.
                    if ((alpha & 0xFF) < 0xFF)
                    {
                        if ((alpha& 0xFF) == 0)
                        {
                            // Fully transparent source pixels are replaced whole by the overlay
                            // pixel, alpha included.
                            argb32PixelData[index] = data2[position];
                        }
                        else
                        {
                            int overlayPixel = data2[position];
                            byte overlayAlpha = (byte) (overlayPixel >> 24 & 0xFF);
                            if ((overlayAlpha& 0xFF) > 0)
                            {
                                byte red = (byte) (pixel >> 16 & 0xFF);
                                byte green = (byte) (pixel >> 8 & 0xFF);
                                byte blue = (byte) (pixel & 0xFF);
                                byte overlayRed = (byte) (overlayPixel >> 16 & 0xFF);
                                byte overlayGreen = (byte) (overlayPixel >> 8 & 0xFF);
                                byte overlayBlue = (byte) (overlayPixel & 0xFF);
                                // Alpha is nonzero here, so the division is defined. For alpha 128
                                // the ratio is 127/128, about 0.992.
                                double alphaRatio = (0xFF - (alpha& 0xFF)) / (double) (alpha& 0xFF);
                                // For overlay alpha 255 and alpha 128 the factor is about 0.992.
                                // An overlay red of 200 then adds about 198 to the source red
                                // before toUnsignedByte converts the sum.
                                double factor = ((overlayAlpha& 0xFF) * alphaRatio) / 255.0;
                                // The source alpha is kept. Only the colour channels take the
                                // overlay contribution.
                                pixel = (alpha& 0xFF) << 0x18;
                                pixel |= (ValueConverter.toUnsignedByte((overlayRed& 0xFF) * factor + (red& 0xFF)) & 0xFF) << 0x10;
                                pixel |= (ValueConverter.toUnsignedByte((overlayGreen& 0xFF) * factor + (green& 0xFF)) & 0xFF) << 8;
                                pixel |= ValueConverter.toUnsignedByte((overlayBlue& 0xFF) * factor + (blue& 0xFF)) & 0xFF;
                                argb32PixelData[index] = pixel;
                            }
                        }
                    }
                    index++;
                    position++;
                }

                // For example, an overlay width of 10 and a loaded width of 4 skips 6 entries.
                position += bounds.getWidth() - rectangle.getWidth();
            }

            // The whole modified chunk is written back at the target rectangle.
            target.saveArgb32Pixels(rect, argb32PixelData);
        }
    }
}
